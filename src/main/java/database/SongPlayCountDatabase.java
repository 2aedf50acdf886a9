package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Play counts read by the MostPlayed playlist: one row per song with its count, the week it was
 * last played and a score that falls with the weeks since then (a song not played for 52 weeks is
 * pruned by MostPlayed).
 */
public final class SongPlayCountDatabase extends SQLiteOpenHelper {
    public static final String WHERE_SONG_ID = "song_id=?";
    private static SongPlayCountDatabase instance;

    /**
     * Weeks since the epoch, fixed when the instance is made.
     */
    public final int weekIndex = (int) (System.currentTimeMillis() / (7L * 24 * 60 * 60 * 1000));
    /**
     * Set once MostPlayed has pruned and rescored the table in this process.
     */
    public boolean migrated;

    private SongPlayCountDatabase(Context context) {
        super(context, "song_play_count.db", null, 1);
    }

    public static synchronized SongPlayCountDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new SongPlayCountDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE song_play_count (song_id INTEGER PRIMARY KEY, week_index INTEGER NOT NULL, play_count INTEGER NOT NULL, play_count_score REAL NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Counts one play of the song.
     */
    public void increment(long songId) {
        updateScore(getWritableDatabase(), songId, true);
    }

    /**
     * Recomputes the song's score for this week; with bump, first counts one play this week. A
     * song with no row gets one only when bumped.
     */
    public void updateScore(SQLiteDatabase db, long songId, boolean bump) {
        String[] args = {String.valueOf(songId)};
        Cursor cursor = db.query("song_play_count", new String[]{"week_index", "play_count"}, WHERE_SONG_ID, args, null, null, null);
        int week = weekIndex;
        int count = 0;
        boolean exists = cursor.moveToFirst();
        if (exists) {
            week = bump ? weekIndex : cursor.getInt(0);
            count = cursor.getInt(1);
        }
        cursor.close();
        if (bump) {
            count++;
        } else if (!exists) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("song_id", songId);
        values.put("week_index", week);
        values.put("play_count", count);
        values.put("play_count_score", count * (52 - Math.min(52, weekIndex - week)) / 52f);
        db.insertWithOnConflict("song_play_count", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
