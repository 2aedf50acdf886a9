/*
 * Wraps the API 28 call for the top safe inset of a display cutout.
 */
package displaycompat;

import android.view.DisplayCutout;

/** DisplayCutout call of API 28. */
public final class CutoutCompat {
    public static int getSafeInsetTop(DisplayCutout cutout) {
        return cutout.getSafeInsetTop();
    }
}
