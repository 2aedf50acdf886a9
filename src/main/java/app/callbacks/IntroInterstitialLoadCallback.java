/*
 * Receives the interstitial load result for the intro screen and dismisses the wait dialog either
 * way. A loaded ad is stored on IntroActivity, shown when the lifecycle allows, and given mode 0
 * of InterstitialFullScreenCallback so that closing it opens StartActivity. A failed load opens
 * StartActivity at once.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import video.player.media.player.videomedia.tikitvideoplayer.activity.IntroActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class IntroInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final IntroContinueClickListener owner;
    public final Dialog dialog;

    public IntroInterstitialLoadCallback( IntroContinueClickListener owner, Dialog dialog ) {
        this.owner  = owner;
        this.dialog = dialog;
    }

    @Override public final void onAdLoaded( InterstitialAd interstitialAd ) {
        super.onAdLoaded( interstitialAd );
        IntroActivity activity = this.owner.activity;
        // Stored on the activity so the show and callback calls below go through the same field.
        activity.interstitialAd = interstitialAd;
        this.dialog.dismiss();
        // only show while the activity is at least started
        if( ( ( LifecycleRegistry ) activity.getLifecycle() ).getCurrentState().compareTo( Lifecycle.State.STARTED ) >= 0 ) {
            activity.interstitialAd.show( activity );
        }
        // Attached after the show call; mode 0 sends both dismissal and show failure on to
        // StartActivity.
        activity.interstitialAd.setFullScreenContentCallback( new InterstitialFullScreenCallback( this, 0 ) );
    }

    @Override public final void onAdFailedToLoad( LoadAdError loadAdError ) {
        super.onAdFailedToLoad( loadAdError );
        this.dialog.dismiss();
        IntroContinueClickListener continueListener = this.owner;
        // A failed load finishes the intro just like the no-ad path.
        continueListener.activity.startActivity( new Intent( continueListener.activity, StartActivity.class ) );
        continueListener.activity.finish();
    }
}
