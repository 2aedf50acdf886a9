package playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Saved playback positions, one per video, in preferences. The current video is kept there too, so
 * a new manager saves for the video the last one was given.
 */
public final class VideoPlaybackManager {
    public final SharedPreferences prefs;

    public VideoPlaybackManager(Context context) {
        this.prefs = context.getSharedPreferences("video_positions", Context.MODE_PRIVATE);
    }

    public void setVideo(Context context, Uri uri) {
        prefs.edit().putString("current", uri.toString()).apply();
    }

    public void savePosition(int position) {
        String current = prefs.getString("current", null);
        if (current != null) {
            prefs.edit().putLong(current, position).apply();
        }
    }

    public long getSavedPosition() {
        String current = prefs.getString("current", null);
        return current == null ? 0 : prefs.getLong(current, 0);
    }
}
