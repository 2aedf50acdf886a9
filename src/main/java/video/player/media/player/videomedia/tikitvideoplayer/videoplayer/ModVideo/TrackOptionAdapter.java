/*
 * Lists the choices of one track group, read from the owner's configMap by the key passed in as
 * position, and tracks which key is checked. Row 0 is labelled as the automatic choice and every
 * other row by the owner's track name provider. One click handler serves every row: it maps the
 * clicked row back to its key through the view tag, redraws the list and reports the new key to
 * the owner through selectTrack.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import names.TrackNameFormatter;
import track.TrackInfo;
import track.TrackList;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;

public final class TrackOptionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final PlayerTabsView owner;
    public final int position;
    public TrackList tracks;
    /**
     * Holds a key of tracks, not a row index; it starts at -1, and a row shows as checked only
     * when its key equals it.
     */
    public int selectedKey;

    public TrackOptionAdapter(PlayerTabsView playerTabsView, int position) {
        this.owner = playerTabsView;
        this.position = position;
        this.tracks = (TrackList) playerTabsView.configMap.get(position);
        this.selectedKey = -1;
    }

    @Override
    public final int getItemCount() {
        int size = this.tracks.size();
        // A group with a single entry shows no rows: size 1 gives 0, while size 3 gives 3.
        return size == 1 ? 0 : size;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrackOptionHolder holder = (TrackOptionHolder) viewHolder;
        // The row index stored here is what onClick reads back to find the key.
        holder.checkedText.setTag(position);
        holder.checkedText.setChecked(this.tracks.keyAt(position) == this.selectedKey);
        if (position == 0) {
            holder.checkedText.setText(R.string.exo_track_selection_auto);
            return;
        }
        PlayerTabsView tabs = this.owner;
        holder.checkedText.setText(((TrackNameFormatter) tabs.getTrackNameProvider()).getTrackName((TrackInfo) this.tracks.valueAt(position)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        TrackOptionHolder holder = (TrackOptionHolder) viewHolder;
        if (list.isEmpty()) {
            super.onBindViewHolder(holder, position, list);
            return;
        }
        // Only the first payload is read, as a bit mask: bit 1 rechecks the row and bit 2 renames
        // it, so a payload of 3 does both.
        int payload = (Integer) list.get(0);
        if ((payload & 1) != 0) {
            holder.checkedText.setChecked(this.tracks.keyAt(position) == this.selectedKey);
        }
        // Row 0 keeps its automatic label, so bit 2 never renames it.
        if ((payload & 2) != 0 && position != 0) {
            holder.checkedText.setText(((TrackNameFormatter) this.owner.getTrackNameProvider()).getTrackName((TrackInfo) this.tracks.valueAt(position)));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TrackOptionHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_track_option, viewGroup, false));
    }

    @Override
    public final void onClick(View view) {
        int newKey = this.tracks.keyAt((Integer) view.getTag());
        // A click on the row already checked changes nothing and does not call the owner again.
        if (this.selectedKey != newKey) {
            this.selectedKey = newKey;
            notifyDataSetChanged();
            this.owner.selectTrack(this.position, newKey);
        }
    }
}
