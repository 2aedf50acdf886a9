/*
 * Carries a genre's id, name and song count across a Parcel; the Parcel constructor reads the
 * fields in the order writeToParcel writes them.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore genre, passed to GenreDetailActivity as "extra_genre".
 */
public class GenreData implements Parcelable {
    public final long id;
    public final String name;
    public final int songCount;

    public GenreData(long id, String name, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
    }

    /**
     * Must read long, String, int in the same order writeToParcel writes them; a change in one
     * place must be made in both.
     */
    protected GenreData(Parcel in) {
        this(in.readLong(), in.readString(), in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(songCount);
    }

    public static final Parcelable.Creator<GenreData> CREATOR = new Parcelable.Creator<GenreData>() {
        public GenreData createFromParcel(Parcel source) {
            return new GenreData(source);
        }

        // Array for Parcelable arrays; its slots start out null.
        public GenreData[] newArray(int size) {
            return new GenreData[size];
        }
    };
}
