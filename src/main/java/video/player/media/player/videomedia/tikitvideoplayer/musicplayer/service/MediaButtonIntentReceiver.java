/*
 * Turns media-button broadcasts into playback commands for MusicService. Stop, next, previous,
 * pause and play keys start the service with a matching action, while play/pause and headset-hook
 * presses are counted into groups and delivered to a shared MediaKeyHandler as message 2. The
 * press count, the last press time and the wake lock are static, so every receiver instance and
 * every call shares them. onReceive consumes the broadcast only when handleMediaButton reports it
 * handled.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service;

import mediabutton.MediaKeyHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;

import compat.ServiceStarter;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    /**
     * Created on the first counted press and then reused; it is not reference-counted, so one
     * release, including the timed one, frees it however often it was acquired.
     */
    public static PowerManager.WakeLock wakeLock;
    /**
     * Presses in the current group; reset when a gap reaches 400 ms or once the third press is
     * sent.
     */
    public static int pressCount;
    public static long lastPressTime;
    public static final MediaKeyHandler mediaHandler = new MediaKeyHandler();

    public static boolean handleMediaButton(final Context context, final Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event != null) {

                final int keycode = event.getKeyCode();
                final int action = event.getAction();
                // Falls back to the wall clock when the event carries no time.
                final long eventTime = event.getEventTime() != 0 ? event.getEventTime() : System.currentTimeMillis();

                String command = null;
                switch (keycode) {
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.stop";
                        break;
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.togglepause";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.skip";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.rewind";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.pause";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        command = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.play";
                        break;
                }

                // Keys with no command return false, so the broadcast is not aborted.
                if (command != null) {
                    // Key-up events and auto-repeats are ignored and also return false; only the
                    // first key-down of a press counts as handled.
                    if (action == KeyEvent.ACTION_DOWN) {

                        if (event.getRepeatCount() == 0) {
                            // Only consider the first event in a sequence, not the repeat events
                            if (keycode == KeyEvent.KEYCODE_HEADSETHOOK ||
                                    keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                                // Presses within 400 ms are counted together; the handler gets the
                                // count after the delay, or at once on the third press
                                if (eventTime - lastPressTime >= 400) {
                                    pressCount = 0;
                                }
                                // The gap is measured from the previous press, not the first:
                                // presses at 0, 300 and 600 ms give counts 1, 2 and 3, and the
                                // third is sent at once and resets the count to 0.
                                pressCount++;
                                lastPressTime = eventTime;
                                final Handler handler = mediaHandler;
                                // Cancels the message for the previous count, so the handler only
                                // sees the latest count of a group.
                                handler.removeMessages(2);
                                // The count goes in arg1 and the context in obj.
                                final Message message = handler.obtainMessage(2, pressCount, 0, context);
                                final long delay = pressCount >= 3 ? 0 : 400;
                                if (pressCount >= 3) pressCount = 0;
                                if (wakeLock == null) {
                                    final PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Phonograph headset button");
                                    wakeLock.setReferenceCounted(false);
                                }
                                // The partial wake lock holds for at most 10 seconds, long enough
                                // for the 400 ms delayed message to be handled.
                                wakeLock.acquire(10000);
                                handler.sendMessageDelayed(message, delay);
                            } else {
                                final Intent intent1 = new Intent(context, MusicService.class);
                                intent1.setAction(command);
                                try {
                                    // startService throws IllegalStateException when the app may
                                    // not start a background service, so the same intent is then
                                    // started through ServiceStarter.startForegroundService.
                                    context.startService(intent1);
                                } catch (IllegalStateException e) {
                                    ServiceStarter.startForegroundService(context, intent1);
                                }
                            }
                            return true;
                        }

                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // abortBroadcast applies only to ordered broadcasts, hence the check; a handled event then
        // stops lower-priority receivers from getting it.
        if (handleMediaButton(context, intent) && isOrderedBroadcast()) abortBroadcast();
    }
}
