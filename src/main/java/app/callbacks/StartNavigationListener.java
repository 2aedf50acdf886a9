/*
 * AdRefreshCallback for StartActivity whose onRefresh starts the next screen: VideoActivity for
 * mode 0 and MainActivity for any other mode. It only starts the new activity and does not finish
 * StartActivity, so back navigation returns to it.
 */
package app.callbacks;

import android.content.Intent;

import app.ads.AdRefreshCallback;

import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.VideoActivity;

public final class StartNavigationListener implements AdRefreshCallback {
    public final StartActivity activity;
    public final int mode;

    public StartNavigationListener(StartActivity startActivity, int i) {
        this.mode = i;
        this.activity = startActivity;
    }

    @Override
    public final void onRefresh() {
        switch (this.mode) {
            case 0:
                StartActivity startActivity = this.activity;
                startActivity.startActivity(new Intent(startActivity, VideoActivity.class));
                return;
            default:
                StartActivity startActivity2 = this.activity;
                startActivity2.startActivity(new Intent(startActivity2, MainActivity.class));
                return;
        }
    }
}
