package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final VideoListFragment fragment;

    /**
     * Reads view types from the fragment's adapter, so that adapter must be set before layout
     * runs.
     */
    public GridSpanSizeLookup(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    // View types 1 and 2 take the full row of two spans
    @Override
    public final int getSpanSize(int i) {
        int itemViewType = this.fragment.adapter.getItemViewType(i);
        return (itemViewType == 1 || itemViewType == 2) ? 2 : 1;
    }
}
