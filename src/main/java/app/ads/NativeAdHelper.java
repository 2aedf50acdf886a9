/*
 * Requests one native ad for a BaseActivity screen. If AdConfig.canLoadAds says no, the shimmer
 * placeholder is hidden and nothing is requested. Otherwise the loaded ad goes to
 * NativeAdLoadedHandler with type 0, which inflates ad_unified into the container, and load events
 * go to ShimmerAdListener.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.callbacks.BaseActivity;
import app.config.AdConfig;

public abstract class NativeAdHelper {
    public static void loadNativeAd(BaseActivity baseActivity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout) {
        if (!AdConfig.canLoadAds(baseActivity)) {
            shimmerFrameLayout.setVisibility(View.GONE);
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(baseActivity, AdConfig.nativeAdUnitId);
        builder.forNativeAd(new NativeAdLoadedHandler(shimmerFrameLayout, 0, baseActivity, linearLayout));
        builder.withAdListener(new ShimmerAdListener(shimmerFrameLayout, 1)).build().loadAd(new AdRequest.Builder().build());
    }
}
