package model;

import android.os.Parcel;

/**
 * Type 5 of app.songs.ParcelCreator; no screen sends it, so it carries nothing.
 */
public class ParcelItem {
    public ParcelItem(Parcel parcel) {
    }
}
