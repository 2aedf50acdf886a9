/*
 * Moves the intro pager forward one page per click and stops at the last page.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;


import video.player.media.player.videomedia.tikitvideoplayer.activity.IntroActivity;

/**
 * In mode 0, target is IntroActivity and extra is the page array. Other modes do nothing.
 */
public final class IntroNavigationClickListener implements View.OnClickListener {

    public final Object target;
    public final Object extra;
    public final int    mode;

    public IntroNavigationClickListener( int mode, Object target, Object extra ) {
        this.mode   = mode;
        this.target = target;
        this.extra  = extra;
    }

    @Override
    public final void onClick( View view ) {
        switch( this.mode ) {
            case 0: {
                    IntroActivity activity = ( IntroActivity ) this.target;
                    // The bound is the page array length minus one. With 3 pages, item 0 goes to 1
                    // and item 1 goes to 2, while on item 2 the test 2 < 2 fails and the pager
                    // stays where it is.
                    if( activity.introPager.getCurrentItem() < ( ( String[] ) this.extra ).length - 1 ) {
                        ViewPager2 pager = activity.introPager;
                        pager.setCurrentItem( pager.getCurrentItem() + 1 );
                    }
                    return;
                }
        }
    }
}
