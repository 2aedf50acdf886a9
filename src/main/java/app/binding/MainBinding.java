package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of activity_main that MainActivity keeps; the root is the content view.
 */
public final class MainBinding {
    public final LinearLayout root;
    public final View backButton;
    public final View adLayout;
    public final View shimmerContainer;
    public final View viewPager;
    public final View videoCard;
    public final View videoCard2;
    public final View videoCard3;
    public final View dotsContainer;

    public MainBinding(LinearLayout root, View backButton, View adLayout, View shimmerContainer, View viewPager,
            View videoCard, View videoCard2, View videoCard3, View dotsContainer) {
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
