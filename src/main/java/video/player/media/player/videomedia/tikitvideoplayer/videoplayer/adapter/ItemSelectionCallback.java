package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

/**
 * Receives the position of the tapped video row of the videos and history tabs.
 */
public interface ItemSelectionCallback {
    void onItemClick(int i);
}
