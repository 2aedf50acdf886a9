package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import app.ads.AdRefreshCallback;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Serves SubVideoActivity twice: as the result callback for delete requests and as the ad callback
 * that closes the screen.
 */
public final class DeleteResultCallback implements ActivityResultCallback, AdRefreshCallback {
    public final SubVideoActivity activity;

    public DeleteResultCallback(SubVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.finish();
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // A cancelled request shows no message and keeps the row.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(activity, "Successfully deleted.", Toast.LENGTH_SHORT).show();
            // The granted request removed the file; reloading drops its row.
            new LoadVideosTask(activity).execute();
        }
    }
}
