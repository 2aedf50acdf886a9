/*
 * Redraws its drawable on every animator frame, so draw reads the new animated fraction and moves
 * the gradient.
 */
package app.shimmer;

import android.animation.ValueAnimator;

public final class ShimmerUpdateListener
implements ValueAnimator.AnimatorUpdateListener {
    public final ShimmerDrawable drawable;

    public ShimmerUpdateListener(ShimmerDrawable shimmerDrawable) {
        this.drawable = shimmerDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.drawable.invalidateSelf();
    }
}
