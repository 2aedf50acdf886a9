package pager;

import androidx.viewpager2.widget.ViewPager2;

/** The ViewPager2 page callback the intro pages extend. */
public abstract class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
