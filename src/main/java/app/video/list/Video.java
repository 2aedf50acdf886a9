/*
 * A parcelable video record whose equality and hash rest on its id alone. It is written to a
 * Parcel as seven fields in a fixed order.
 */
package app.video.list;

import android.os.Parcel;
import android.os.Parcelable;

import app.songs.ParcelCreator;

public final class Video implements Parcelable {
    public long id;
    public String title;
    public String originalPath;
    public String mimeType;
    public String bucketId;
    public String bucketDisplayName;
    public long duration;
    public Video() { }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two videos with the same id are equal even when their title or path differ, so a HashSet
        // keeps one entry per id.
        return obj != null && obj instanceof Video && ((Video) obj).id == this.id;
    }

    @Override
    public final int hashCode() {
        // Taken from the id alone, as equals is, so equal videos share a hash bucket.
        return Long.hashCode(id);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Video{id=").append(id).append(", title='")
                .append(title).append("', originalPath='")
                .append(originalPath).append("', mimeType='")
                .append(mimeType).append("', bucketId='")
                .append(bucketId).append("', bucketDisplayName='")
                .append(bucketDisplayName).append("', duration_'").append(duration).append("'}").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The reading side in CREATOR must take the fields in this same order: id, title,
        // originalPath, mimeType, bucketId, bucketDisplayName, duration.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(originalPath);
        parcel.writeString(mimeType);
        parcel.writeString(bucketId);
        parcel.writeString(bucketDisplayName);
        parcel.writeLong(duration);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Video objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Video> CREATOR = new ParcelCreator(1);
}
