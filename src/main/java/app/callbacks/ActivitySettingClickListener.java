/*
 * Performs one settings-screen action per click, chosen by the mode fixed at construction. Mode 0
 * opens the app's store details page, 1 goes back, 2 opens language selection, 3 shares a
 * recommendation text, and any other value opens the more-apps link. Every case starts an activity
 * or shows a message through the held ActivitySetting, then returns.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.config.AdConfig;
import video.player.media.player.videomedia.tikitvideoplayer.activity.ActivitySetting;
import video.player.media.player.videomedia.tikitvideoplayer.activity.LanguageSelectActivity;

public final class ActivitySettingClickListener implements View.OnClickListener {

    public final ActivitySetting activity;
    public final int             mode;

    public ActivitySettingClickListener( ActivitySetting activity, int mode ) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override public final void onClick( View view ) {
        ActivitySetting activity = this.activity;
        // Only modes 0 to 3 have their own cases, so an unexpected mode falls into the more-apps
        // branch rather than doing nothing.
        switch( this.mode ) {
            case 0: {
                    Intent intent = new Intent( "android.intent.action.VIEW" );
                    // The details URL is built from the running package name, so it follows
                    // whatever application id the build uses.
                    intent.setData( Uri.parse( "https://play.google.com/store/apps/details?id=" + activity.getPackageName() ) );
                    activity.startActivity( intent );
                    return;
                }
            case 1: {
                    activity.onBackPressed();
                    return;
                }
            case 2: {
                    Intent intent2 = new Intent( activity, LanguageSelectActivity.class );
                    // The isFromSetting extra, set to true, lets LanguageSelectActivity know which
                    // screen launched it.
                    intent2.putExtra( "isFromSetting", true );
                    activity.startActivity( intent2 );
                    return;
                }
            case 3: {
                    // Any exception while building or starting the share chooser is swallowed, so
                    // a failed share leaves the screen unchanged.
                    try {
                        Intent intent3 = new Intent( "android.intent.action.SEND" );
                        intent3.setType( "text/plain" );
                        intent3.putExtra( "android.intent.extra.SUBJECT", activity.getString( 2131951657 ) );
                        intent3.putExtra( "android.intent.extra.TEXT", "\n Highly Recommended This App \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n" );
                        activity.startActivity( Intent.createChooser( intent3, "choose one" ) );
                        return;
                    } catch( Exception unused ) {
                        return;
                    }
                }
            default: {
                    // The link is opened only when AdConfig reports a connection; offline, a short
                    // toast asks the user to try again.
                    if( AdConfig.isOnline( activity ) ) {
                        Intent startActivityIntent = new Intent( "android.intent.action.VIEW", Uri.parse( AdConfig.moreAppsUrl ) );
                        startActivityIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                        activity.startActivity( startActivityIntent );
                    } else {
                        Toast.makeText( activity, "Please Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT ).show();
                    }
                    return;
                }
        }
    }
}
