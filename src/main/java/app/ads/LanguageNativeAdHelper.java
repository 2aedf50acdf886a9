/*
 * Requests one native ad for the language selection screen. If AdConfig.canLoadAds refuses, the
 * shimmer placeholder is hidden and no request is sent. Otherwise an AdLoader built with the
 * shared native unit id passes the loaded ad to NativeAdLoadedHandler and load events to
 * ShimmerAdListener.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.config.AdConfig;
import video.player.media.player.videomedia.tikitvideoplayer.activity.LanguageSelectActivity;

public abstract class LanguageNativeAdHelper {
    public static void loadNativeAd(LanguageSelectActivity languageSelectActivity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout) {
        if (!AdConfig.canLoadAds(languageSelectActivity)) {
            shimmerFrameLayout.setVisibility(View.GONE);
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(languageSelectActivity, AdConfig.nativeAdUnitId);
        // Type 1 takes the handler's non-zero branch, which casts the activity to
        // LanguageSelectActivity and inflates ad_unified2 with a media view.
        builder.forNativeAd(new NativeAdLoadedHandler(shimmerFrameLayout, 1, languageSelectActivity, linearLayout));
        builder.withAdListener(new ShimmerAdListener(shimmerFrameLayout, 2)).build().loadAd(new AdRequest.Builder().build());
    }
}
