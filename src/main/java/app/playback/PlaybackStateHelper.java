package app.playback;

/**
 * Whether the music screens show the mini player: on once a screen is bound to the music service,
 * off when the queue is cleared from the mini player.
 */
public final class PlaybackStateHelper {
    public static boolean miniPlayerVisible;

    public static void setMiniPlayerVisible(boolean visible) {
        miniPlayerVisible = visible;
    }

    public static void setEnabled(boolean enabled) {
        miniPlayerVisible = enabled;
    }
}
