/*
 * Serves the artist detail screen in two roles: as an ad refresh callback it closes the activity,
 * and as an activity result callback it shows a short toast when the launched flow returns
 * RESULT_OK.
 */
package app.playback.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.AdRefreshCallback;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.ArtistDetailActivity;

public final class ArtistDeleteResultHandler implements ActivityResultCallback, AdRefreshCallback {
    public final ArtistDetailActivity activity;

    public ArtistDeleteResultHandler(ArtistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Finishing here ends the artist screen as soon as onRefresh is invoked.
        activity.finish();
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Any result but RESULT_OK shows nothing.
        if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(activity, "Successfully deleted.", Toast.LENGTH_SHORT).show();
        }
    }
}
