package playback;

/**
 * Mirror state of the video player: reversed while the picture is flipped, with direction -1
 * (the horizontal scale of the picture), 1 otherwise.
 */
public final class MirrorState {
    public static boolean reversed;
    public static int direction = 1;
}
