/*
 * Answers every ViewPager page callback with nothing, so adding it to the pager changes no
 * behaviour.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {}
}
