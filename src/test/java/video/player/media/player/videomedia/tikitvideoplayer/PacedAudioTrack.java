package video.player.media.player.videomedia.tikitvideoplayer;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Robolectric's AudioTrack counts every written frame as played at once, so ExoPlayer races to a
 * file's end. This one plays no faster than the (test) clock runs, so media play in real time.
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long startedAt = -1;

    @Implementation
    @Override
    protected void play() {
        super.play();
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long played = startedAt < 0 ? 0 : (SystemClock.uptimeMillis() - startedAt) * track.getSampleRate() / 1000;
        return (int) Math.min(super.getPlaybackHeadPosition(), played);
    }
}
