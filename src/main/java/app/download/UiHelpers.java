/*
 * Static string, map and color helpers with no shared state.
 */
package app.download;

import android.widget.TextView;

import java.util.HashMap;

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;

public abstract class UiHelpers {

    /**
     * For example, "ab" hashes to 3105, so hashCombine(1, 31, "ab") is 3106 × 31 = 96286; larger
     * values wrap around in int.
     */
    public static int hashCombine(int initial, int multiplier, String value) {
        return (value.hashCode() + initial) * multiplier;
    }

    /**
     * Returns defaultValue, not the value the map held before the put.
     */
    public static Integer putAndReturn(int value, HashMap map, Integer key, int defaultValue) {
        map.put(key, value);
        return defaultValue;
    }

    public static String concatStrings(String prefix, String separator, String suffix, String suffix2) {
        return new StringBuilder(prefix)
                .append(separator)
                .append(suffix)
                .append(suffix2)
                .toString();
    }

    /**
     * Returns the builder so callers can append more; ("n=", "s", 5) gives "n=5s".
     */
    public static StringBuilder buildStringWithLong(String prefix, String suffix, long number){
        return new StringBuilder(prefix)
                .append(number)
                .append(suffix);
    }

    /**
     * color is a resource id, resolved through the activity's resources.
     */
    public static void setColorFromResource(VideoActivity videoActivity, int color, TextView textView) {
        int textColor = videoActivity.getResources().getColor(color);
        textView.setTextColor(textColor);
    }
}
