/*
 * load switches on the kind fixed at construction. Albums and artists both start from the same
 * sorted song list grouped by album. Artists then regroup those albums by their first song's
 * artist id. Genres and playlists read their cursors directly and close them. Every kind other
 * than 0 to 3 returns all songs.
 */
package app.musicplayer.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.songs.MostPlayed;
import app.songs.RecentlyAdded;
import app.songs.RecentlyPlayed;
import library.MediaStoreQuery;
import loading.DataLoader;
import model.AlbumData;
import model.ArtistData;
import model.GenreData;
import model.Playlist;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * What a library tab lists, by kind: 0 albums, 1 artists, 2 genres (those with songs),
 * 3 playlists (the three smart playlists, then MediaStore's), 4 all songs.
 */
public final class LibraryLoader extends DataLoader {
    public final int kind;

    public LibraryLoader(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public final Object load() {
        switch (kind) {
            case 0:
                // Songs are sorted by getArtistSongSortOrder before they are grouped into albums.
                return MediaStoreQuery.groupByAlbum(MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSortedSongCursor(context, null, null, MediaStoreQuery.getArtistSongSortOrder(context))));
            case 1: {
                ArrayList<AlbumData> albums = MediaStoreQuery.groupByAlbum(MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSortedSongCursor(context, null, null, MediaStoreQuery.getArtistSongSortOrder(context))));
                // The LinkedHashMap keeps artists in the order their first album appears. For
                // example, albums A1 (artist 5), A2 (artist 9) and A3 (artist 5) give artist 5
                // with [A1, A3], then artist 9 with [A2].
                LinkedHashMap<Long, ArrayList<AlbumData>> byArtist = new LinkedHashMap<>();
                for (AlbumData album : albums) {
                    // An album is filed under the artist of its first song only, even if later
                    // songs have other artists.
                    long artistId = album.getFirstSong().artistId;
                    if (!byArtist.containsKey(artistId)) {
                        byArtist.put(artistId, new ArrayList<>());
                    }
                    byArtist.get(artistId).add(album);
                }
                ArrayList<ArtistData> artists = new ArrayList<>();
                for (ArrayList<AlbumData> artistAlbums : byArtist.values()) {
                    artists.add(new ArtistData(artistAlbums));
                }
                return artists;
            }
            case 2: {
                ArrayList<GenreData> genres = new ArrayList<>();
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME}, null, null, MediaStore.Audio.Genres.DEFAULT_SORT_ORDER);
                // A null cursor yields an empty genre list instead of failing.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // Each genre costs one extra song query. Genres that count zero songs are
                        // dropped.
                        int count = MediaStoreQuery.getGenreSongs(context, id).size();
                        if (count > 0) {
                            genres.add(new GenreData(id, cursor.getString(1), count));
                        }
                    }
                    cursor.close();
                }
                return genres;
            }
            case 3: {
                ArrayList<Playlist> playlists = new ArrayList<>();
                // The three smart playlists come first, with the fixed negative ids -2, -3 and -4.
                playlists.add(new MostPlayed(context.getString(R.string.most_played), -2));
                playlists.add(new RecentlyPlayed(context.getString(R.string.recently_played), -3));
                playlists.add(new RecentlyAdded(context.getString(R.string.recently_added), -4));
                Cursor cursor = MediaStoreQuery.makePlaylistCursor(context, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Column 0 of the playlist cursor is read as the id and column 1 as the
                        // name.
                        playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
                    }
                    cursor.close();
                }
                return playlists;
            }
            default:
                // Kind 4 and any unknown kind land here, using makeSongCursor rather than the
                // sorted cursor.
                return MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSongCursor(context, null, null));
        }
    }
}
