/*
 * Swaps the intro's skip text for the next button on the final page, and swaps them back on every
 * other page.
 */
package app.callbacks;

import android.view.View;
import pager.PageChangeCallback;
import video.player.media.player.videomedia.tikitvideoplayer.activity.IntroActivity;

public final class IntroPageChangeListener extends PageChangeCallback {

    public final IntroActivity activity;
    public final String[] pages;

    public IntroPageChangeListener( IntroActivity activity, String[] pages ) {
        this.activity = activity;
        this.pages    = pages;
    }

    @Override public final void onPageSelected( int position ) {
        int lastIndex = pages.length - 1;
        IntroActivity activity = this.activity;
        // With 3 pages, position 2 hides skip and shows next; positions 0 and 1 do the reverse.
        if( position == lastIndex ) {
            activity.skipText.setVisibility( View.GONE );
            activity.nextButton.setVisibility( View.VISIBLE );
            return;
        }
        activity.skipText.setVisibility( View.VISIBLE );
        activity.nextButton.setVisibility( View.GONE );
    }
}
