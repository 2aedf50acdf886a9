package media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The media-button receiver component the video player names. Media keys are not wired to the
 * video player, so it takes no action; flags holds no options.
 */
public final class MediaButtonHandler extends BroadcastReceiver {
    public static int flags;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
