/*
 * Listens to load and click events for native ads requested through NativeAdLoader. A click calls
 * NativeAdLoader.loadNativeAd again with the stored activity, container and shimmer, so the shown
 * ad is replaced once the new one loads. A load failure hides the shimmer. Both branches of each
 * switch do the same work, so the type value does not change behaviour.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    /**
     * The loader passes 0 from loadNativeAd and 1 from loadNativeAdWithInterval.
     */
    public final int type;
    public final Activity activity;
    public final LinearLayout adContainer;
    public final ShimmerFrameLayout shimmerLayout;

    public NativeAdListener(int i, Activity activity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout) {
        this.type = i;
        this.activity = activity;
        this.adContainer = linearLayout;
        this.shimmerLayout = shimmerFrameLayout;
    }

    // A click loads a fresh native ad into the same container
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        switch (this.type) {
            case 0:
                super.onAdClicked();
                // The new request goes through canLoadAds again, so with ads disabled a click only
                // hides the shimmer.
                NativeAdLoader.loadNativeAd(this.activity, this.adContainer, this.shimmerLayout);
                return;
            default:
                super.onAdClicked();
                NativeAdLoader.loadNativeAd(this.activity, this.adContainer, this.shimmerLayout);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.type) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                // On failure the shimmer is removed from layout and the container
                // keeps whatever it already held.
                this.shimmerLayout.setVisibility(View.GONE);
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                this.shimmerLayout.setVisibility(View.GONE);
                return;
        }
    }
}
