/*
 * Fills a loaded native ad into a freshly inflated ad_unified2 NativeAdView through
 * NativeAdLoader.populateNativeAdView. It then swaps that view into the container in place of
 * whatever the container held, and hides the shimmer placeholder.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * NativeAdLoader's loaded listener (type 0 plain load, 1 interval load, same handling): the ad is
 * filled into an ad_unified2 view that replaces the container's content, and the shimmer goes.
 */
public final class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final int type;
    public final Activity activity;
    public final LinearLayout adContainer;
    public final ShimmerFrameLayout shimmerLayout;

    public NativeAdLoadedCallback(int i, Activity activity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout) {
        this.type = i;
        this.activity = activity;
        this.adContainer = linearLayout;
        this.shimmerLayout = shimmerFrameLayout;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The placeholder is hidden before the ad view is built, so it goes even if inflation or
        // filling throws.
        this.shimmerLayout.setVisibility(View.GONE);
        // Inflated with no parent, so the root's layout parameters take effect only when addView
        // attaches it.
        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified2, (ViewGroup) null);
        NativeAdLoader.populateNativeAdView(nativeAd, nativeAdView);
        // Clearing first means repeated loads into the same container replace the ad rather than
        // stack views.
        this.adContainer.removeAllViews();
        this.adContainer.addView(nativeAdView);
    }
}
