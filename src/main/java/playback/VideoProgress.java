package playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The saved resume position of one video file, as the history strip shows it.
 */
public final class VideoProgress {

    private final SharedPreferences prefs;
    private String key;

    public VideoProgress(Context context) {
        this.prefs = context.getSharedPreferences("video_positions", Context.MODE_PRIVATE);
    }

    public void load(Context context, Uri uri) {
        this.key = uri.toString();
    }

    public long getPosition() {
        return this.key == null ? 0 : this.prefs.getLong(this.key, 0);
    }
}
