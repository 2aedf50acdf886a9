/*
 * Continues an ad flow once a full-screen ad closes or cannot be shown, so the app moves on in
 * both outcomes. The mode selects which load callback created this instance and what comes next.
 * Mode 0 opens StartActivity and finishes the intro activity, modes 1 and 2 call openNextScreen on
 * the loader's activity, and 3 or any other value calls onRefresh on the AdLoadHandler's callback.
 * The two overrides take the same step per mode and differ only in where the superclass call sits.
 */
package app.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdLoadHandler;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

    /**
     * Held as the common AdLoadCallback type and cast per mode, so the mode must match the
     * concrete class passed in: IntroInterstitialLoadCallback for 0, AppOpenLoadCallback for 1,
     * InterstitialLoadCallback for 2 and AdLoadHandler for the rest.
     */
    public final AdLoadCallback callback;
    public final int            mode;

    public InterstitialFullScreenCallback( AdLoadCallback callback, int mode ) {
        this.mode     = mode;
        this.callback = callback;
    }

    @Override public final void onAdDismissedFullScreenContent() {
        switch( this.mode ) {
            case 0: {
                    IntroInterstitialLoadCallback callback = ( IntroInterstitialLoadCallback ) this.callback;
                    // Finishing after starting StartActivity removes the intro from the back
                    // stack, so pressing back on the start screen does not return to it.
                    callback.owner.activity.startActivity( new Intent( callback.owner.activity, StartActivity.class ) );
                    callback.owner.activity.finish();
                    super.onAdDismissedFullScreenContent();
                    return;
                }
            case 1: {
                    // Here the superclass call comes first; in the other modes of this method it
                    // comes after the next step.
                    super.onAdDismissedFullScreenContent();
                    AppOpenLoadCallback callback = ( AppOpenLoadCallback ) this.callback;
                    callback.loader.activity.openNextScreen();
                    return;
                }
            case 2: {
                    InterstitialLoadCallback callback = ( InterstitialLoadCallback ) this.callback;
                    callback.loader.activity.openNextScreen();
                    super.onAdDismissedFullScreenContent();
                    return;
                }
            case 3: {
                    AdLoadHandler handler = ( AdLoadHandler ) this.callback;
                    handler.callback.onRefresh();
                    super.onAdDismissedFullScreenContent();
                    return;
                }
            default: {
                    AdLoadHandler handler = ( AdLoadHandler ) this.callback;
                    handler.callback.onRefresh();
                    super.onAdDismissedFullScreenContent();
                    return;
                }
        }
    }

    @Override public final void onAdFailedToShowFullScreenContent( AdError adError ) {
        switch( this.mode ) {
            case 0: {
                    // On a show failure, every mode calls the superclass first and then takes the
                    // same step as on dismissal.
                    super.onAdFailedToShowFullScreenContent( adError );
                    IntroInterstitialLoadCallback callback = ( IntroInterstitialLoadCallback ) this.callback;
                    callback.owner.activity.startActivity( new Intent( callback.owner.activity, StartActivity.class ) );
                    callback.owner.activity.finish();
                    return;
                }
            case 1: {
                    super.onAdFailedToShowFullScreenContent( adError );
                    AppOpenLoadCallback callback = ( AppOpenLoadCallback ) this.callback;
                    callback.loader.activity.openNextScreen();
                    return;
                }
            case 2: {
                    super.onAdFailedToShowFullScreenContent( adError );
                    InterstitialLoadCallback callback = ( InterstitialLoadCallback ) this.callback;
                    callback.loader.activity.openNextScreen();
                    return;
                }
            case 3: {
                    super.onAdFailedToShowFullScreenContent( adError );
                    AdLoadHandler handler = ( AdLoadHandler ) this.callback;
                    handler.callback.onRefresh();
                    return;
                }
            default: {
                    super.onAdFailedToShowFullScreenContent( adError );
                    AdLoadHandler handler = ( AdLoadHandler ) this.callback;
                    handler.callback.onRefresh();
                    return;
                }
        }
    }
}
