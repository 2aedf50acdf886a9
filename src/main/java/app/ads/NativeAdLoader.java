/*
 * Requests native ads into a LinearLayout placeholder and binds ad content to views. loadNativeAd
 * requests on each call that AdConfig.canLoadAds allows. loadNativeAdWithInterval shares one
 * static counter across callers and requests only on the call where the counter equals
 * AdConfig.interval, hiding the shimmer otherwise. Both pair NativeAdLoadedCallback for the loaded
 * ad with NativeAdListener, whose click handler calls loadNativeAd again. populateNativeAdView is
 * a standalone binder for a NativeAdView that has media, headline, body, call to action, icon and
 * advertiser views.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.config.AdConfig;
import video.player.media.player.videomedia.tikitvideoplayer.R;

public abstract class NativeAdLoader {
    /**
     * Static and process-wide, so calls from different screens advance one count; it returns to 0
     * only when an increment makes it equal AdConfig.maxCount.
     */
    public static int adCounter;

    public static void loadNativeAd(final Activity activity, final LinearLayout linearLayout, final ShimmerFrameLayout shimmerFrameLayout) {
        // With ads disabled, no request is made and the shimmer is collapsed.
        if (!AdConfig.canLoadAds(activity)) {
            shimmerFrameLayout.setVisibility(View.GONE);
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.nativeAdUnitId);
        // Type 0 marks requests from this method for both the loaded callback and the listener.
        builder.forNativeAd(new NativeAdLoadedCallback(0, activity, linearLayout, shimmerFrameLayout));
        AdLoader.Builder withAdListener = builder.withAdListener(new NativeAdListener(0, activity, linearLayout, shimmerFrameLayout));
        withAdListener.build().loadAd(new AdRequest.Builder().build());
    }

    // Loads an ad only when the call counter hits the interval; the counter wraps at maxCount
    public static void loadNativeAdWithInterval(final Activity activity, final LinearLayout linearLayout, final ShimmerFrameLayout shimmerFrameLayout) {
        if (!AdConfig.canLoadAds(activity)) {
            shimmerFrameLayout.setVisibility(View.GONE);
            return;
        }
        // Example with interval 3 and maxCount 5: calls 1 and 2 only hide the shimmer, call 3
        // requests, calls 4 and 5 hide it, and call 5 resets to 0, so the next request is call 8.
        // An interval above maxCount is never reached.
        int i = adCounter + 1;
        adCounter = i;
        if (i == AdConfig.interval) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.nativeAdUnitId);
            // Type 1 marks interval-driven requests.
            builder.forNativeAd(new NativeAdLoadedCallback(1, activity, linearLayout, shimmerFrameLayout));
            AdLoader.Builder withAdListener = builder.withAdListener(new NativeAdListener(1, activity, linearLayout, shimmerFrameLayout));
            withAdListener.build().loadAd(new AdRequest.Builder().build());
        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
        }
        // The reset check runs after the request decision, so when interval equals maxCount the
        // call that reaches it still loads before the reset.
        if (adCounter == AdConfig.maxCount) {
            adCounter = 0;
        }
    }

    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        // Lifecycle callbacks are attached only for video content.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            VideoController videoController = nativeAd.getMediaContent().getVideoController();
            videoController.setVideoLifecycleCallbacks(new VideoStateListener());
        }
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        // Unlike NativeAdLoadedHandler, this binder also fills an advertiser view, so the layout
        // must contain ad_advertiser.
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            // Missing text stays INVISIBLE and keeps its space so the layout does not shift,
            // while a missing icon is GONE and collapses.
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        // The advertiser text is set before the view is made visible; a missing advertiser stays
        // INVISIBLE and keeps its space.
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called last, after all asset views are registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }
}
