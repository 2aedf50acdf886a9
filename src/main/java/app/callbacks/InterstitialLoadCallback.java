/*
 * Receives the result of the splash interstitial load that InterstitialLoader starts. A failed
 * load moves the splash screen on at once. A loaded ad is kept in the static
 * SplashActivity.interstitialAd, shown only if the activity is at least started, and given an
 * InterstitialFullScreenCallback in mode 2.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialLoader loader;

    public InterstitialLoadCallback(InterstitialLoader interstitialLoader) {
        super();
        this.loader = interstitialLoader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.loader.activity.openNextScreen();
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // As a static field, the ad stays reachable after this callback returns, without going
        // through the activity instance.
        SplashActivity.interstitialAd = interstitialAd;
        ComponentActivity componentActivity = this.loader.activity;
        // Only show the ad while the activity is at least started
        if (((LifecycleRegistry) componentActivity.getLifecycle()).getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            // STARTED and RESUMED pass the check, while CREATED and lower states compare below it;
            // in those states the ad stays stored but is not shown here.
            SplashActivity.interstitialAd.show(componentActivity);
        }
        // Set whether or not the ad was shown above.
        SplashActivity.interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, 2));
    }
}
