/*
 * Receives the result of the app-open ad load that AppOpenLoader starts, and moves the splash flow
 * on in both outcomes. A failed load sends the splash screen straight on with openNextScreen. A
 * loaded ad is stored on the SplashActivity, shown over it, and given an
 * InterstitialFullScreenCallback in mode 1.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenLoader loader;

    public AppOpenLoadCallback(AppOpenLoader appOpenLoader) {
        super();
        this.loader = appOpenLoader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Splashh", "app open fail--");
        // A failed load continues the flow at once instead of waiting for an ad.
        this.loader.activity.openNextScreen();
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenLoader appOpenLoader = loader;
        SplashActivity splashActivity = appOpenLoader.activity;
        // Stored on the activity so that the show call and the callback setup below act on the
        // same ad object.
        splashActivity.appOpenAd = appOpenAd;
        Log.e("Spllashhh", "onAdLoaded.");
        splashActivity.appOpenAd.show(splashActivity);
        splashActivity.appOpenAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, 1));
    }
}
