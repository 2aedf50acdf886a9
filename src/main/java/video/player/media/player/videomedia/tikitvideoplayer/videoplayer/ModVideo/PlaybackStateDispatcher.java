package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

/** The last state dispatched to PlaybackStateListeners; no listener is registered in the app. */
public final class PlaybackStateDispatcher {
    public static int state;

    public static void dispatch() {
    }
}
