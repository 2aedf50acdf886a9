package app.download;

import android.content.Context;

import app.config.AppPreferences;
import common.ActionSelector;

/**
 * The per-API-level version bytes AssetFileLoader stamps, and the processing step BackgroundTask
 * runs; nothing in the app starts either, so process does nothing.
 */
public final class SdkSupport {
    public static byte[] sdk24Bytes;
    public static byte[] sdk26Bytes;
    public static byte[] sdk27Bytes;
    public static byte[] sdk28Bytes;
    public static byte[] sdk31Bytes;
    public static AppPreferences defaultTarget;

    public static void process(Context context, ActionSelector selector, AppPreferences target, boolean force) {
    }
}
