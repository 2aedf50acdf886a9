package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the four views activity/VideoActivity keeps: back arrow, banner container, banner shimmer
 * and pager.
 */
public final class VideoBinding {
    public ImageView backArrow;
    public LinearLayout adLayout;
    public ShimmerFrameLayout shimmerContainer;
    public ViewPager viewPager;
}
