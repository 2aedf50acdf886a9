package items;

import android.os.Parcel;

/**
 * Type 2 of app.songs.ParcelCreator: id first, then the fields the creator reads.
 */
public class GenreItem {
    public long id;
    public String name;
    public int count;
    public int index;

    public GenreItem(Parcel parcel) {
        id = parcel.readLong();
    }
}
