/*
 * Loads an album in mode 0 or an artist in any other mode, by media store id, in a DataLoader.
 * Both query songs filtered by album_id or artist_id with the matching sort order setting, then
 * wrap them in AlbumData or group them by album into ArtistData.
 */
package app.playback.ui;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;

import loading.DataLoader;
import model.AlbumData;
import model.ArtistData;
import sorting.SortComparator;
import library.MediaStoreQuery;

public final class SongListLoader extends DataLoader {
    public final int mode;
    public final long id;

    public SongListLoader(BasePlaybackActivity activity, long id, int mode) {
        super(activity);
        this.mode = mode;
        this.id = id;
    }

    @Override
    public final Object load() {
        switch (mode) {
            case 0:
                Context context = this.context;
                Cursor cursor = MediaStoreQuery.makeSortedSongCursor(context, "album_id=?", new String[]{String.valueOf(id)}, MediaStoreQuery.getAlbumSongSortOrder(context));
                ArrayList songs = MediaStoreQuery.getSongsFromCursor(cursor);
                AlbumData d = new AlbumData(songs);
                // Sorting with SortComparator mode 7 reorders the same list object that was handed
                // to AlbumData.
                Collections.sort(songs, new SortComparator(7));
                return d;
            default:
                return new ArtistData(MediaStoreQuery.groupByAlbum(MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSortedSongCursor(this.context, "artist_id=?", new String[]{String.valueOf(id)}, MediaStoreQuery.getArtistSongSortOrder(this.context)))));
        }
    }
}
