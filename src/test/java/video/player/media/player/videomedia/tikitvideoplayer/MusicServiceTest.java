/*
 * Robolectric tests start MusicService, bind the now-playing screen to it through the shadow
 * application, and drive it with the screen's views, direct service calls and a noisy-audio
 * broadcast. Each test checks the service's state (current song, queue, modes, playing flag) right
 * after an action. The screen's title, progress and icon are checked only after the main looper
 * has run. Recorder gathers the screen's listener callbacks into hooks. Song ends are reached by
 * stepping the looper clock in 10 ms slices, bounded by a wall-clock timeout.
 */
package video.player.media.player.videomedia.tikitvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.songs.MostPlayed;
import app.songs.RecentlyPlayed;
import database.RecentHistoryDatabase;
import database.SongPlayCountDatabase;
import listeners.PlaybackListener;
import model.Song;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

/**
 * The music core through the now-playing screen: it binds MusicService, plays an album (the
 * "vnd.android.cursor.dir/albums" intent) of three generated 3 s WAV songs served by
 * TestMediaProvider, and its buttons, seek bar and the system's noisy broadcast drive the service;
 * every change comes back through the "…saga.Utils.*" broadcasts to the screen's hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    /**
     * Resource ids looked up on the player screen with findViewById; PLAY_ICON is compared with
     * the resource the play/pause button's drawable was created from.
     */
    private static final int NEXT = 0x7f0a018d, PREVIOUS = 0x7f0a0191, SHUFFLE = 0x7f0a0195, REPEAT = 0x7f0a0192,
            TITLE = 0x7f0a0214, SEEK_BAR = 0x7f0a0276, PLAY_ICON = 0x7f080170;

    private Application app;
    private ServiceController<MusicService> controller;
    private MusicService service;
    private MusicPlayerActivity activity;
    /**
     * Row ids of the three songs, as returned by TestMediaProvider.addSong.
     */
    private long one, two, three;
    /**
     * The events the screen passed on to its listeners.
     */
    private final List<String> hooks = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both play-history tables are emptied first, so songs counted by an earlier test cannot
        // reach the database assertions.
        RecentHistoryDatabase.getInstance(app).getWritableDatabase().delete("recent_history", null, null);
        SongPlayCountDatabase.getInstance(app).getWritableDatabase().delete("song_play_count", null, null);
        TestMediaProvider media = TestMediaProvider.install();
        // Songs are inserted out of track order (Three first, tracks 3, 1, 2), so expecting One as
        // the first song shows the queue is not in row-id order; all share album id 1, which the
        // intent below opens.
        three = media.addSong("Three", "Artist", 1, "Album", 1, 3, 3000);
        one = media.addSong("One", "Artist", 1, "Album", 1, 1, 3000);
        two = media.addSong("Two", "Artist", 1, "Album", 1, 2, 3000);
        controller = Robolectric.buildService(MusicService.class).create();
        service = controller.get();
        // Without this mapping Robolectric's bindService has no binder to hand over, so the screen
        // would never connect to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        Intent album = new Intent(Intent.ACTION_VIEW).setType(MediaStore.Audio.Albums.CONTENT_TYPE).putExtra("albumId", 1L);
        // setup() takes the screen through create, start and resume before the test continues.
        activity = Robolectric.buildActivity(MusicPlayerActivity.class, album).setup().get();
        // The recorder is added after setup, so callbacks fired while the screen was starting are
        // not in hooks.
        activity.listeners.add(new Recorder());
        // Waits until playback has started, then drains the main looper so pending updates reach
        // the screen before any test reads it.
        idleUntil(() -> service.isPlaying());
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // Destroys the service, then resets the static holder: its fields outlive the test, and a
        // stale service or connection would break the next test's assertSame and size checks.
        controller.destroy();
        MusicServiceHolder.service = null;
        MusicServiceHolder.connections.clear();
    }

    // Robolectric's AudioTrack takes a whole song at once, so a playing song ends at the next
    // step of the clock: the tests let the clock run only where a song is to end.

    @Test
    public void boundScreenPlaysTheListFromItsFirstSong() {
        // The holder exposes the very instance the controller built, and the screen's connection
        // is the only one registered.
        assertSame(service, MusicServiceHolder.service);
        assertEquals(1, MusicServiceHolder.connections.size());
        assertEquals(3, service.playingQueue.size());
        assertEquals(one, service.getCurrentSong().id);
        assertEquals("One", title());
        // At its end the song gives way to the next one.
        idleUntil(() -> service.getCurrentSong().id == two);
        ShadowLooper.idleMainLooper();
        assertEquals("Two", title());
    }

    @Test
    public void nextAndPreviousChangeTheSongOnScreen() {
        // The click changes the service at once, but the title updates only after the main looper
        // runs.
        activity.findViewById(NEXT).performClick();
        assertEquals(two, service.getCurrentSong().id);
        ShadowLooper.idleMainLooper();
        assertEquals("Two", title());
        assertTrue(hooks.contains("meta"));

        activity.findViewById(PREVIOUS).performClick();
        assertEquals(one, service.getCurrentSong().id);
        ShadowLooper.idleMainLooper();
        assertEquals("One", title());
    }

    @Test
    public void seekMovesThePlayerAndTheScreensProgress() {
        // Paused so the position stays at the seek target while the screen refreshes its progress.
        service.pause();
        SeekBar seekBar = activity.findViewById(SEEK_BAR);
        // Calls the bar's listener as a user change to 2000 ms; the service's position must follow
        // without any looper step.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2000, true);
        assertEquals(2000, service.getSongProgressMillis());
        // idle(600) steps the clock 60 times by 10 ms, giving the screen's progress updates time
        // to copy the paused position back to the bar.
        idle(600);
        assertEquals(2000, seekBar.getProgress());
    }

    @Test
    public void shuffleReordersWhatPlaysNextAndOffRestoresTheOrder() {
        activity.findViewById(SHUFFLE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, service.shuffleMode);
        assertTrue(hooks.contains("shuffle"));
        assertTrue(hooks.contains("queue"));
        // After shuffling on, the playing song is moved to index 0 and the queue holds the same
        // songs as originalPlayingQueue.
        assertSame(service.playingQueue.get(0), service.getCurrentSong());
        assertEquals(one, service.getCurrentSong().id);
        assertEquals(new HashSet<>(service.originalPlayingQueue), new HashSet<>(service.playingQueue));

        // Next follows the shuffled order: the song at index 1 becomes current.
        Song shuffledNext = service.playingQueue.get(1);
        activity.findViewById(NEXT).performClick();
        assertSame(shuffledNext, service.getCurrentSong());

        // Shuffle off restores originalPlayingQueue but keeps the song now playing.
        activity.findViewById(SHUFFLE).performClick();
        assertEquals(0, service.shuffleMode);
        assertEquals(service.originalPlayingQueue, service.playingQueue);
        assertSame(shuffledNext, service.getCurrentSong());
    }

    @Test
    public void repeatDecidesWhatFollowsTheLastSong() {
        // Index 2 is the last song, Three; with repeat off, Next from the last song leaves it
        // current.
        service.playSongAt(2);
        assertEquals(three, service.getCurrentSong().id);
        activity.findViewById(NEXT).performClick();
        assertEquals(three, service.getCurrentSong().id);

        // One click moves repeatMode from 0 to 1, where Next from the last song wraps to the
        // first, One.
        activity.findViewById(REPEAT).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, service.repeatMode);
        assertTrue(hooks.contains("repeat"));
        activity.findViewById(NEXT).performClick();
        assertEquals(one, service.getCurrentSong().id);

        // Repeat 2 opens the ended song again instead of the next one.
        activity.findViewById(REPEAT).performClick();
        assertEquals(2, service.repeatMode);
        ShadowLooper.idleMainLooper();
        // Clearing hooks means the wait ends only on a meta callback raised after the mode change,
        // when One reaches its end; One is still current afterwards.
        hooks.clear();
        idleUntil(() -> hooks.contains("meta"));
        assertEquals(one, service.getCurrentSong().id);
    }

    @Test
    public void noisyAudioPauses() {
        hooks.clear();
        // Sent to the whole app as the system would; the service pauses, the screen gets the
        // play-state callback and shows the play icon.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        assertFalse(service.isPlaying());
        assertTrue(hooks.contains("playstate"));
        assertEquals(PLAY_ICON, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playedSongsAreCountedInBothDatabases() {
        // The album plays to its end: One, Two, Three.
        idleUntil(() -> new RecentlyPlayed("Recently played", -3).loadSongs(app).size() == 3);
        List<Long> recent = ids(new RecentlyPlayed("Recently played", -3).loadSongs(app));
        assertEquals(Arrays.asList(three, two, one), recent);
        List<Long> mostPlayed = ids(new MostPlayed("Most played", -2).loadSongs(app));
        assertEquals(new HashSet<>(recent), new HashSet<>(mostPlayed));
        assertEquals(3, mostPlayed.size());
    }

    /**
     * loadSongs results are taken as a raw list and each element cast to Song, keeping only ids
     * for comparison.
     */
    private static List<Long> ids(List songs) {
        List<Long> ids = new ArrayList<>();
        for (Object song : songs) {
            ids.add(((Song) song).id);
        }
        return ids;
    }

    private String title() {
        return ((TextView) activity.findViewById(TITLE)).getText().toString();
    }

    /**
     * Advances the main looper in 10 ms steps; millis is cut to a multiple of 10, so 605 runs 60
     * steps, 600 ms.
     */
    private static void idle(int millis) {
        for (int i = 0; i < millis / 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Checks the condition before each 10 ms step, so it returns at once if already true; fails
     * with "timed out" after 20 s of wall-clock time, not looper time.
     */
    private static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Listener added to the screen that records each callback as a short tag; tests only check
     * membership, so order and repeats are ignored.
     */
    private final class Recorder implements PlaybackListener {
        public void onServiceConnected() {
            hooks.add("connected");
        }

        public void onServiceDisconnected() {
            hooks.add("disconnected");
        }

        public void onQueueChanged() {
            hooks.add("queue");
        }

        public void onPlayStateChanged() {
            hooks.add("playstate");
        }

        public void onRepeatModeChanged() {
            hooks.add("repeat");
        }

        public void onShuffleModeChanged() {
            hooks.add("shuffle");
        }

        public void onMetaChanged() {
            hooks.add("meta");
        }

        public void onMediaStoreChanged() {
            hooks.add("mediastore");
        }
    }
}
