/*
 * Turns message codes into player calls on the main thread: 1 plays, 2 pauses, and other codes are
 * ignored.
 */
package playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.PlayerController;

/** The video player's message handler: 1 plays, 2 pauses. */
public final class PlayerHandler extends Handler {
    public final PlayerController player;

    public PlayerHandler(PlayerController playerController) {
        // The main looper makes the player calls run on the UI thread, whatever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.player = playerController;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            player.play(true);
        } else if (msg.what == 2) {
            player.pause(true);
        }
    }
}
