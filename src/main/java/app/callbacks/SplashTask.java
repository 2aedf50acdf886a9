/*
 * Two-step Runnable for splash ad setup. Mode 0 is started on a new thread; it initializes Mobile
 * Ads and then posts a mode 1 SplashTask to the UI thread, where showAdAndProceed is called.
 */
package app.callbacks;

import com.google.android.gms.ads.MobileAds;

import app.listeners.AdInitListener;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;

public final class SplashTask implements Runnable {
    public final SplashActivity activity;
    public final int mode;

    public SplashTask(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        switch (this.mode) {
            case 0:
                MobileAds.initialize(splashActivity, new AdInitListener(1));
                // Posting through runOnUiThread keeps showAdAndProceed on the main thread, not on
                // this worker thread.
                splashActivity.runOnUiThread(new SplashTask(splashActivity, 1));
                return;
            default:
                splashActivity.showAdAndProceed();
                return;
        }
    }
}
