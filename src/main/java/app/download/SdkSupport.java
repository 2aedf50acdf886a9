package app.download;

import android.content.Context;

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
    public static androidx.work.j_2 defaultTarget;

    public static void process(Context context, ActionSelector selector, androidx.work.j_2 target, boolean force) {
    }
}
