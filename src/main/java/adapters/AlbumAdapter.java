/*
 * Binds a list of Song objects to item_song rows in a RecyclerView and picks each row's second
 * line by mode. A tap hands a copy of the whole list and the tapped index to
 * MusicServiceHolder.playAll. The list is replaced through setItems, or setSongs which does the
 * same, and every row is redrawn. Row ids are the songs' ids. DraggableAlbumAdapter reorders this
 * same items list in place, so a tap reads the list's order at that moment.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import model.Song;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;

/**
 * Songs of an album (mode 0: track number and duration under the title) or of a playlist (mode 1:
 * the artist). Tapping a row plays the whole list from that song.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.SongHolder> {
    public final AppCompatActivity activity;
    public final Object cabHolder;
    public final boolean usePalette;
    public final int mode;
    /**
     * Raw list; each element is cast to Song at bind time and in getItemId, so any other element
     * type throws ClassCastException there.
     */
    public List items;

    public AlbumAdapter(AppCompatActivity activity, List items, Object cabHolder, boolean usePalette, Object unused, int mode) {
        this.activity = activity;
        this.items = items;
        this.cabHolder = cabHolder;
        this.usePalette = usePalette;
        this.mode = mode;
        // Set in the constructor because RecyclerView refuses to change stable-id mode once the
        // adapter has observers; with it on, rows keep their song across notifyDataSetChanged.
        setHasStableIds(true);
    }

    public void setItems(List items) {
        this.items = items;
        // No diffing: every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setSongs(List items) {
        setItems(items);
    }

    @Override
    public long getItemId(int position) {
        return ((Song) items.get(position)).id;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(activity).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        Song song = (Song) items.get(position);
        holder.title.setText(song.title);
        // Mode 0 keeps only the last three digits of the track number, which MediaStore uses for
        // the track while the thousands hold the disc, so 2005 shows as 5. Any other mode shows
        // the artist.
        holder.text.setText(mode == 0 ? (song.trackNumber % 1000) + " · " + MusicUtils.getDurationString(song.duration) : song.artist);
        // The per-row menu is hidden in every mode; rows are recycled, so this is set on each
        // bind.
        holder.menu.setVisibility(View.GONE);
    }

    /**
     * Draggable holder type so DraggableAlbumAdapter can reuse this holder for drag-to-reorder.
     */
    public final class SongHolder extends AbstractDraggableItemViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView text;
        public final View menu;

        public SongHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            text = view.findViewById(R.id.item_text);
            menu = view.findViewById(R.id.item_menu);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            // NO_POSITION means the row is no longer bound to an item, for example while a data
            // change is pending, so the tap is ignored.
            if (position != RecyclerView.NO_POSITION) {
                // The copy means later setItems calls or drag moves do not change the list already
                // handed to the player.
                MusicServiceHolder.playAll(position, new ArrayList<>(items));
            }
        }
    }
}
