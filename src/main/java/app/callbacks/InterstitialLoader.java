/*
 * Runnable that requests the splash interstitial with a default AdRequest and the unit id in
 * AdConfig.splashInterstitialAdId. The result goes to an InterstitialLoadCallback tied back to
 * this loader's SplashActivity.
 */
package app.callbacks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;

public final class InterstitialLoader implements Runnable {
    public final SplashActivity activity;

    public InterstitialLoader(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        AdRequest build = new AdRequest.Builder().build();
        InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(InterstitialLoader.this);
        // The unit id is read when run executes, so it reflects whatever the config fetch last
        // stored.
        InterstitialAd.load(this.activity, AdConfig.splashInterstitialAdId, build, interstitialLoadCallback);
    }
}
