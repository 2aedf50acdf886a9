package app.playback.ui;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.AdRefreshCallback;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.ArtistDetailActivity;

/**
 * Handles both the delete request result and the refresh callback, which closes the activity.
 */
public final class ArtistDeleteResultHandler implements ActivityResultCallback, AdRefreshCallback {
    public final ArtistDetailActivity activity;

    public ArtistDeleteResultHandler(ArtistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.finish();
    }

    @Override
    public final void onActivityResult(Object obj) {
        final ArtistDetailActivity artistoSongsDetailActivity = activity;
        // -1 is Activity.RESULT_OK; any other result shows nothing. 0 is Toast.LENGTH_SHORT.
        if (((ActivityResult) obj).getResultCode() == -1) {
            Toast.makeText(artistoSongsDetailActivity, "Successfully deleted.", 0).show();
        }
    }
}
