package ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AdRefreshCallback;
import app.callbacks.InterstitialFullScreenCallback;

/**
 * Load callback of InterstitialAdManager: a loaded ad is shown and, once it closes (or fails to
 * show), InterstitialFullScreenCallback mode 3 calls {@link #callback}; a failed load calls it at once.
 */
public final class AdLoadHandler extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final AdRefreshCallback callback;

    public AdLoadHandler(Activity activity, AdRefreshCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, 3));
        interstitialAd.show(this.activity);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.callback.onRefresh();
    }
}
