/*
 * Turns a headset press count into a MusicService action. handleMessage reads arg1, maps 1, 2 or 3
 * to an action string and starts the service with that action, using the Context in obj. It then
 * releases MediaButtonIntentReceiver's shared wake lock.
 */
package mediabutton;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import compat.ServiceStarter;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MediaButtonIntentReceiver;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

/**
 * Acts on the headset button's press count (message 2, arg1 = presses, obj = Context) that
 * MediaButtonIntentReceiver collects: 1 toggles play/pause, 2 skips, 3 goes back. Then it
 * releases the receiver's wake lock.
 */
public final class MediaKeyHandler extends Handler {

    public MediaKeyHandler() {
        // Bound to the main looper, so messages are handled on the UI thread whatever thread sends
        // them.
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 2) {
            String command = null;
            switch (message.arg1) {
                case 1:
                    command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.togglepause";
                    break;
                case 2:
                    command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.skip";
                    break;
                case 3:
                    command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.rewind";
                    break;
            }
            // Any other count, such as 4, starts nothing, yet the wake lock below is still
            // released.
            if (command != null) {
                Context context = (Context) message.obj;
                Intent intent = new Intent(context, MusicService.class).setAction(command);
                try {
                    context.startService(intent);
                } catch (IllegalStateException e) {
                    // startService throws IllegalStateException when the app may not start a
                    // background service, so the start is retried through ServiceStarter.
                    ServiceStarter.startForegroundService(context, intent);
                }
            }
            if (MediaButtonIntentReceiver.wakeLock != null) {
                MediaButtonIntentReceiver.wakeLock.release();
            }
        }
    }
}
