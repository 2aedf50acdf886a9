/*
 * Builds the recently played song list from a history table. It reads every song id, newest play
 * first, deletes the history rows for each id in the returned list, then turns that list into
 * songs.
 */
package app.songs;

import parcel.ParcelCreators;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import library.MediaStoreQuery;
import library.SongIdList;
import database.RecentHistoryDatabase;

import java.util.ArrayList;

public final class RecentlyPlayed extends SongSource {
    /**
     * Built through ParcelCreators with code 28.
     */
    public static final Parcelable.Creator<RecentlyPlayed> CREATOR = new ParcelCreators(28);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final ArrayList loadSongs(final Context context) {
        // No limit is set: the whole history is read, ordered by time_played descending.
        final Cursor query = RecentHistoryDatabase.getInstance(context).getReadableDatabase().query("recent_history", new String[]{"song_id"}, null, null, null, null, "time_played DESC");
        SongIdList songIdList;
        try {
            songIdList = MediaStoreQuery.readSongIds(context, query, query.getColumnIndex("song_id"));
        } catch (Throwable e) {
            if (query != null) {
                query.close();
            }
            throw e;
        }
        query.close();
        if (songIdList != null) {
            final ArrayList ids = songIdList.ids;
            // A null list or an empty ids list skips the deletes. Otherwise each id is cast to
            // Long and removed with song_id = ?.
            if (ids != null && ids.size() > 0) {
                int size = ids.size();
                int i = 0;
                while (i < size) {
                    String[] whereArgs = new String[1];
                    Object id = ids.get(i);
                    i++;
                    long longValue = (Long) id;
                    SQLiteDatabase writableDatabase = RecentHistoryDatabase.getInstance(context).getWritableDatabase();
                    whereArgs[0] = String.valueOf(longValue);
                    writableDatabase.delete("recent_history", "song_id = ?", whereArgs);
                }
            }
        }
        return MediaStoreQuery.getSongsFromCursor(songIdList);
    }

    public RecentlyPlayed(final Parcel parcel) {
        super(parcel);
    }

    public RecentlyPlayed(final String title, final int id) {
        super(title, id);
    }
}
