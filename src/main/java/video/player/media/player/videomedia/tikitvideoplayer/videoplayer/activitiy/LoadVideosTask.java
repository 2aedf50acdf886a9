/*
 * Runs a MediaStore video query on a background thread, turns each row into a VideoInfo with
 * formatted details and date, and then fills either SubVideoActivity's list or the videos fragment
 * on the main thread. Which owner is used depends on the constructor: exactly one of activity and
 * fragment is non-null. The videos list is filled in doInBackground and read in onPostExecute only
 * after the background work has finished.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;

import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoAdapter;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.VideoListFragment;

/**
 * Reads the MediaStore videos (newest first) off the main thread: all of them for the videos tab,
 * or those of SubVideoActivity's bucket (all for the "All Video" id), then hands them to its owner.
 */
public final class LoadVideosTask extends AsyncTask<Void, Void, Void> {
    /**
     * Non-null only when built for SubVideoActivity; both methods cast it back to that type.
     */
    public final Object activity;
    public final VideoListFragment fragment;
    public final ContentResolver resolver;
    public final Context context;
    public final ArrayList<VideoInfo> videos = new ArrayList<>();

    public LoadVideosTask(SubVideoActivity activity) {
        this.activity = activity;
        this.fragment = null;
        this.resolver = activity.getContentResolver();
        // The application context is used for size formatting.
        this.context = activity.getApplicationContext();
    }

    public LoadVideosTask(VideoListFragment fragment, ContentResolver resolver) {
        this.activity = null;
        this.fragment = fragment;
        this.resolver = resolver;
        this.context = fragment.requireContext().getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String selection = null;
        String[] args = null;
        // A bucketId equal to String.valueOf(Integer.MIN_VALUE), "-2147483648", selects every
        // bucket, so no filter is added.
        if (activity != null && !String.valueOf(Integer.MIN_VALUE).equals(((SubVideoActivity) activity).bucketId)) {
            selection = "bucket_id=?";
            args = new String[]{((SubVideoActivity) activity).bucketId};
        }
        String[] projection = {"_id", "_data", "title", "duration", "_size", "date_modified", "bucket_display_name", "width", "height"};
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, args, "date_added DESC");
        // A null cursor leaves the list empty, and onPostExecute still runs with nothing to show.
        if (cursor == null) {
            return null;
        }
        while (cursor.moveToNext()) {
            VideoInfo video = new VideoInfo();
            video.id = cursor.getLong(0);
            video.path = cursor.getString(1);
            video.title = cursor.getString(2);
            // With no MediaStore title, the file name from the path is used.
            if (video.title == null) {
                video.title = new File(video.path).getName();
            }
            video.duration = cursor.getLong(3);
            video.size = cursor.getLong(4);
            video.dateModified = cursor.getLong(5);
            video.bucketName = cursor.getString(6);
            video.folder = video.bucketName;
            video.width = cursor.getInt(7);
            video.height = cursor.getInt(8);
            // Duration comes in milliseconds and is shown in seconds. For example, 125000 ms and
            // 1.2 MB give "2:05 | 1.2 MB".
            video.details = DateUtils.formatElapsedTime(video.duration / 1000) + " | " + Formatter.formatShortFileSize(context, video.size);
            // date_modified is in seconds, so it is scaled to milliseconds before formatting.
            video.date = DateFormat.format("dd MMM yyyy", video.dateModified * 1000).toString();
            videos.add(video);
        }
        cursor.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (activity != null) {
            SubVideoActivity subVideoActivity = (SubVideoActivity) activity;
            // The activity gets its own copy, which its new adapter displays.
            subVideoActivity.list = new ArrayList<>(videos);
            subVideoActivity.adapter = new VideoAdapter(subVideoActivity, subVideoActivity.viewMode, subVideoActivity.list, new VideoItemClickHandler(this, 0));
            subVideoActivity.recyclerView.setLayoutManager(new LinearLayoutManager(subVideoActivity));
            subVideoActivity.recyclerView.setAdapter(subVideoActivity.adapter);
            subVideoActivity.progressBar.setVisibility(View.GONE);
            if (!videos.isEmpty()) {
                // The title runnable is posted only when at least one video was found.
                subVideoActivity.runOnUiThread(new SetTitleRunnable(this));
            }
            return;
        }
        // The fragment may have left its activity while the query ran.
        if (fragment.getActivity() == null) {
            return;
        }
        // allVideos is a separate copy, while videoList is this task's own list, and sorting then
        // runs on the fragment.
        fragment.allVideos = new ArrayList<>(videos);
        fragment.videoList = videos;
        ((View) fragment.binding.first).setVisibility(View.GONE);
        fragment.applySortOrder();
    }
}
