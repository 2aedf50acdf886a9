package app.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.android.ump.UserMessagingPlatform;

/**
 * Ad settings shared by every screen, with their defaults; DataLoadTask overwrites them from the
 * remote config (AppPreferences.fetchAdConfig()). The ad unit ids default to Google's published test units.
 * Also the connectivity checks and the per-screen setup hooks.
 */
public final class AdConfig {
    public static String openAdId = "ca-app-pub-3940256099942544/9257395921";
    public static String openAdResumeId = "ca-app-pub-3940256099942544/9257395921";
    public static String bannerAdId = "ca-app-pub-3940256099942544/6300978111";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String splashInterstitialAdId = "ca-app-pub-3940256099942544/1033173712";
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    /** Splash ad shown at all ("splash_ad_on"). */
    public static boolean splashAdEnabled = true;
    public static boolean openAdOn = true;
    /** Splash ad is an interstitial, else an app-open ad ("splash_interstial_ad_on"). */
    public static boolean useInterstitial = true;
    /** Language screen on every start, not only the first ("language_activity_show"). */
    public static boolean alwaysShowLanguage = false;
    /** Intro after the permission screen ("swipe_activity_show"). */
    public static boolean introEnabled = true;
    public static int introMode = 0;
    /** Interstitial after the intro ("swip_done_ads"). */
    public static boolean isAdEnabled = true;
    public static int adFrequency = 0;
    /** Interstitial when leaving a screen (showInterstitialIfEnabled). */
    public static boolean intBackAdShow = true;
    /** Native ad on the short-clip player ("short_play_ad_show"). */
    public static boolean nativeAdEnabled = true;
    /** In-app review prompt ("review_dialog_show"). */
    public static boolean reviewEnabled = false;
    /** Interstitial pacing of InterstitialAdManager: shown on call adShowPosition of every clickCount calls. */
    public static int clickCount = 1;
    public static int adShowPosition = 1;
    /** Native pacing of NativeAdLoader.loadNativeAdWithInterval ("subfolder_native_show_position" / "..._click_count"). */
    public static int interval = 1;
    public static int maxCount = 1;
    /** Opened by the settings' privacy row ("privacy_policy"). */
    public static String moreAppsUrl = "";
    public static int version = 1;
    /** The clip ShortPlayActivity plays and shares. */
    public static String videoUri;
    public static String shareVideoPath;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Ads are requested only online and with consent. */
    public static boolean canLoadAds(Context context) {
        return isNetworkAvailable(context) && UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /**
     * Per-screen setup hooks (splash/home, other screens, players, music screens). The screens
     * already set edge-to-edge and insets themselves; nothing else is configured per screen.
     */
    public static void initActivity(Activity activity) {
    }

    public static void setupActivity(Activity activity) {
    }

    public static void setupPlayerActivity(Activity activity) {
    }

    public static void init(Activity activity) {
    }

    public static void setup(Activity activity) {
    }

    public static void setUp(Activity activity) {
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
