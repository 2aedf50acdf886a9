/*
 * Handles the popup menu of one video row, whose position was fixed when the menu was built. The
 * info entry formats that row's VideoInfo into a dialog. The delete entry builds the video's
 * MediaStore content URI and either asks the system through an IntentSender or, before API 30,
 * deletes directly. Success always ends in deleted(). That method keeps three stores in step: the
 * adapter's item list, the owning VideoListFragment's allVideos list and the "video_history" JSON
 * list in the "VIDPlayer" preferences.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.SubVideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.VideoListFragment;

/**
 * The row menu of VideoAdapter. information shows the video's details; delete removes the file
 * from MediaStore. From Android 11 the system asks first: SubVideoActivity sends the request
 * through its deleteLauncher (the list reloads when it is granted), other screens through a
 * one-shot launcher that drops the row, and the video from the stored history, when it is granted.
 */
public final class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoAdapter adapter;
    /**
     * Index into adapter.items captured at construction; rows can be removed before the menu is
     * clicked, so it is rechecked on every click.
     */
    public final int position;

    public VideoMenuItemClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A stale index past the end (or negative) leaves the click unhandled instead of throwing
        // from get().
        if (position < 0 || position >= adapter.items.size()) {
            return false;
        }
        // items is untyped, so this cast assumes every row holds a VideoInfo.
        VideoInfo video = (VideoInfo) adapter.items.get(position);
        if (item.getItemId() == R.id.information) {
            // The arguments must follow the placeholder order of video_info_text. Duration is in
            // milliseconds and formatElapsedTime takes seconds, so 125000 ms becomes 125 s and
            // shows as "02:05".
            String message = adapter.context.getString(R.string.video_info_text, video.title, video.path,
                    Formatter.formatFileSize(adapter.context, video.size), DateUtils.formatElapsedTime(video.duration / 1000),
                    video.width, video.height, video.date);
            new AlertDialog.Builder(adapter.context).setTitle(R.string.video_info_title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).show();
            return true;
        }
        if (item.getItemId() != R.id.delete) {
            return false;
        }
        // The MediaStore row id picks the item, so id 42 gives the external video collection URI
        // ending in /42.
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.id);
        // From API 30 (R) the app asks the system to delete instead of deleting itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // createDeleteRequest removes nothing; it returns a PendingIntent for a confirmation
            // the user may refuse.
            PendingIntent request = MediaStore.createDeleteRequest(adapter.context.getContentResolver(), Collections.singletonList(uri));
            IntentSenderRequest senderRequest = new IntentSenderRequest.Builder(request.getIntentSender()).build();
            // In SubVideoActivity the request goes to that activity's own launcher, and deleted()
            // is not called here, so the row is dropped only by that activity's result handling.
            if (adapter.context instanceof SubVideoActivity) {
                ((SubVideoActivity) adapter.context).deleteLauncher.launch(senderRequest);
                return true;
            }
            // A one-shot launcher: the row goes only when the user allows the system's request.
            ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
            // Registering on the registry directly, instead of through registerForActivityResult,
            // works after the screen has started but needs an explicit unregister. The key
            // includes the video id, so pending deletes of two different videos get separate
            // entries.
            launcher[0] = adapter.context.getActivityResultRegistry().register("delete_video_" + video.id,
                    new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                        // Unregistering comes first so the entry is released on every outcome,
                        // including a refusal.
                        launcher[0].unregister();
                        // Any result other than RESULT_OK, such as the user backing out, leaves
                        // list and history unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            deleted(video);
                        }
                    });
            launcher[0].launch(senderRequest);
        } else {
            // Below API 30 both the content row and the file at video.path are removed. deleted()
            // follows without looking at either return value.
            adapter.context.getContentResolver().delete(uri, null, null);
            new File(video.path).delete();
            deleted(video);
        }
        return true;
    }

    /** Drops the deleted video from this list, from the videos tab and from the stored history. */
    private void deleted(VideoInfo video) {
        // Toast text is fixed; it is shown once per call.
        Toast.makeText(adapter.context, "Successfully deleted.", Toast.LENGTH_SHORT).show();
        // The row is looked up again by equality rather than by position, because the list may
        // have shifted while the system dialog was open; if the video is gone already, only the
        // other stores are touched.
        int index = adapter.items.indexOf(video);
        if (index >= 0) {
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        }
        // allVideos is that fragment's own list, distinct from the adapter's items, so it is
        // pruned separately.
        if (adapter.owner instanceof VideoListFragment) {
            ((VideoListFragment) adapter.owner).allVideos.remove(video);
        }
        SharedPreferences prefs = adapter.context.getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A missing key yields "", and Gson returns null for empty input, which the null check
        // below covers.
        ArrayList history = gson.fromJson(prefs.getString("video_history", ""), new VideoListTypeToken().getType());
        // removeAll drops every entry equal to the video, not just the first, and the preference
        // is rewritten only when something was actually removed.
        if (history != null && history.removeAll(Collections.singleton(video))) {
            prefs.edit().putString("video_history", gson.toJson(history)).apply();
        }
    }
}
