/*
 * An in-memory SQLite database stands behind a content provider so code reading MediaStore URIs
 * gets rows the tests wrote. query, insert, delete and update first pass the URI through target,
 * which picks the table or membership sub-select to read, the row id, the list id, the table to
 * write and the list column. where and args then add the id filter and the list-id argument. Each
 * write notifies observers of the URI and query cursors are registered on it, so changes reach
 * them. openFile serves the file named by a row's _data, and call answers with a PendingIntent.
 */
package video.player.media.player.videomedia.tikitvideoplayer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * MediaStore of the tests (authority "media"), shared by every area: audio rows
 * (external/audio/media, also answered for external/file), playlists and genres with their members
 * (…/playlists/#/members, …/genres/#/members: the audio columns plus audio_id, play_order), held in
 * an in-memory SQLite DB. {@link #install()} registers it; {@link #addSong} writes a tiny silent
 * PCM WAV (8 kHz, 16-bit, mono) and inserts its row. Video rows (external/video/media, table video): {@link #addVideo}.
 */
public class TestMediaProvider extends ContentProvider {
    /**
     * Public so tests can read or write tables directly; created in onCreate, so each installed
     * provider starts empty.
     */
    public SQLiteDatabase db;

    /**
     * Creates the provider, registers it under authority "media" and runs onCreate; the returned
     * instance is the one the resolver reaches.
     */
    public static TestMediaProvider install() {
        return Robolectric.setupContentProvider(TestMediaProvider.class, "media");
    }

    @Override
    public boolean onCreate() {
        // create(null) gives an in-memory database that lives only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        // is_music defaults to 1 and mime_type to audio/x-wav, so rows inserted without them still
        // carry music values.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, track INTEGER DEFAULT 0,"
                + " duration INTEGER DEFAULT 0, _data TEXT, album_id INTEGER DEFAULT 0, album TEXT, artist_id INTEGER DEFAULT 0,"
                + " artist TEXT, is_music INTEGER DEFAULT 1, date_added INTEGER DEFAULT 0, year INTEGER DEFAULT 0,"
                + " mime_type TEXT DEFAULT 'audio/x-wav', _display_name TEXT, _size INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
                + " date_added INTEGER DEFAULT 0, date_modified INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER,"
                + " playlist_id INTEGER, play_order INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE genre_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER, genre_id INTEGER)");
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _data TEXT, duration INTEGER DEFAULT 0,"
                + " _size INTEGER DEFAULT 0, date_added INTEGER DEFAULT 0, date_modified INTEGER DEFAULT 0, bucket_id TEXT,"
                + " bucket_display_name TEXT, width INTEGER DEFAULT 0, height INTEGER DEFAULT 0,"
                + " mime_type TEXT DEFAULT 'video/mp4', resolution TEXT, album TEXT)");
        return true;
    }

    /**
     * Writes title.wav (durationMs of silence) under the app's external Music dir and inserts its
     * row; returns the row id.
     */
    public long addSong(String title, String artist, long artistId, String album, long albumId, int track, int durationMs) {
        // A second song with the same title overwrites the same file.
        File file = writeWav(new File(getContext().getExternalFilesDir(null), "Music"), title + ".wav", durationMs);
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("artist_id", artistId);
        values.put("album", album);
        values.put("album_id", albumId);
        values.put("track", track);
        values.put("duration", durationMs);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("_size", file.length());
        // date_added is stored in seconds, as MediaStore does.
        values.put("date_added", System.currentTimeMillis() / 1000);
        return db.insert("audio", null, values);
    }

    /**
     * Writes a tiny file title.mp4 under the app's external Movies/bucketName dir and inserts its video row (external/video/media)
     * in bucket bucketId, added at dateAdded (seconds); returns the row id.
     */
    public long addVideo(String title, String bucketId, String bucketName, int durationMs, long dateAdded) {
        // The video file is a 10 ms WAV named .mp4 (160 data bytes plus the 44-byte header, 204
        // bytes); durationMs is only stored in the row and never matches the file.
        File file = writeWav(new File(getContext().getExternalFilesDir(null), "Movies/" + bucketName), title + ".mp4", 10);
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("_data", file.getAbsolutePath());
        values.put("duration", durationMs);
        values.put("_size", file.length());
        values.put("date_added", dateAdded);
        values.put("date_modified", dateAdded);
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", bucketName);
        return db.insert("video", null, values);
    }

    public static File writeWav(File dir, String name, int durationMs) {
        dir.mkdirs();
        File file = new File(dir, name);
        // At 8000 samples/s of 2 bytes, each millisecond takes 16 bytes: 3000 ms gives 48000 data
        // bytes and a 48044-byte file.
        int dataSize = durationMs * 16;
        // Standard 44-byte PCM WAV header, little-endian: RIFF size of 36 plus the data size, a
        // 16-byte fmt chunk for format 1 (PCM), one channel, 8000 Hz, 16000 bytes/s, 2-byte frames
        // of 16 bits, then the data chunk size.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            // All-zero samples, so the audio is silence.
            out.write(new byte[dataSize]);
        } catch (IOException e) {
            // I/O errors are rethrown unchecked so test setup fails at once.
            throw new RuntimeException(e);
        }
        return file;
    }

    /**
     * Table (or member sub-select, whose one argument is the list id) for a URI, and the row id it
     * names, if any.
     */
    private String[] target(Uri uri) {
        // Result slots: [0] table or sub-select to read, [1] row or member id, [2] list id (member
        // URIs only), [3] table to write, [4] column holding the list id. A path with a video
        // segment uses the video table and the segment two after it as the id, e.g.
        // external/video/media/4 gives id 4.
        List<String> s = uri.getPathSegments();
        if (s.indexOf("video") >= 0) {
            int v = s.indexOf("video");
            return new String[]{"video", s.size() > v + 2 ? s.get(v + 2) : null, null, "video", null};
        }
        // With no audio segment i is -1, kind falls back to media and the id is the third segment,
        // so external/file/7 reads audio row 7.
        int i = s.indexOf("audio");
        String kind = i >= 0 && s.size() > i + 1 ? s.get(i + 1) : "media";
        String listId = i >= 0 ? (s.size() > i + 2 ? s.get(i + 2) : null) : (s.size() > 2 ? s.get(2) : null);
        // The i >= 0 test stops i = -1 from reading s.get(2) as members. Example:
        // external/audio/playlists/5/members/9 gives the playlist sub-select, member 9, list 5,
        // playlist_members and playlist_id.
        if (s.size() > i + 3 && i >= 0 && s.get(i + 3).equals("members")) {
            String member = s.size() > i + 4 ? s.get(i + 4) : null;
            return kind.equals("playlists")
                    ? new String[]{"(SELECT a.*, m._id AS member_id, m.audio_id, m.play_order, m.playlist_id FROM audio a"
                            + " JOIN playlist_members m ON a._id = m.audio_id WHERE m.playlist_id = ?)", member, listId, "playlist_members", "playlist_id"}
                    : new String[]{"(SELECT a.*, m._id AS member_id, m.audio_id, m.genre_id FROM audio a"
                            + " JOIN genre_members m ON a._id = m.audio_id WHERE m.genre_id = ?)", member, listId, "genre_members", "genre_id"};
        }
        // Any other kind, media included, maps to the audio table.
        String table = kind.equals("playlists") ? "playlists" : kind.equals("genres") ? "genres" : "audio";
        return new String[]{table, listId, null, table, null};
    }

    /**
     * Prepends the list id because the sub-select's ? comes before any ? in the caller's
     * selection: args("5", ["x"]) gives ["5", "x"]; a null first returns rest as it is.
     */
    private static String[] args(String first, String[] rest) {
        if (first == null) return rest;
        String[] all = new String[(rest == null ? 0 : rest.length) + 1];
        all[0] = first;
        if (rest != null) System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    /**
     * Parsing the id as a long puts only a number into the SQL and throws NumberFormatException on
     * anything else. where("_id", "3", "title = ?") gives "_id = 3 AND (title = ?)"; the
     * parentheses keep an OR in the selection inside the filter.
     */
    private static String where(String idColumn, String id, String selection) {
        if (id == null) return selection;
        String byId = idColumn + " = " + Long.parseLong(id);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] t = target(uri);
        Cursor cursor;
        // Member queries match the membership row's _id, exposed as member_id, not the audio row's
        // _id.
        if (t[2] != null) {
            cursor = db.query(t[0], projection, where("member_id", t[1], selection), args(t[2], selectionArgs), null, null, sortOrder);
        } else {
            cursor = db.query(t[0], projection, where("_id", t[1], selection), selectionArgs, null, null, sortOrder);
        }
        // Registering the cursor on the URI lets notifyChange from the write methods reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] t = target(uri);
        // For member URIs the list column is filled from the path so the row joins that list; the
        // row goes into the membership table, not the sub-select.
        if (t[2] != null) {
            values.put(t[4], Long.parseLong(t[2]));
        }
        long id = db.insert(t[3], null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The new id is appended to the request URI, e.g. …/playlists/5/members with id 3 gives
        // …/playlists/5/members/3.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        // Member deletes are limited to the path's list and, when given, its member id: the nested
        // where builds playlist_id = 5 AND (_id = 9 AND (selection)).
        int n = t[2] != null
                ? db.delete(t[3], where(t[4], t[2], where("_id", t[1], selection)), selectionArgs)
                : db.delete(t[3], where("_id", t[1], selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        if ("true".equals(uri.getQueryParameter("move"))) {
            // Playlists.Members.moveItem: the member at play position t[1] moves to position play_order.
            List<Long> order = new java.util.ArrayList<>();
            // Member ids in play order; removing at position t[1] and inserting at play_order
            // reorders them, e.g. [a, b, c] with t[1] 0 and play_order 2 becomes [b, c] then [b,
            // c, a].
            Cursor c = db.rawQuery("SELECT _id FROM playlist_members WHERE playlist_id = ? ORDER BY play_order", new String[]{t[2]});
            while (c.moveToNext()) order.add(c.getLong(0));
            c.close();
            order.add(values.getAsInteger("play_order"), order.remove(Integer.parseInt(t[1])));
            // Each member is renumbered 0 to n-1, which also removes gaps and duplicate play_order
            // values; a position out of range throws IndexOutOfBoundsException.
            for (int i = 0; i < order.size(); i++) db.execSQL("UPDATE playlist_members SET play_order = ? WHERE _id = ?", new Object[]{i, order.get(i)});
            getContext().getContentResolver().notifyChange(uri, null);
            // A move always reports one changed row.
            return 1;
        }
        // Same filtering as delete, applied to the table to write.
        int n = t[2] != null
                ? db.update(t[3], values, where(t[4], t[2], where("_id", t[1], selection)), selectionArgs)
                : db.update(t[3], values, where("_id", t[1], selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    /**
     * The file of an audio row (its _data), for players that open the content URI.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Reuses query, so any URI query accepts works here; the file is opened read-only whatever
        // mode is asked for, and a URI with no row throws FileNotFoundException.
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** Delete requests (MediaStore.createDeleteRequest) asked for so far. */
    public int deleteRequests;

    /**
     * MediaStore.createDeleteRequest (Android 11+) asks the provider for the system's confirmation
     * PendingIntent; this one opens nothing. Tests grant it by deleting the row and dispatching RESULT_OK.
     */
    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        // Every method gets the same result; only create_delete_request raises the counter.
        if ("create_delete_request".equals(method)) deleteRequests++;
        android.os.Bundle result = new android.os.Bundle();
        // An explicit mutability flag is required for PendingIntents when targeting Android 12 or
        // later.
        result.putParcelable("result", android.app.PendingIntent.getActivity(getContext(), 0,
                new android.content.Intent("test.media.DELETE"), android.app.PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
