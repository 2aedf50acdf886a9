package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import java.io.File;
import java.util.Collections;

import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.SubVideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.VideoListFragment;

/**
 * The row menu of VideoAdapter. information shows the video's details; delete removes the file
 * from MediaStore. From Android 11 the system asks first: SubVideoActivity sends the request
 * through its deleteLauncher (the list reloads when it is granted), other screens send it
 * directly and drop the row.
 */
public final class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoMenuItemClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (position < 0 || position >= adapter.items.size()) {
            return false;
        }
        VideoInfo video = (VideoInfo) adapter.items.get(position);
        if (item.getItemId() == R.id.information) {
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
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent request = MediaStore.createDeleteRequest(adapter.context.getContentResolver(), Collections.singletonList(uri));
            if (adapter.context instanceof SubVideoActivity) {
                ((SubVideoActivity) adapter.context).deleteLauncher.launch(new IntentSenderRequest.Builder(request.getIntentSender()).build());
                return true;
            }
            try {
                adapter.context.startIntentSenderForResult(request.getIntentSender(), 0, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                return true;
            }
        } else {
            adapter.context.getContentResolver().delete(uri, null, null);
            new File(video.path).delete();
            Toast.makeText(adapter.context, "Successfully deleted.", Toast.LENGTH_SHORT).show();
        }
        adapter.items.remove(position);
        if (adapter.owner instanceof VideoListFragment) {
            ((VideoListFragment) adapter.owner).allVideos.remove(video);
        }
        adapter.notifyItemRemoved(position);
        return true;
    }
}
