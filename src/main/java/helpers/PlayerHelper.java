package helpers;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import checks.RangeChecks;

/**
 * Messages and vendor notch probes of the video player, and the player's last state code and
 * flag, which Back resets.
 */
public final class PlayerHelper {
    public static int stateCode;
    public static boolean stateFlag;

    public static void showSnackbar(View view, int textId, int duration) {
        Snackbar.make(view, textId, duration).show();
    }

    public static void showMessage(View view, int textId, int duration) {
        Snackbar.make(view, textId, duration).show();
    }

    /** com.huawei.android.util.HwNotchSizeUtil.hasNotchInScreen(); false where it is absent. */
    public static boolean hasHuaweiNotch(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) c.getMethod("hasNotchInScreen").invoke(c);
        } catch (Exception e) {
            return false;
        }
    }

    /** Width and height of the Huawei notch; {0, 0} where it cannot be read. */
    public static int[] getHuaweiNotchSize(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (int[]) c.getMethod("getNotchSize").invoke(c);
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /** The Oppo notch is 324 x 80 px by the vendor's documentation. */
    public static int[] getOppoNotchSize() {
        return new int[]{324, 80};
    }

    /** android.util.FtFeature.isFeatureSupport(0x20); false where it is absent. */
    public static boolean hasVivoNotch(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("android.util.FtFeature");
            return (Boolean) c.getMethod("isFeatureSupport", int.class).invoke(c, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasXiaomiNotch() {
        return "1".equals(RangeChecks.getSystemProperty("ro.miui.notch", "0"));
    }
}
