package items;

import android.os.Parcel;

/**
 * Type 4 of app.songs.ParcelCreator: id first, then the fields the creator reads.
 */
public class RatingItem {
    public long id;
    public int count;
    public int total;
    public float average;

    public RatingItem(Parcel parcel) {
        id = parcel.readLong();
    }
}
