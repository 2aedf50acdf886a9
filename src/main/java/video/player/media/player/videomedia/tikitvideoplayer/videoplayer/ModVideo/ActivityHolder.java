/*
 * Wraps one VideoActivity reference, which is set once in the constructor and never changed.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

public final class ActivityHolder {
    public final VideoActivity activity;

    public ActivityHolder(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }
}
