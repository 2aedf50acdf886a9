/*
 * Handles main-screen taps by mode: 0 finishes MainActivity, 1 opens ActivitySetting, 2 selects
 * pager page 0, and any other value selects page 1.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import video.player.media.player.videomedia.tikitvideoplayer.activity.ActivitySetting;
import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;

public final class MainNavigationClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int          mode;

    public MainNavigationClickListener( MainActivity activity, int mode ) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override public final void onClick( View view ) {
        switch( this.mode ) {
            case 0: {
                    this.activity.finish();
                    return;
                }
            case 1: {
                    // The activity serves as the Context both for building the intent and for
                    // starting it.
                    Context context = this.activity;
                    context.startActivity( new Intent( context, ActivitySetting.class ) );
                    return;
                }
            case 2: {
                    this.activity.binding.viewPager.setCurrentItem( 0 );
                    return;
                }
            // Every mode outside 0 to 2 lands here, so an unknown mode switches to the second page
            // instead of doing nothing.
            default: {
                    this.activity.binding.viewPager.setCurrentItem( 1 );
                    return;
                }
        }
    }
}
