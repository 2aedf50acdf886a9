/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Behaviour shared by the full-screen stand-ins: every load succeeds and every show reports shown
 * then dismissed. Both happen on a later turn of the main looper, as the SDK calls back
 * asynchronously (callers set the content callback right after show()).
 */
public final class FullScreenAds {
    /** No-fill error, the one the native and banner stand-ins report. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void show(final Object ad) {
        post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = ad instanceof com.google.android.gms.ads.interstitial.InterstitialAd
                        ? ((com.google.android.gms.ads.interstitial.InterstitialAd) ad).getFullScreenContentCallback()
                        : ((com.google.android.gms.ads.appopen.AppOpenAd) ad).getFullScreenContentCallback();
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
