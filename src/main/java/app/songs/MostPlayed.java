/*
 * Builds the most-played song list from a play-count table. Once per database instance, under that
 * object's lock and in one transaction, it prunes old weeks and rescores what remains. It then
 * reads the 100 highest-scored song ids and deletes the rows for every id in the returned id list.
 * Finally it turns that list into songs.
 */
package app.songs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import library.MediaStoreQuery;
import library.SongIdList;
import database.SongPlayCountDatabase;

import java.util.ArrayList;

public final class MostPlayed extends SongSource {
    /**
     * Type 0 in ParcelCreator rebuilds a MostPlayed from the parcel.
     */
    public static final Parcelable.Creator<MostPlayed> CREATOR = new ParcelCreator(0);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final ArrayList loadSongs(final Context context) {
        SongIdList songIdList;
        SongPlayCountDatabase songPlayCountDatabase = SongPlayCountDatabase.getInstance(context);
        synchronized (songPlayCountDatabase) {
            // The migrated flag lets the prune and rescore run once; later calls go straight to
            // the query.
            if (!songPlayCountDatabase.migrated) {
                final SQLiteDatabase writableDatabase = songPlayCountDatabase.getWritableDatabase();
                writableDatabase.beginTransaction();
                // Keeps the latest 52 weeks: with weekIndex 100, rows below 49 are deleted,
                // leaving 49 through 100.
                writableDatabase.delete("song_play_count", "week_index < " + (songPlayCountDatabase.weekIndex - 51), (String[])null);
                final Cursor query = writableDatabase.query("song_play_count", new String[] { "song_id" }, (String)null, (String[])null, (String)null, (String)null, (String)null);
                if (query != null && query.moveToFirst()) {
                    do {
                        // Each song id left in the table is rescored after the prune.
                        songPlayCountDatabase.updateScore(writableDatabase, query.getLong(0), false);
                    } while (query.moveToNext());
                }
                if (query != null) {
                    query.close();
                }
                songPlayCountDatabase.migrated = true;
                writableDatabase.setTransactionSuccessful();
                writableDatabase.endTransaction();
            }
        }

        Cursor cursor;
        // Returns at most 100 rows, highest play_count_score first.
        cursor = songPlayCountDatabase
                .getReadableDatabase()
                .query(
                        "song_play_count",
                        new String[] {"song_id"},
                        null,
                        null,
                        null,
                        null,
                        "play_count_score DESC",
                        String.valueOf(100));
        try {
            songIdList = MediaStoreQuery.readSongIds(context, cursor, cursor.getColumnIndex("song_id"));
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
        cursor.close();
        if (songIdList != null) {
            final ArrayList ids = songIdList.ids;
            // Each id in the list has its play-count rows deleted by song id, one delete per id.
            // The ids must be Long, or the cast throws.
            if (ids != null && ids.size() > 0) {
                int size = ids.size();
                int i = 0;
                while (i < size) {
                    String[] whereArgs = new String[1];
                    Object id = ids.get(i);
                    i++;
                    final long longValue = (Long) id;
                    SQLiteDatabase writableDatabase = SongPlayCountDatabase.getInstance(context).getWritableDatabase();
                    whereArgs[0] = String.valueOf(longValue);
                    writableDatabase.delete("song_play_count", SongPlayCountDatabase.WHERE_SONG_ID, whereArgs);
                }
            }
        }
        return MediaStoreQuery.getSongsFromCursor(songIdList);
    }

    public MostPlayed(final Parcel parcel) {
        super(parcel);
    }

    public MostPlayed(final String title, final int id) {
        super(title, id);
    }
}
