/*
 * Deletes the confirmed songs from storage and from the media store. It builds an id IN list from
 * the songs and queries the external audio table for each id and file path. It first removes every
 * matching song from the playback service, then deletes each file and, on success, its media store
 * row. Any failed file delete leads to one call to MusicUtils.handleDeleteFailure with the full
 * list, and a toast reports how many songs were deleted.
 */
package app.songdelete;

import app.musicplayer.ui.GridRecyclerFragment;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import model.Song;

import library.MediaStoreQuery;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;

import java.io.File;
import java.util.ArrayList;

// Positive-button callback of DeleteSongsDialog (type 0)
public final class SongDeleteAction
implements MaterialDialog.SingleButtonCallback {
    /**
     * onClick does not read type; it casts target to DeleteSongsDialog and argument to an
     * ArrayList of Song.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public SongDeleteAction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Stops when the dialog is no longer attached; after this check the work uses the static
        // DeleteSongsDialog.activity.
        if (((DeleteSongsDialog)this.target).getActivity() == null) {
            return;
        }
        AppCompatActivity activity = DeleteSongsDialog.activity;
        GridRecyclerFragment songHelper = DeleteSongsDialog.songHelper;
        String[] projection = new String[]{"_id", "_data"};
        // Example: ids 5, 9 and 12 give "_id IN (5,9,12)", with the comma skipped after the last
        // element.
        StringBuilder selection = new StringBuilder("_id IN (");
        ArrayList songs = (ArrayList)this.argument;
        for (int i = 0; i < songs.size(); ++i) {
            selection.append(((Song)songs.get(i)).id);
            if (i >= songs.size() - 1) continue;
            selection.append(",");
        }
        selection.append(")");
        try {
            Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection.toString(), null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Re-queries each row through MediaStoreQuery so removeSong gets a full Song;
                    // when nothing is found, Song.EMPTY is passed instead.
                    Cursor songCursor = MediaStoreQuery.makeSongCursor(activity, "_id=?", new String[]{String.valueOf(cursor.getLong(0))});
                    Song song = songCursor != null && songCursor.moveToFirst() ? MediaStoreQuery.songFromCursor(songCursor) : Song.EMPTY;
                    if (songCursor != null) {
                        songCursor.close();
                    }
                    MusicServiceHolder.removeSong(song);
                    cursor.moveToNext();
                }
                // Rewinds for the second pass, because the removal pass left the cursor after the
                // last row.
                cursor.moveToFirst();
                int deleted = 0;
                boolean failed = false;
                while (!cursor.isAfterLast()) {
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    try {
                        // The row is removed only when the file delete succeeds. Failed deletes
                        // hand the whole song list to handleDeleteFailure once, after the loop.
                        if (new File(path).delete()) {
                            activity.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), null, null);
                            ++deleted;
                        } else {
                            failed = true;
                        }
                        cursor.moveToNext();
                    }
                    catch (SecurityException securityException) {
                        cursor.moveToNext();
                    }
                    catch (NullPointerException nullPointerException) {
                        Log.e("MusicUtils", "Failed to find file " + path);
                        cursor.moveToNext();
                    }
                }
                if (failed) {
                    MusicUtils.handleDeleteFailure(songHelper, songs, activity);
                }
                if (deleted > 0) {
                    Toast.makeText(activity, activity.getString(2131951732, Integer.valueOf(deleted)), Toast.LENGTH_SHORT).show();
                }
                cursor.close();
            }
            return;
        }
        catch (SecurityException securityException) {
            return;
        }
    }
}
