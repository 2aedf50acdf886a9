package model;

import java.util.ArrayList;

/**
 * The albums of one artist (MediaStoreQuery.groupByAlbum of the artist's songs).
 */
public class ArtistData {
    public final ArrayList<AlbumData> albums;

    public ArtistData(ArrayList<AlbumData> albums) {
        this.albums = albums;
    }

    public ArtistData() {
        this.albums = new ArrayList<>();
    }

    /**
     * All songs, album after album.
     */
    public ArrayList<Song> getSongs() {
        ArrayList<Song> songs = new ArrayList<>();
        for (AlbumData album : albums) {
            songs.addAll(album.songs);
        }
        return songs;
    }

    public String getName() {
        return albums.isEmpty() ? "" : albums.get(0).getFirstSong().artist;
    }
}
