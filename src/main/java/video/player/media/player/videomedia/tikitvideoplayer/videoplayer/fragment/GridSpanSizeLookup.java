package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment;

import grid.SpanSizeProvider;

public final class GridSpanSizeLookup extends SpanSizeProvider {

    public final VideoListFragment fragment;

    /**
     * Reads view types from the fragment's videoAdapter, so that adapter must be set before layout
     * runs.
     */
    public GridSpanSizeLookup(VideoListFragment videoListFragment) {
        super(1);
        this.fragment = videoListFragment;
    }

    // View types 1 and 2 take the full row of two spans
    @Override
    public final int getSpanSize(int i) {
        int itemViewType = this.fragment.videoAdapter.getItemViewType(i);
        return (itemViewType == 1 || itemViewType == 2) ? 2 : 1;
    }
}
