/*
 * Runnable that requests an app-open ad for the SplashActivity with a default AdRequest and the
 * unit id held in AdConfig.openAdId. The result goes to an AppOpenLoadCallback that points back at
 * this loader's activity.
 */
package app.callbacks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;

public final class AppOpenLoader implements Runnable {
    public final SplashActivity activity;

    public AppOpenLoader(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        AdRequest build = new AdRequest.Builder().build();
        // AdConfig.openAdId is read when run executes, so any value the remote config fetch in
        // DataLoadTask stored before then is used.
        AppOpenAd.load(this.activity, AdConfig.openAdId, build, new AppOpenLoadCallback(AppOpenLoader.this));
    }
}
