/*
 * Builds a small MP4 byte by byte from ISO base media boxes: a ftyp header, a moov box describing
 * three tracks, and one mdat holding all frames, then all sound, then all cues. Each track is a
 * single chunk in mdat, so its sample table needs only one chunk offset. Those offsets are the
 * running sum of the earlier tracks' data. The helpers box, full, cat, str, i32 and i16 write
 * big-endian bytes, and moov and trak nest them into the final tree.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes a tiny MP4 for the player tests: an H.263 picture (one frame a second, passed through by
 * Robolectric's fake codec), 8 kHz mono PCM sound and a tx3g subtitle track with one cue a second
 * ("cue N"). Plain ISO boxes, no codec needed to make it.
 */
final class TinyMp4 {
    private TinyMp4() {
    }

    static File write(File file, int width, int height, int seconds) throws IOException {
        // Each second holds one all-zero 32-byte frame and 16000 zero bytes of sound, that is 8000
        // samples of 2 bytes.
        byte[] frame = new byte[32];
        byte[] sound = new byte[8000 * 2];
        ByteArrayOutputStream cues = new ByteArrayOutputStream();
        int[] cueSizes = new int[seconds];
        for (int i = 0; i < seconds; i++) {
            byte[] text = ("cue " + i).getBytes(StandardCharsets.UTF_8);
            // Each cue is a 2-byte big-endian length followed by its UTF-8 text, so "cue 0" (5
            // bytes) takes 7 bytes in mdat and in cueSizes.
            cues.write(text.length >> 8);
            cues.write(text.length);
            cues.write(text);
            cueSizes[i] = text.length + 2;
        }
        byte[] ftyp = box("ftyp", str("isom"), i32(0x200), str("isom"), str("mp41"));
        int videoBytes = frame.length * seconds;
        int soundBytes = sound.length * seconds;
        // The offsets inside moov are fixed-width fields, so a first build with offset 0 already
        // has the final size; the data then starts after ftyp, moov and the 8-byte mdat header.
        byte[] probeMoov = moov(width, height, seconds, frame.length, sound.length, cueSizes, 0);
        int dataStart = ftyp.length + probeMoov.length + 8;
        byte[] moov = moov(width, height, seconds, frame.length, sound.length, cueSizes, dataStart);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ftyp);
            out.write(moov);
            // The mdat size counts its own 8-byte header plus all data: for 2 seconds that is 8 +
            // 64 + 32000 + 14 = 32086.
            out.write(i32(8 + videoBytes + soundBytes + cues.size()));
            out.write(str("mdat"));
            for (int i = 0; i < seconds; i++) {
                out.write(frame);
            }
            for (int i = 0; i < seconds; i++) {
                out.write(sound);
            }
            out.write(cues.toByteArray());
        }
        return file;
    }

    private static byte[] moov(int width, int height, int seconds, int frameSize, int soundSize, int[] cueSizes, int dataStart) throws IOException {
        int duration = seconds * 1000;
        byte[] mvhd = full("mvhd", 0, i32(0), i32(0), i32(1000), i32(duration), i32(0x10000), i16(0x100), new byte[10],
                matrix(), new byte[24], i32(4));
        // Tracks follow one another in mdat: with seconds = 2, video sits at dataStart, sound 64
        // bytes later and cues 32000 bytes after the sound.
        int videoOffset = dataStart;
        int soundOffset = videoOffset + frameSize * seconds;
        int cueOffset = soundOffset + soundSize * seconds;
        byte[] videoEntry = box("s263", new byte[6], i16(1), new byte[16], i16(width), i16(height), i32(0x480000), i32(0x480000),
                i32(0), i16(1), new byte[32], i16(0x18), i16(-1), box("d263", str("exo "), new byte[]{0, 10, 0}));
        // Mono 16-bit sound whose 8000 Hz rate is written in 16.16 fixed point.
        byte[] soundEntry = box("sowt", new byte[6], i16(1), new byte[8], i16(1), i16(16), i16(0), i16(0), i32(8000 << 16));
        byte[] textEntry = box("tx3g", new byte[6], i16(1));
        int[] frameSizes = new int[seconds];
        java.util.Arrays.fill(frameSizes, frameSize);
        // Video and text get one sample per second (delta 1000 at timescale 1000); sound gets one
        // 2-byte sample per PCM frame at timescale 8000, and its null sizes picks the fixed-size
        // form in trak.
        return box("moov", mvhd,
                trak(1, "vide", width, height, duration, 1000, videoEntry, seconds, 1000, frameSizes, videoOffset),
                trak(2, "soun", 0, 0, duration, 8000, soundEntry, seconds * 8000, 1, null, soundOffset),
                trak(3, "text", 0, 0, duration, 1000, textEntry, seconds, 1000, cueSizes, cueOffset));
    }

    private static byte[] trak(int id, String handler, int width, int height, int duration, int timescale, byte[] entry,
            int samples, int delta, int[] sizes, int offset) throws IOException {
        byte[] tkhd = full("tkhd", 7, i32(0), i32(0), i32(id), i32(0), i32(duration), new byte[8], i16(0), i16(0),
                i16("soun".equals(handler) ? 0x100 : 0), i16(0), matrix(), i32(width << 16), i32(height << 16));
        // Converts the millisecond duration into track ticks: 3 seconds gives 3000 for video and
        // text and 24000 for sound; the integer division needs a timescale that is a multiple of
        // 1000.
        byte[] mdhd = full("mdhd", 0, i32(0), i32(0), i32(timescale), i32(duration * (timescale / 1000)), i16(0x55C4), i16(0));
        byte[] hdlr = full("hdlr", 0, i32(0), str(handler), new byte[12], new byte[1]);
        ByteArrayOutputStream stsz = new ByteArrayOutputStream();
        // Sound has one fixed-size sample per PCM frame (2 bytes), as QuickTime writes it.
        stsz.write(i32(sizes == null ? 2 : 0));
        stsz.write(i32(samples));
        for (int i = 0; sizes != null && i < sizes.length; i++) {
            stsz.write(i32(sizes[i]));
        }
        // One stts entry gives every sample the same delta, and one stsc entry puts all samples in
        // chunk 1, found at the single stco offset.
        byte[] stbl = box("stbl",
                full("stsd", 0, i32(1), entry),
                full("stts", 0, i32(1), i32(samples), i32(delta)),
                full("stsc", 0, i32(1), i32(1), i32(samples), i32(1)),
                full("stsz", 0, stsz.toByteArray()),
                full("stco", 0, i32(1), i32(offset)));
        return box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", stbl)));
    }

    private static byte[] matrix() throws IOException {
        // The identity transform: the 1.0 entries are in 16.16 fixed point, the last in 2.30, as
        // the ISO matrix layout expects.
        return cat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
    }

    private static byte[] full(String type, int flags, byte[]... parts) throws IOException {
        byte[][] all = new byte[parts.length + 1][];
        // Writes the 4-byte version-and-flags word ahead of the parts; the version byte is 0 for
        // every call here, since flags is only 0 or 7.
        all[0] = i32(flags);
        System.arraycopy(parts, 0, all, 1, parts.length);
        return box(type, all);
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        byte[] body = cat(parts);
        // The size counts the 8 header bytes: four for the size itself and four for the type.
        return cat(i32(body.length + 8), str(type), body);
    }

    private static byte[] cat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        return out.toByteArray();
    }

    private static byte[] str(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] i32(int v) {
        // Big-endian; higher bits are dropped, so i16(-1) writes 0xFFFF.
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] i16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }
}
