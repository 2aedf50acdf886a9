/*
 * Pages a fixed three track groups, each page holding a nested list driven by its own
 * TrackOptionAdapter. A full bind attaches that nested adapter once, keyed by the owner's
 * configMap key at the page position. A bind with payloads reloads the nested adapter's tracks
 * from configMap and clears its selection to -1. It then redraws either just the old and new
 * checked rows or the whole nested list.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import track.TrackList;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;

public final class TrackGroupAdapter extends RecyclerView.Adapter {
    public final PlayerTabsView owner;

    public TrackGroupAdapter(PlayerTabsView tabsView) {
        this.owner = tabsView;
    }

    @Override
    public final int getItemCount() {
        // The page count is three whatever configMap holds, so configMap needs entries at
        // positions 0 to 2 for keyAt to succeed.
        return 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView nestedList = ((TrackListHolder) viewHolder).recyclerView;
        // Recycled holders keep their nested adapter, so it is built only on the first bind of
        // that view.
        if (nestedList.getAdapter() == null) {
            PlayerTabsView tabs = this.owner;
            nestedList.setAdapter(new TrackOptionAdapter(tabs, tabs.configMap.keyAt(position)));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TrackListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_track_list, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        TrackListHolder holder = (TrackListHolder) viewHolder;
        if (payloads.isEmpty()) {
            // With no payloads the base class falls through to the two-argument bind above.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            TrackOptionAdapter trackOptionAdapter = (TrackOptionAdapter) holder.recyclerView.getAdapter();
            int oldSelectedIndex = trackOptionAdapter.selectedKey;
            TrackList oldTrackList = trackOptionAdapter.tracks;
            TrackList newTrackList = (TrackList) trackOptionAdapter.owner.configMap.get(trackOptionAdapter.position);
            trackOptionAdapter.tracks = newTrackList;
            // The selection is cleared before the comparison below, so selectedKey is -1 when it
            // is compared with the old key.
            trackOptionAdapter.selectedKey = -1;
            if (newTrackList.equals(oldTrackList)) {
                // Only the two affected rows are redrawn, with payload 1, which TrackOptionAdapter
                // reads as a request to recheck the checked state only.
                if (trackOptionAdapter.selectedKey != oldSelectedIndex) {
                    trackOptionAdapter.notifyItemChanged(oldTrackList.indexOfKey(oldSelectedIndex), 1);
                    trackOptionAdapter.notifyItemChanged(oldTrackList.indexOfKey(trackOptionAdapter.selectedKey), 1);
                }
            } else {
                // A changed track list may differ in size and order, so every row is rebound.
                trackOptionAdapter.notifyDataSetChanged();
            }
        }
    }
}
