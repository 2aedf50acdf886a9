/*
 * Holds the nine views of the main screen as final fields that the constructor sets once and that
 * are never reassigned. Nothing here looks the views up or checks them for null.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of activity_main that MainActivity keeps; the root is the content view.
 */
public final class MainBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final LinearLayout adLayout;
    public final ShimmerFrameLayout shimmerContainer;
    public final ViewPager viewPager;
    /**
     * The three video cards are told apart only by their suffix. The dots container is a
     * RelativeLayout, unlike the other containers.
     */
    public final LinearLayout videoCard;
    public final LinearLayout videoCard2;
    public final LinearLayout videoCard3;
    public final RelativeLayout dotsContainer;

    public MainBinding(LinearLayout root, ImageView backButton, LinearLayout adLayout, ShimmerFrameLayout shimmerContainer,
            ViewPager viewPager, LinearLayout videoCard, LinearLayout videoCard2, LinearLayout videoCard3, RelativeLayout dotsContainer) {
        this.root = root;
        this.backButton = backButton;
        this.adLayout = adLayout;
        this.shimmerContainer = shimmerContainer;
        this.viewPager = viewPager;
        this.videoCard = videoCard;
        this.videoCard2 = videoCard2;
        this.videoCard3 = videoCard3;
        this.dotsContainer = dotsContainer;
    }
}
