package app.callbacks;

import pager.PageChangeCallback;
import video.player.media.player.videomedia.tikitvideoplayer.activity.IntroActivity;

public final class IntroPageChangeListener extends PageChangeCallback {

    public final IntroActivity activity;
    public final String[] pages;

    public IntroPageChangeListener( IntroActivity activity, String[] pages ) {
        this.activity = activity;
        this.pages    = pages;
    }

    /**
     * On the last page the skip text is GONE and the next button VISIBLE; every other page is the
     * reverse. With 4 pages only position 3 shows the button.
     */
    @Override public final void onPageSelected( int position ) {
        int lastIndex = pages.length - 1;
        IntroActivity activity = this.activity;
        if( position == lastIndex ) {
            activity.skipText.setVisibility( 8 );
            activity.nextButton.setVisibility( 0 );
            return;
        }
        activity.skipText.setVisibility( 0 );
        activity.nextButton.setVisibility( 8 );
    }
}
