package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.songs.ParcelCreator;

/**
 * One video of the library (a MediaStore row). Travels as Gson JSON in "video_list"/"video_history",
 * as a Parcelable (ParcelCreator type 6, which reads the wire order of writeToParcel) and as part of
 * a Serializable list. Two entries are equal when they name the same file.
 */
public class VideoInfo implements Parcelable, Serializable {
    public static final Parcelable.Creator<VideoInfo> CREATOR = new ParcelCreator(6);

    public long id;
    public String title;
    public String path;
    public long dateTaken;
    public long dateModified;
    public String bucketName;
    public String category;
    public String subcategory;
    public String tags;
    public String note;
    public int width;
    public int height;
    public double latitude;
    public double longitude;
    public int rotation;
    /** Length in milliseconds. */
    public long duration;
    /** File size in bytes. */
    public long size;
    /** Text shown under the title: length and size. */
    public String details;
    /** Date added, as shown. */
    public String date;
    /** Name of the folder (bucket) that holds the file. */
    public String folder;

    public VideoInfo() {
    }

    /** The form ParcelCreator uses; the argument carries nothing. */
    public VideoInfo(int unused) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoInfo)) {
            return false;
        }
        String other = ((VideoInfo) obj).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(path);
        parcel.writeLong(dateTaken);
        parcel.writeLong(dateModified);
        parcel.writeString(bucketName);
        parcel.writeString(category);
        parcel.writeString(subcategory);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(rotation);
        parcel.writeLong(duration);
        parcel.writeLong(size);
    }
}
