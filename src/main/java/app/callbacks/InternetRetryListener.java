/*
 * Retry button handler for a dialog on the splash screen. With no network it shows a toast and
 * leaves the dialog open for another try. With a network it reruns the mode 0 DataLoadTask to
 * fetch the ad config, and then dismisses the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;

public final class InternetRetryListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SplashActivity activity;
    public final SplashActivity splash;

    /**
     * splash drives the restarted task, while activity is used for the network check and the
     * toast.
     */
    public InternetRetryListener(SplashActivity splash, SplashActivity activity, Dialog dialog) {
        this.splash = splash;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        if (!AdConfig.isNetworkAvailable(splashActivity)) {
            Toast.makeText(splashActivity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // doInBackground does not read the string argument.
        new DataLoadTask(this.splash).execute(new String[]{""});
        this.dialog.dismiss();
    }
}
