package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

/** Told by the player view when the user asks for another view mode (1 normal, 2 picture-in-picture, 3-6 fullscreen). */
public interface PlayerActionListener {
    void handlePipAction(int mode);
}
