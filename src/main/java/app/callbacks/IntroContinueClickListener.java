/*
 * Handles the intro's continue button. With ads on, it shows a blocking wait dialog and starts
 * loading an interstitial whose callback takes over navigation; otherwise it goes straight to
 * StartActivity and finishes the intro.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.config.AdConfig;
import video.player.media.player.videomedia.tikitvideoplayer.activity.IntroActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class IntroContinueClickListener implements View.OnClickListener {

    public final IntroActivity activity;

    public IntroContinueClickListener( IntroActivity activity ) {
        this.activity = activity;
    }

    @Override public final void onClick( View view ) {
        boolean isAdEnabled = AdConfig.isAdEnabled;
        IntroActivity activity = this.activity;
        // An adFrequency of exactly 5 skips the ad even when ads are enabled.
        if( isAdEnabled && 5 != AdConfig.adFrequency ) {
            Dialog dialog = new Dialog( activity, 2132017975 );
            dialog.setContentView( LayoutInflater.from( activity ).inflate( 2131558531, null ) );
            // Not cancelable, so the dialog stays until IntroInterstitialLoadCallback dismisses it
            // on load or on failure.
            dialog.setCancelable( false );
            dialog.show();
            AdRequest request = new AdRequest.Builder().build();
            IntroInterstitialLoadCallback loadCallback = new IntroInterstitialLoadCallback( this, dialog );
            InterstitialAd.load( activity, AdConfig.interstitialAdUnitId, request, loadCallback );
            return;
        }
        // The direct path also finishes the intro so that it leaves the back stack.
        activity.startActivity( new Intent( activity, StartActivity.class ) );
        activity.finish();
    }
}
