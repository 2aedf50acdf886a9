package app.songs;

import android.content.Context;
import android.os.Parcel;

import java.util.ArrayList;

import model.Playlist;

/**
 * Base of the smart playlists (MostPlayed, RecentlyPlayed, RecentlyAdded): a Playlist with no
 * MediaStore row that computes its own songs.
 */
public abstract class SongSource extends Playlist {

    public SongSource(Parcel parcel) {
        super(parcel);
    }

    public SongSource(String title, int id) {
        super(id, title);
    }

    public abstract ArrayList loadSongs(Context context);
}
