package viewutil;

import android.view.View;

/** Sets left, top and right padding, keeping the bottom; only when something changes. */
public final class PaddingUtils {
    public static void updatePadding(View view, int left, int top, int right) {
        if (view.getPaddingLeft() != left || view.getPaddingTop() != top || view.getPaddingRight() != right) {
            view.setPadding(left, top, right, view.getPaddingBottom());
        }
    }
}
