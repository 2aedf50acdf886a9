/*
 * Keeps one process-wide SettingsStore over the app's default shared preferences.
 * getLibraryCategories reads the library_categories JSON with Gson and falls back to a fixed
 * five-category list. The two time helpers turn the Calendar read from prefs into milliseconds
 * since the start of the day or month, the month figure building on the day figure.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import library.CategoryType;
import library.LibraryCategory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class SettingsStore {
    public static SettingsStore instance;

    // Holds the shared preferences; the time helpers read it as a Calendar
    public Object prefs;

    /**
     * Created lazily on the first call; the application context is used so the store does not hold
     * an activity, and contexts passed on later calls are ignored.
     */
    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            SettingsStore store = new SettingsStore();
            store.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            instance = store;
        }

        return instance;
    }

    public long getMillisSinceMonthStart() {
        long timeOfDayMillis = getTimeOfDayMillis();
        Calendar calendar = (Calendar) prefs;
        // Only completed days count, hence the minus one: the 3rd at 10:00 gives 36,000,000 + 2 ×
        // 86,400,000 = 208,800,000.
        return timeOfDayMillis + (calendar.get(Calendar.DAY_OF_MONTH) - 1) * DateUtils.DAY_IN_MILLIS;
    }

    public long getTimeOfDayMillis() {
        Calendar calendar = (Calendar) prefs;
        // Example: 10:30:15.250 gives 36,000,000 + 1,800,000 + 15,000 + 250 = 37,815,250.
        return calendar.get(Calendar.HOUR_OF_DAY) * DateUtils.HOUR_IN_MILLIS +
                calendar.get(Calendar.MINUTE) * DateUtils.MINUTE_IN_MILLIS +
                calendar.get(Calendar.SECOND) * 1000 +
                calendar.get(Calendar.MILLISECOND);
    }

    public List<LibraryCategory> getLibraryCategories() {
        final String libraryCategoriesString = ((SharedPreferences) prefs).getString("library_categories", null);
        if (libraryCategoriesString != null) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(libraryCategoriesString, new LibraryCategoryListType().getType());
            } catch (JsonSyntaxException e) {
                // Malformed JSON is logged and falls through to the defaults below, as does a
                // missing key.
                e.printStackTrace();
            }
        }
        // A new default list is built on each call, in this order, and is not written back to
        // preferences.
        List<LibraryCategory> categories = new ArrayList<>(5);
        categories.add(new LibraryCategory(CategoryType.SONGS));
        categories.add(new LibraryCategory(CategoryType.ALBUMS));
        categories.add(new LibraryCategory(CategoryType.ARTISTS));
        categories.add(new LibraryCategory(CategoryType.GENRES));
        categories.add(new LibraryCategory(CategoryType.PLAYLISTS));
        return categories;
    }
}
