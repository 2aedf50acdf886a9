package app.songdelete;

import app.musicplayer.ui.GridRecyclerFragment;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.j_2;
import androidx.transition.E_2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import model.Song;

import mediastore.MediaStoreQuery;
import service.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;

import tasks.SongTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

// Shared callback; which work it does depends on type and the interface it is called through
public final class SongDeleteAction
implements MaterialDialog.SingleButtonCallback, SongTask, SynchronizationGuard.CriticalSection {
    public final int type;
    public final Object target;
    public final Object argument;

    public SongDeleteAction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Valid only when target and argument have these two types. Any other pairing throws
     * ClassCastException.
     */
    @Override
    public void cancelAndRun() {
        ((E_2)this.target).cancel();
        ((j_2)this.argument).run();
    }

    /**
     * The target must be an Uploader. Type 2 expects an Iterable argument, any other type a
     * HashMap.
     */
    @Override
    public Object execute() {
        switch (this.type) {
            case 2:
                return Uploader.e((Uploader)this.target, (Iterable)this.argument);
            default:
                return Uploader.h((Uploader)this.target, (HashMap)this.argument);
        }
    }

    /**
     * DeleteSongsDialog builds this with type 0: the target is the dialog and the argument is the
     * song list. Returns early if the fragment is detached.
     */
    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        if (((DeleteSongsDialog)this.target).getActivity() == null) {
            return;
        }
        // These static fields must be set before the click.
        AppCompatActivity activity = DeleteSongsDialog.activity;
        GridRecyclerFragment songHelper = DeleteSongsDialog.songHelper;
        String[] projection = new String[]{"_id", "_data"};
        // Song ids 3, 7 and 9 give "_id IN (3,7,9)". The ids are numbers, so no quoting is needed.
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
                // First pass removes every matched song from the player service before any file is
                // touched.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Cursor songCursor = MediaStoreQuery.makeSongCursor(activity, "_id=?", new String[]{String.valueOf(cursor.getLong(0))});
                    // A song that a fresh query no longer finds is passed on as Song.EMPTY.
                    Song song = songCursor != null && songCursor.moveToFirst() ? MediaStoreQuery.songFromCursor(songCursor) : Song.EMPTY;
                    if (songCursor != null) {
                        songCursor.close();
                    }
                    MusicServiceHolder.removeSong(song);
                    cursor.moveToNext();
                }
                // Second pass rewinds the same cursor, deleting each file and then its MediaStore
                // row.
                cursor.moveToFirst();
                int deleted = 0;
                while (!cursor.isAfterLast()) {
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    try {
                        // The row is removed only when the file delete succeeds. A failed delete
                        // hands the whole song list to handleDeleteFailure.
                        if (new File(path).delete()) {
                            activity.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), null, null);
                            ++deleted;
                        } else {
                            MusicUtils.handleDeleteFailure(songHelper, songs, activity);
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
                    if (deleted <= 0) continue;
                    Toast.makeText(activity, activity.getString(2131951732, Integer.valueOf(deleted)), 0).show();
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
