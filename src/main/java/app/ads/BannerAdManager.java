/*
 * Loads a standard-size AdMob banner into a screen's LinearLayout slot when AdConfig.canLoadAds
 * allows it. Otherwise, and on a failed load, only the shimmer placeholder is hidden and the slot
 * is left as it was. The banner is put into the slot only after it has loaded.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.config.AdConfig;

/** Banner into a screen's ad slot; the shimmer placeholder goes once the banner loads or fails. */
public abstract class BannerAdManager {
    public static void loadBanner(Activity activity, final LinearLayout linearLayout, final ShimmerFrameLayout shimmerFrameLayout) {
        // With ads off, no request is made; hiding the shimmer stops the placeholder from showing
        // forever.
        if (!AdConfig.canLoadAds(activity)) {
            shimmerFrameLayout.setVisibility(View.GONE);
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(AdConfig.bannerAdId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                shimmerFrameLayout.setVisibility(View.GONE);
                // The slot is cleared first so it holds just this banner.
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the slot keeps whatever it held; only the placeholder is removed.
                shimmerFrameLayout.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
