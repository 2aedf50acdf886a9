package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The app's preferences holder: constructing it opens the app preferences into the static
 * {@code prefs} (keys selectedLanguage, IS_FIRST_TIME). {@link #fetchAdConfig()} fetches the remote
 * ad config.
 */
public class AppPreferences {
    /** Where the remote ad config is fetched from: the system property of this name (any URL, e.g. file:stubs/sample-ad-config.json); unset or empty means no remote config. */
    public static final String CONFIG_URL_PROPERTY = "tikit.adConfigUrl";

    public static SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Blocking fetch of the remote ad config JSON ({"Ads_id_status":[{...}]}); null when no
     * address is set. Errors propagate to the caller.
     */
    public static String fetchAdConfig() throws Exception {
        String url = System.getProperty(CONFIG_URL_PROPERTY, "");
        if (url.isEmpty()) {
            return null;
        }
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
