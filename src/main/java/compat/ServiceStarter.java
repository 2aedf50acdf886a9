package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service from the background: as a foreground service from Android 8 on, where a plain
 * start is refused.
 */
public final class ServiceStarter {
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
