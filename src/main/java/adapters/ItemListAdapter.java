/*
 * Binds mixed library items to item_library rows: AlbumData, ArtistData, GenreData, and anything
 * else treated as a Playlist. Title and subtitle are picked by the item's runtime type. A tap runs
 * the same type test on dataSet at the current position and starts the matching detail activity.
 * It passes an album id, an artist id, the whole GenreData or the whole Playlist as the extra. The
 * two type chains must stay in the same order and cover the same types.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.AlbumData;
import model.ArtistData;
import model.GenreData;
import model.Playlist;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.AlbumDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.ArtistDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.GenreDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.PlaylistDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;

/**
 * Rows of albums, artists, genres or playlists; a tap opens the item's detail screen with the
 * extra that screen reads.
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemHolder> {
    public final AppCompatActivity activity;
    public final Object cabHolder;
    /**
     * Raw list; an element that is none of the first three types must be a Playlist, or binding
     * and clicking throw ClassCastException.
     */
    public List dataSet;

    public ItemListAdapter(AppCompatActivity activity, List dataSet, Object cabHolder) {
        this.activity = activity;
        this.dataSet = dataSet;
        this.cabHolder = cabHolder;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_library, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object item = dataSet.get(position);
        if (item instanceof AlbumData) {
            AlbumData album = (AlbumData) item;
            // The name and artist come from the album's first song, and the count is the size of
            // songs. For 12 songs the row reads the artist, a dot, then the song-count string for
            // 12.
            holder.title.setText(album.getFirstSong().albumName);
            holder.text.setText(album.getFirstSong().artist + " · " + MusicUtils.getSongCountString(activity, album.songs.size()));
        } else if (item instanceof ArtistData) {
            ArtistData artist = (ArtistData) item;
            holder.title.setText(artist.getName());
            // The album count and song count are joined by the same " · " separator.
            holder.text.setText(MusicUtils.getAlbumCountString(activity, artist.albums.size()) + " · " + MusicUtils.getSongCountString(activity, artist.getSongs().size()));
        } else if (item instanceof GenreData) {
            GenreData genre = (GenreData) item;
            holder.title.setText(genre.name);
            // Genres use their stored songCount rather than a song list.
            holder.text.setText(MusicUtils.getSongCountString(activity, genre.songCount));
        } else {
            holder.title.setText(((Playlist) item).name);
            // Cleared explicitly because a recycled row would otherwise keep the previous item's
            // subtitle.
            holder.text.setText("");
        }
    }

    public final class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView text;

        public ItemHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            text = view.findViewById(R.id.item_text);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = dataSet.get(position);
            Intent intent;
            if (item instanceof AlbumData) {
                // The detail screen gets only the album id, read from the first song.
                intent = new Intent(activity, AlbumDetailActivity.class).putExtra("extra_album_id", ((AlbumData) item).getFirstSong().albumId);
            } else if (item instanceof ArtistData) {
                // The artist id comes from the first song, so the artist must have at least one
                // song or get(0) throws IndexOutOfBoundsException.
                intent = new Intent(activity, ArtistDetailActivity.class).putExtra("extra_artist_id", ((ArtistData) item).getSongs().get(0).artistId);
            } else if (item instanceof GenreData) {
                // Genres and playlists are passed whole under the extra name their screen reads.
                intent = new Intent(activity, GenreDetailActivity.class).putExtra("extra_genre", (GenreData) item);
            } else {
                intent = new Intent(activity, PlaylistDetailActivity.class).putExtra("extra_playlist", (Playlist) item);
            }
            activity.startActivity(intent);
        }
    }
}
