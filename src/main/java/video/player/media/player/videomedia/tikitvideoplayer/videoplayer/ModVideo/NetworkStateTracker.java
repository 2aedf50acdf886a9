/*
 * A broadcast receiver that pauses its PlayerController, as a user pause, when it receives
 * ACTION_AUDIO_BECOMING_NOISY; other actions are ignored.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/** The player's noisy-audio receiver: unplugging headphones pauses the video. */
public final class NetworkStateTracker extends BroadcastReceiver {
    public final PlayerController player;
    /**
     * Kept so that PlayerController.setPlayWhenReady can unregister this receiver through the same
     * context.
     */
    public final Context context;

    public NetworkStateTracker(PlayerController playerController, Context context) {
        this.player = playerController;
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            player.pause(true);
        }
    }
}
