/*
 * Default play/pause logic that assumes the implementer is both BasePlayer and PlayerController,
 * where playbackState 3 counts as playing.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

public interface PlaybackControl {
    default boolean isPlaying() {
        return ((BasePlayer) this).playbackState == 3;
    }

    default void toggle() {
        if (isPlaying()) {
            ((PlayerController) this).pause(true);
        } else {
            ((PlayerController) this).play(true);
        }
    }
}
