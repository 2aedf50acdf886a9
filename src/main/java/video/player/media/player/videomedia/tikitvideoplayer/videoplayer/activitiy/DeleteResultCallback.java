package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import app.ads.AdRefreshCallback;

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
        // -1 is Activity.RESULT_OK. A cancelled request shows no message and keeps the row.
        if (activityResult.getResultCode() == -1) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Successfully deleted.", 0).show();
            // The granted request removed the file; reloading drops its row.
            new LoadVideosTask(activity).execute();
        }
    }
}
