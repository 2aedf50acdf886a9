package app.ads;

import android.view.View;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener of NativeAdHelper (type 1) and LanguageNativeAdHelper (type 2): a failed load
 * removes the shimmer placeholder (the loaded case is handled by NativeAdLoadedHandler).
 */
public final class ShimmerAdListener extends AdListener {
    public final ShimmerFrameLayout shimmerLayout;
    public final int type;

    public ShimmerAdListener(ShimmerFrameLayout shimmerFrameLayout, int i) {
        this.shimmerLayout = shimmerFrameLayout;
        this.type = i;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.shimmerLayout.setVisibility(View.GONE);
    }
}
