package windowcompat;

import android.view.WindowManager;

/** Lets the window extend into the short-edge cutout (API 28). */
public final class LayoutParamsCompat {
    public static void setShortEdgesMode(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
