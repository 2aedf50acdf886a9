package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore playlist (id, name), passed to PlaylistDetailActivity as "extra_playlist". The smart
 * playlists (app.songs.SongSource) extend it with their own CREATOR.
 */
public class Playlist implements Parcelable {
    public final long id;
    public final String name;

    /**
     * The playlist that is not there: id -1, empty name.
     */
    public Playlist() {
        this(-1, "");
    }

    public Playlist(long id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Playlist(Parcel in) {
        this(in.readLong(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Playlist> CREATOR = new Parcelable.Creator<Playlist>() {
        public Playlist createFromParcel(Parcel source) {
            return new Playlist(source);
        }

        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
