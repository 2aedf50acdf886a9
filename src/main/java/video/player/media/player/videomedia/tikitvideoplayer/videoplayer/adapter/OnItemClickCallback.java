/*
 * Callback receiving the adapter position of a tapped row.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

public interface OnItemClickCallback {
    void onItemClick(int i);
}
