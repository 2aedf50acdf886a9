/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the full-screen stand-ins (interstitial, app-open): every load succeeds and every show reports shown
 * then dismissed. Both happen on a later turn of the main looper, as the SDK calls back
 * asynchronously (callers set the content callback right after show()).
 */
public abstract class FullScreenAds {
    private FullScreenContentCallback callback;

    /** No-fill error, the one the native and banner stand-ins report. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.callback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
