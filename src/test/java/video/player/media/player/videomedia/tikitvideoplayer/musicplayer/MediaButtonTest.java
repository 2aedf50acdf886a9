/*
 * Tests the path from a hardware media key to playback. A broadcast of ACTION_MEDIA_BUTTON reaches
 * MediaButtonIntentReceiver, which starts MusicService with an action string. deliverNextCommand
 * then hands that intent to the service controller, and the test checks the action and the
 * service's queue position and play state. MusicTestBase supplies app, service, serviceController
 * and the idle helpers. Headset-hook presses are counted in static fields on the receiver, so each
 * test resets them first.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import library.MediaStoreQuery;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MediaButtonIntentReceiver;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

/**
 * Media buttons reach the manifest receiver, which sends the service its commands; the service
 * acts on them.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaButtonTest extends MusicTestBase {
    /**
     * P is the prefix shared by every command action the receiver sends; each check appends the
     * command name.
     */
    private static final String P = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.";

    @Before
    public void forgetEarlierPresses() {
        // These statics outlive a single test, so earlier presses or a held wake lock would
        // otherwise bleed into the next test's count.
        MediaButtonIntentReceiver.pressCount = 0;
        // Setting the last press in the past keeps the first press of a test from being counted as
        // a follow-up.
        MediaButtonIntentReceiver.lastPressTime = -1000;
        MediaButtonIntentReceiver.wakeLock = null;
    }

    private void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        // The event is a key-down with repeat 0, as a single button press would send.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0)));
        // Idling once lets the broadcast reach the receiver before the caller looks for a started
        // service.
        idle(0);
    }

    /**
     * The command the receiver sent, delivered to the service as the system would.
     */
    private String deliverNextCommand() {
        // Robolectric only records startService calls, so a null result means the receiver sent no
        // command yet.
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) return null;
        assertEquals(MusicService.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is run through onStartCommand with flags 0 and start id 1, as the
        // system would deliver it.
        serviceController.withIntent(intent).startCommand(0, 1);
        return intent.getAction();
    }

    // A playing song ends at the next step of Robolectric's clock: repeat 2 keeps it current.

    @Test
    public void mediaKeysSendTheirCommandsToTheService() {
        service.setRepeatMode(2);
        // The queue is opened at position 0, so next moves to 1 and previous moves back to 0.
        service.openQueue(MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSongCursor(app, null, null)), 0, false);
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals(P + "play", deliverNextCommand());
        idleUntil(() -> service.isPlaying());
        assertTrue(service.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(P + "skip", deliverNextCommand());
        assertEquals(1, service.position);
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(P + "rewind", deliverNextCommand());
        assertEquals(0, service.position);
        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertEquals(P + "pause", deliverNextCommand());
        assertFalse(service.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_STOP);
        assertEquals(P + "stop", deliverNextCommand());
    }

    @Test
    public void headsetPressesWithinTheWindowToggleSkipOrGoBack() {
        service.setRepeatMode(2);
        // The queue starts at position 1 so that a skip moves to 2 and a rewind moves back to 1.
        service.openQueue(MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSongCursor(app, null, null)), 1, false);
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // A single press takes a wake lock and sends nothing yet, waiting to see whether more
        // presses follow.
        assertTrue(wakeLock.isHeld());
        assertNull(shadowOf(app).getNextStartedService());
        idle(400);
        // After idle(400), the lone press becomes togglepause and the wake lock is released.
        assertEquals(P + "togglepause", deliverNextCommand());
        assertFalse(wakeLock.isHeld());
        idleUntil(() -> service.isPlaying());

        press(KeyEvent.KEYCODE_HEADSETHOOK);
        idle(300);
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        idle(400);
        // Two presses 300 apart, followed by idle(400), become one skip, and no other command
        // follows.
        assertEquals(P + "skip", deliverNextCommand());
        assertEquals(2, service.position);
        assertNull(shadowOf(app).getNextStartedService());

        // idle(500) separates the earlier presses from the next group.
        idle(500);
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        idle(300);
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        idle(300);
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        // A third press within the window sends rewind at once, with no idle first.
        assertEquals(P + "rewind", deliverNextCommand());
        assertEquals(1, service.position);
        assertFalse(wakeLock.isHeld());
    }
}
