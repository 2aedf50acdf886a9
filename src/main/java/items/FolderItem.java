package items;

import android.os.Parcel;

/**
 * Type 3 of app.songs.ParcelCreator: id first, then the path the creator reads.
 */
public class FolderItem {
    public long id;
    public String path;

    public FolderItem(Parcel parcel) {
        id = parcel.readLong();
    }
}
