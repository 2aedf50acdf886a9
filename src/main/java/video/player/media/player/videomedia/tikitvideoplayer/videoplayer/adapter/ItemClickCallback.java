package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

/**
 * Receives the position of the tapped video row of SubVideoActivity's list.
 */
public interface ItemClickCallback {
    void onItemClick(int i);
}
