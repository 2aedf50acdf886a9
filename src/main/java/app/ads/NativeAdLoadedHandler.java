/*
 * Renders a freshly loaded native ad into a LinearLayout in one of two ways chosen by type. Type 0
 * expects a BaseActivity, inflates ad_unified and fills headline, body, call to action and icon,
 * turning any binding error into a RuntimeException. Any other type expects a
 * LanguageSelectActivity, inflates ad_unified2 with a media view, hides fields the ad lacks and
 * ignores binding errors. In both branches the shimmer is hidden first and the container's old
 * children are replaced by the new ad view.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.callbacks.BaseActivity;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.activity.LanguageSelectActivity;

// The fields hold different objects depending on the type
public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    /**
     * 0 selects the BaseActivity layout; every other value selects the LanguageSelectActivity
     * layout with media.
     */
    public final int type;
    public final Object container;
    public final Object shimmerLayout;
    /**
     * Cast to BaseActivity for type 0 and to LanguageSelectActivity otherwise, so a mismatched
     * activity throws ClassCastException when the ad arrives.
     */
    public final Object activity;

    /**
     * For ad loads, shimmerLayout holds the ShimmerFrameLayout, activity the activity, container
     * the LinearLayout.
     */
    public NativeAdLoadedHandler(Object shimmerLayout, int type, Object activity, Object container) {
        // Argument order is shimmer, type, activity, container, which is how NativeAdHelper and
        // LanguageNativeAdHelper pass them.
        this.type = type;
        this.shimmerLayout = shimmerLayout;
        this.activity = activity;
        this.container = container;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ViewGroup viewGroup;
        switch (this.type) {
            case 0:
                ((ShimmerFrameLayout) this.shimmerLayout).setVisibility(View.GONE);
                // Inflating with a null parent gives a detached view that is added to the
                // container only at the end, so the XML root's layout params are not applied.
                NativeAdView nativeAdView = (NativeAdView) ((BaseActivity) this.activity).getLayoutInflater().inflate(R.layout.ad_unified, (ViewGroup) null);
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(2131361920));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(2131361921));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                // Unlike the other branch there are no null checks on text; a null headline, body
                // or call to action just leaves that TextView empty.
                try {
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                    ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    // A missing icon is GONE, so the icon's space collapses.
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any cast or lookup failure aborts the callback here, before the ad is
                    // attached, so the container keeps its previous content.
                    throw new RuntimeException(e);
                }
                // Registers the ad only after every asset view is assigned and filled.
                nativeAdView.setNativeAd(nativeAd);
                viewGroup = (LinearLayout) this.container;
                // Clearing first makes each load replace the earlier ad instead of stacking views
                // in the container.
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAdView);
                return;
            default:
                ((ShimmerFrameLayout) this.shimmerLayout).setVisibility(View.GONE);
                NativeAdView nativeAdView2 = (NativeAdView) ((LanguageSelectActivity) this.activity).getLayoutInflater().inflate(R.layout.ad_unified2, (ViewGroup) null);
                // Lifecycle callbacks are attached only when the ad carries video.
                if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
                    VideoController videoController = nativeAd.getMediaContent().getVideoController();
                    videoController.setVideoLifecycleCallbacks(new LanguageVideoStateListener());
                }
                // The media view must be registered before setMediaContent is called on it below.
                nativeAdView2.setMediaView((MediaView) nativeAdView2.findViewById(R.id.ad_media));
                nativeAdView2.setHeadlineView(nativeAdView2.findViewById(R.id.ad_headline));
                nativeAdView2.setBodyView(nativeAdView2.findViewById(R.id.ad_body));
                nativeAdView2.setCallToActionView(nativeAdView2.findViewById(R.id.ad_call_to_action));
                nativeAdView2.setIconView(nativeAdView2.findViewById(R.id.ad_app_icon));
                try {
                    ((TextView) nativeAdView2.getHeadlineView()).setText(nativeAd.getHeadline());
                    nativeAdView2.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    // A missing body or call to action becomes INVISIBLE and keeps its space,
                    // while a missing icon becomes GONE.
                    if (nativeAd.getBody() == null) {
                        nativeAdView2.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView2.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView2.getBodyView()).setText(nativeAd.getBody());
                    }
                    if (nativeAd.getCallToAction() == null) {
                        nativeAdView2.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView2.getCallToActionView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView2.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    if (nativeAd.getIcon() == null) {
                        nativeAdView2.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView2.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView2.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e2) {
                }
                // Reached even after a swallowed exception, so a partly filled view is still
                // registered and shown.
                nativeAdView2.setNativeAd(nativeAd);
                viewGroup = (LinearLayout) this.container;
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAdView2);
                return;
        }
    }
}
