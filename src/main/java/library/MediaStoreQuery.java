package library;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import model.AlbumData;
import model.Song;

/**
 * MediaStore reads of the music player: song cursors and lists, playlist and genre songs, playlist
 * cursors, album grouping, and the id check of the smart playlists. Song columns come in the order
 * of SONG_PROJECTION; selections are ANDed to the music filter and take their values as arguments.
 */
public final class MediaStoreQuery {
    public static final String BASE_SELECTION = "is_music=1 AND title != ''";

    public static final String[] SONG_PROJECTION = {"_id", "title", "track", "duration", "_data", "album_id", "album", "artist_id", "artist"};

    public static Cursor makeSongCursor(Context context, String selection, String[] selectionValues) {
        return makeSortedSongCursor(context, selection, selectionValues, "title");
    }

    /**
     * Null when the query fails (no permission) or no provider answers.
     */
    public static Cursor makeSortedSongCursor(Context context, String selection, String[] selectionValues, String sortOrder) {
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_PROJECTION, selection, selectionValues, sortOrder);
    }

    public static String getAlbumSongSortOrder(Context context) {
        return "track, title";
    }

    public static String getArtistSongSortOrder(Context context) {
        return "album, track, title";
    }

    /**
     * Reads every row and closes the cursor; a null cursor gives an empty list.
     */
    public static ArrayList<Song> getSongsFromCursor(Cursor cursor) {
        ArrayList<Song> songs = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(songFromCursor(cursor));
            }
            cursor.close();
        }
        return songs;
    }

    public static Song songFromCursor(Cursor cursor) {
        return new Song(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getLong(3), cursor.getString(4),
                cursor.getLong(5), cursor.getString(6), cursor.getLong(7), cursor.getString(8));
    }

    /**
     * Groups by album id, albums in the order their first song comes.
     */
    public static ArrayList<AlbumData> groupByAlbum(List<Song> songs) {
        LinkedHashMap<Long, AlbumData> albums = new LinkedHashMap<>();
        for (Song song : songs) {
            AlbumData album = albums.get(song.albumId);
            if (album == null) {
                album = new AlbumData();
                albums.put(song.albumId, album);
            }
            album.songs.add(song);
        }
        return new ArrayList<>(albums.values());
    }

    public static ArrayList<Song> getPlaylistSongs(Context context, long playlistId) {
        return getSongsFromCursor(query(context, MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                memberProjection(), null, null, MediaStore.Audio.Playlists.Members.DEFAULT_SORT_ORDER));
    }

    public static ArrayList<Song> getGenreSongs(Context context, long genreId) {
        return getSongsFromCursor(query(context, MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
                memberProjection(), null, null, "title"));
    }

    /**
     * Columns _id and name.
     */
    public static Cursor makePlaylistCursor(Context context, String selection, String[] selectionValues) {
        try {
            return context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "name"}, selection, selectionValues, "name");
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Reads the song ids in column idColumn of cursor (which the caller closes) and returns their
     * songs in that order; ids with no song left are listed in the result's ids. Null when the
     * cursor holds no id.
     */
    public static SongIdList readSongIds(Context context, Cursor cursor, int idColumn) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        long[] order = new long[cursor.getCount()];
        StringBuilder selection = new StringBuilder("_id IN (");
        String[] values = new String[order.length];
        for (int i = 0; i < order.length; i++, cursor.moveToNext()) {
            order[i] = cursor.getLong(idColumn);
            values[i] = String.valueOf(order[i]);
            selection.append(i == 0 ? "?" : ",?");
        }
        Cursor songs = makeSongCursor(context, selection.append(")").toString(), values);
        return songs == null ? null : new SongIdList(songs, order);
    }

    /**
     * Song columns for the member tables, whose song id is audio_id.
     */
    private static String[] memberProjection() {
        String[] projection = SONG_PROJECTION.clone();
        projection[0] = "audio_id";
        return projection;
    }

    private static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] selectionValues, String sortOrder) {
        selection = selection != null && !selection.trim().isEmpty() ? BASE_SELECTION + " AND " + selection : BASE_SELECTION;
        try {
            return context.getContentResolver().query(uri, projection, selection, selectionValues, sortOrder);
        } catch (SecurityException e) {
            return null;
        }
    }
}
