package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.musicplayer.ui.GridRecyclerFragment;
import model.Song;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * Texts and intents of the music screens.
 */
public final class MusicUtils {

    public static String getSongCountString(Context context, int songCount) {
        return context.getResources().getQuantityString(R.plurals.song_count, songCount, songCount);
    }

    public static String getAlbumCountString(Context context, int albumCount) {
        return context.getResources().getQuantityString(R.plurals.album_count, albumCount, albumCount);
    }

    /**
     * m:ss, or h:mm:ss from one hour on.
     */
    public static String getDurationString(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Sends the song's MediaStore uri (readable by the receiving app through the grant).
     */
    public static Intent getShareSongIntent(Song song, Context context) {
        return new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType("audio/*");
    }

    /**
     * A song file the app may not delete itself (Android 11+, another app's file): asks the user
     * through the system's delete request, launched with the songs fragment's resultLauncher.
     */
    public static void handleDeleteFailure(GridRecyclerFragment songHelper, List songs, AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<Uri> uris = new ArrayList<>();
            for (Object song : songs) {
                uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ((Song) song).id));
            }
            PendingIntent request = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            songHelper.resultLauncher.launch(new IntentSenderRequest.Builder(request.getIntentSender()).build());
        }
    }
}
