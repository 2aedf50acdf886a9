/*
 * One Parcelable.Creator serves several types, chosen by the int given at construction.
 * createFromParcel rebuilds an object of that type, and newArray allocates a matching array. Codes
 * 0 to 6 cover MostPlayed, Video, GenreItem, FolderItem, RatingItem, ParcelItem and VideoInfo; any
 * other code falls back to ParcelImpl.CREATOR. Each case reads fields in the order that type
 * writes them.
 */
package app.songs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import app.video.list.Video;
import items.FolderItem;
import items.GenreItem;
import items.RatingItem;
import model.ParcelItem;
import model.VideoInfo;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed for each instance, so one creator builds only one type; MostPlayed.CREATOR uses 0.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return new MostPlayed(parcel);
            case 1:
                Video video = new Video();
                // Every string field starts as empty before the parcel reads replace it.
                video.title = "";
                video.originalPath = "";
                video.mimeType = "";
                video.bucketId = "";
                video.bucketDisplayName = "";
                // Read order is the id, then five strings, then the duration.
                video.id = parcel.readLong();
                video.title = parcel.readString();
                video.originalPath = parcel.readString();
                video.mimeType = parcel.readString();
                video.bucketId = parcel.readString();
                video.bucketDisplayName = parcel.readString();
                video.duration = parcel.readLong();
                return video;
            case 2:
                // The constructor gets the parcel before name, count and index are read, so
                // whatever it reads comes first in the stream.
                GenreItem genreItem = new GenreItem(parcel);
                genreItem.name = parcel.readString();
                genreItem.count = parcel.readInt();
                genreItem.index = parcel.readInt();
                return genreItem;
            case 3:
                FolderItem folderItem = new FolderItem(parcel);
                folderItem.path = parcel.readString();
                return folderItem;
            case 4:
                // Same pattern: the constructor runs first, then count, total and the float
                // average are read.
                RatingItem ratingItem = new RatingItem(parcel);
                ratingItem.count = parcel.readInt();
                ratingItem.total = parcel.readInt();
                ratingItem.average = parcel.readFloat();
                return ratingItem;
            case 5:
                return new ParcelItem(parcel);
            case 6:
                VideoInfo videoInfo = new VideoInfo(0);
                videoInfo.title = "";
                videoInfo.path = "";
                videoInfo.bucketName = "";
                videoInfo.category = "";
                videoInfo.subcategory = "";
                videoInfo.tags = "";
                videoInfo.note = "";
                // Fifteen reads in a fixed order; reading one out of place shifts every field
                // after it.
                videoInfo.id = parcel.readLong();
                videoInfo.title = parcel.readString();
                videoInfo.path = parcel.readString();
                videoInfo.dateTaken = parcel.readLong();
                videoInfo.dateModified = parcel.readLong();
                videoInfo.bucketName = parcel.readString();
                videoInfo.category = parcel.readString();
                videoInfo.subcategory = parcel.readString();
                videoInfo.width = parcel.readInt();
                videoInfo.height = parcel.readInt();
                videoInfo.latitude = parcel.readDouble();
                videoInfo.longitude = parcel.readDouble();
                videoInfo.rotation = parcel.readInt();
                videoInfo.duration = parcel.readLong();
                videoInfo.size = parcel.readLong();
                return videoInfo;
            default:
                // Any unknown type code defers to the androidx ParcelImpl creator.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Uses the same codes as createFromParcel, so the array type matches the element type
        // built for each code.
        switch (type) {
            case 0:
                return new MostPlayed[size];
            case 1:
                return new Video[size];
            case 2:
                return new GenreItem[size];
            case 3:
                return new FolderItem[size];
            case 4:
                return new RatingItem[size];
            case 5:
                return new ParcelItem[size];
            case 6:
                return new VideoInfo[size];
            default:
                return new ParcelImpl[size];
        }
    }
}
