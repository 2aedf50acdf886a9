package model;

import java.util.ArrayList;

/**
 * The songs of one album, in the order they were read.
 */
public class AlbumData {
    public final ArrayList<Song> songs;

    public AlbumData(ArrayList<Song> songs) {
        this.songs = songs;
    }

    public AlbumData() {
        this.songs = new ArrayList<>();
    }

    /**
     * Song.EMPTY when the album has no songs, so the screens can read its names without a check.
     */
    public Song getFirstSong() {
        return songs.isEmpty() ? Song.EMPTY : songs.get(0);
    }
}
