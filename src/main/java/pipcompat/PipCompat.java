/*
 * Static one-line wrappers over Android calls: building, disabling and attaching
 * picture-in-picture RemoteActions to a params builder, and registering a broadcast receiver as
 * not exported. Each method passes its arguments straight through, so callers must only use them
 * on API levels that have these calls.
 */
package pipcompat;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;

import java.util.List;

/** Picture-in-picture action calls of API 26, and the API 33 receiver registration. */
public final class PipCompat {
    @SuppressLint("WrongConstant")
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app or the system.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void disableAction(RemoteAction action) {
        action.setEnabled(false);
    }

    public static void setActions(PictureInPictureParams.Builder builder, List<RemoteAction> actions) {
        builder.setActions(actions);
    }

    public static void ensureApiLevel() {
    }

    public static RemoteAction createRemoteAction(Icon icon, CharSequence title, CharSequence description, PendingIntent intent) {
        return new RemoteAction(icon, title, description, intent);
    }
}
