/*
 * Binds Song rows of item_song in a RecyclerView. A tap on a row sends a copy of the list and the
 * tapped index to MusicServiceHolder.playAll. A tap on the row's menu button, shown only when a
 * GridRecyclerFragment was passed, opens a one-entry popup whose delete action opens
 * DeleteSongsDialog for that song. The dialog receives the activity and fragment through its
 * static fields and the song through its arguments, so all three are set before show. setItems and
 * swapDataSet both replace the list and redraw every row.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.musicplayer.ui.GridRecyclerFragment;
import app.songdelete.DeleteSongsDialog;
import model.Song;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * Song list (the songs tab and the genre screen). Tapping a row plays the list from that song.
 * When a GridRecyclerFragment is given, each row has a menu that deletes the song.
 */
public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.SongHolder> {
    public final AppCompatActivity activity;
    public final Object cabHolder;
    public final boolean usePalette;
    /**
     * Null hides every row's menu; otherwise it is handed to DeleteSongsDialog.
     */
    public final GridRecyclerFragment songHelper;
    /**
     * Raw list whose elements are cast to Song when read.
     */
    public List items;

    public GenreAdapter(AppCompatActivity activity, List items, Object cabHolder, boolean usePalette, GridRecyclerFragment songHelper) {
        this.activity = activity;
        this.items = items;
        this.cabHolder = cabHolder;
        this.usePalette = usePalette;
        this.songHelper = songHelper;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void swapDataSet(List items) {
        setItems(items);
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
        holder.text.setText(song.artist);
        // Visibility is set on each bind because rows are recycled.
        holder.menu.setVisibility(songHelper == null ? View.GONE : View.VISIBLE);
    }

    public final class SongHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
        public final TextView title;
        public final TextView text;
        public final View menu;

        public SongHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            text = view.findViewById(R.id.item_text);
            menu = view.findViewById(R.id.item_menu);
            view.setOnClickListener(this);
            // The row and its menu share one listener, and onClick tells them apart by view
            // identity.
            menu.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (view == menu) {
                PopupMenu popup = new PopupMenu(activity, view);
                // The popup has only this entry, so onMenuItemClick does not check which item was
                // picked.
                popup.getMenu().add(R.string.action_delete);
                popup.setOnMenuItemClickListener(this);
                popup.show();
                return;
            }
            MusicServiceHolder.playAll(position, new ArrayList<>(items));
        }

        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {
            // The position is read again when the entry is picked, because the row may have been
            // rebound since the popup opened. Returning false leaves the event unconsumed.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            // An ArrayList because Bundle.putParcelableArrayList takes only that type.
            ArrayList<Song> songs = new ArrayList<>();
            songs.add((Song) items.get(position));
            // Static fields shared by every DeleteSongsDialog; the last values set before show are
            // the ones used.
            DeleteSongsDialog.activity = activity;
            DeleteSongsDialog.songHelper = songHelper;
            DeleteSongsDialog dialog = new DeleteSongsDialog();
            Bundle args = new Bundle();
            args.putParcelableArrayList("songs", songs);
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), "DELETE_SONGS");
            return true;
        }
    }
}
