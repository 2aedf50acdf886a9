/*
 * Loads the song list for a genre or a playlist in a DataLoader, with mode choosing how the parcel
 * is read: mode 0 casts it to GenreData and queries songs by genre id, and any other mode casts it
 * to Playlist.
 */
package app.playback.ui;

import android.content.Context;
import android.os.Parcelable;

import loading.DataLoader;
import model.GenreData;
import model.Playlist;
import app.songs.SongSource;
import library.MediaStoreQuery;

public final class ItemLoader extends DataLoader {
    public final int mode;
    public final Parcelable parcel;

    public ItemLoader(BasePlaybackActivity activity, Parcelable parcel, int mode) {
        super(activity);
        this.mode = mode;
        this.parcel = parcel;
    }

    @Override
    public final Object load() {
        switch (mode) {
            case 0:
                GenreData genreData = (GenreData) parcel;
                return MediaStoreQuery.getGenreSongs(this.context, genreData.id);
            default:
                Playlist playlist = (Playlist) parcel;
                boolean isSongSource = playlist instanceof SongSource;
                Context context = this.context;
                // A playlist that is also a SongSource supplies its own songs; any other playlist
                // is queried from the media store by its id.
                return isSongSource ? ((SongSource) playlist).loadSongs(context) : MediaStoreQuery.getPlaylistSongs(context, playlist.id);
        }
    }
}
