package comparator;

import java.util.Comparator;

import model.VideoInfo;

/**
 * Orders VideoInfo rows for the videos tab. Mode 4: title A to Z; mode 5: newest first; any other
 * mode: largest file first.
 */
public final class VideoComparator implements Comparator<Object> {
    public final int mode;

    public VideoComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        VideoInfo a = (VideoInfo) o1;
        VideoInfo b = (VideoInfo) o2;
        switch (mode) {
            case 4:
                return String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title));
            case 5:
                return Long.compare(b.dateModified, a.dateModified);
            default:
                return Long.compare(b.size, a.size);
        }
    }
}
