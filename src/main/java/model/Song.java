/*
 * Holds one song's nine MediaStore fields as final values. It writes them to a Parcel in the order
 * of the constructor's parameters, so CREATOR can rebuild a song passed between screens.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song row of MediaStore.Audio.Media, as read by library.MediaStoreQuery.songFromCursor.
 */
public class Song implements Parcelable {
    /**
     * Stands for a song that is not there (empty queue, row gone): id -1 and empty texts.
     */
    public static final Song EMPTY = new Song(-1, "", 0, 0, "", -1, "", -1, "");

    public final long id;
    public final String title;
    public final int trackNumber;
    public final long duration;
    /**
     * The row's _data column, which MediaStoreQuery.songFromCursor reads from cursor column 4.
     */
    public final String data;
    /**
     * EMPTY uses -1 here; MediaStoreQuery.groupByAlbum keys its albums on this value.
     */
    public final long albumId;
    public final String albumName;
    public final long artistId;
    public final String artist;

    public Song(long id, String title, int trackNumber, long duration, String data, long albumId, String albumName, long artistId, String artist) {
        this.id = id;
        this.title = title;
        this.trackNumber = trackNumber;
        this.duration = duration;
        this.data = data;
        this.albumId = albumId;
        this.albumName = albumName;
        this.artistId = artistId;
        this.artist = artist;
    }

    /**
     * Reads long, String, int, long, String, long, String, long, String, the exact order
     * writeToParcel uses; the two must change together.
     */
    protected Song(Parcel in) {
        this(in.readLong(), in.readString(), in.readInt(), in.readLong(), in.readString(), in.readLong(), in.readString(), in.readLong(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeInt(trackNumber);
        dest.writeLong(duration);
        dest.writeString(data);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeLong(artistId);
        dest.writeString(artist);
    }

    public static final Parcelable.Creator<Song> CREATOR = new Parcelable.Creator<Song>() {
        public Song createFromParcel(Parcel source) {
            return new Song(source);
        }

        // Array for Parcelable arrays; its slots start out null.
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
