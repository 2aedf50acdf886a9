/*
 * Static helpers for activities: applying the saved language to resources, formatting millisecond
 * durations, and throwing IllegalStateException.
 */
package utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.config.AppPreferences;

public abstract class ActivityThemeUtils {
    /** Applies the saved language (selectedLanguage) to the activity's resources; none saved keeps the device locale. */
    public static void applySettings(Activity activity) {
        new AppPreferences(activity);
        String lang = AppPreferences.prefs.getString("selectedLanguage", null);
        // A blank or missing saved value returns before the configuration is touched.
        if (lang == null || lang.trim().isEmpty()) {
            return;
        }
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang));
        // updateConfiguration changes this Resources in place, so only strings loaded afterwards
        // use the new language.
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour. */
    public static String formatDuration(int millis) {
        // Integer division drops leftover milliseconds: 3,725,999 ms is 3725 s, giving 1:02:05,
        // while 65,000 ms gives 01:05.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
