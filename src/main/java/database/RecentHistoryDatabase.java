/*
 * Stores at most 100 recently played song ids behind one process-wide helper. Each play inserts or
 * replaces the song's row with the current time, then trims the table.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The songs last played, read by the RecentlyPlayed playlist: one row per song with the time it
 * was last played; only the newest 100 are kept.
 */
public final class RecentHistoryDatabase extends SQLiteOpenHelper {
    private static RecentHistoryDatabase instance;

    private RecentHistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    /**
     * The application context is held instead of the caller's, so a long-lived singleton does not
     * keep an Activity alive.
     */
    public static synchronized RecentHistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new RecentHistoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recent_history (song_id INTEGER PRIMARY KEY, time_played INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addSongId(long songId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("song_id", songId);
        values.put("time_played", System.currentTimeMillis());
        // song_id is the primary key, so replaying a song replaces its row and moves it to the
        // newest time instead of adding a duplicate.
        db.insertWithOnConflict("recent_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Keeps only the 100 newest rows by time_played: adding a 101st distinct song deletes the
        // one played longest ago.
        db.delete("recent_history", "song_id NOT IN (SELECT song_id FROM recent_history ORDER BY time_played DESC LIMIT ?)", new String[]{"100"});
    }
}
