package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.songs.RecentlyAdded;
import app.songs.RecentlyPlayed;

/**
 * The creator of the smart playlists that app.songs.ParcelCreator does not build: code 28
 * RecentlyPlayed, 29 RecentlyAdded.
 */
public final class ParcelCreators implements Parcelable.Creator {
    public final int type;

    public ParcelCreators(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return type == 28 ? new RecentlyPlayed(parcel) : new RecentlyAdded(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return type == 28 ? new RecentlyPlayed[size] : new RecentlyAdded[size];
    }
}
