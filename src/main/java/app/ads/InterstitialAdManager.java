package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.AdLoadHandler;
import app.config.AdConfig;

/**
 * Interstitial before an action. Every path ends in the callback's onRefresh(): after the ad
 * closes or fails to show (InterstitialFullScreenCallback mode 3), when it fails to load, or at
 * once when no ad is due.
 */
public abstract class InterstitialAdManager {
    /** Calls since the last wrap; an ad is due on call adShowPosition, the count wraps at clickCount. */
    public static int clickCounter;

    public static void showInterstitial(Activity activity, AdRefreshCallback callback) {
        int call = ++clickCounter;
        if (clickCounter >= AdConfig.clickCount) {
            clickCounter = 0;
        }
        if (call != AdConfig.adShowPosition || !AdConfig.canLoadAds(activity)) {
            callback.onRefresh();
            return;
        }
        InterstitialAd.load(activity, AdConfig.interstitialAdUnitId, new AdRequest.Builder().build(), new AdLoadHandler(activity, callback));
    }

    /** The same, when the "back" interstitial is switched on; else onRefresh() at once. */
    public static void showInterstitialIfEnabled(Activity activity, AdRefreshCallback callback) {
        if (!AdConfig.intBackAdShow) {
            callback.onRefresh();
            return;
        }
        showInterstitial(activity, callback);
    }
}
