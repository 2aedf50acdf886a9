/*
 * Drives the mini player fragment inside MainActivity against the shared MusicService from
 * MusicTestBase. The test opens a queue on the service, advances the looper with idle or idleUntil
 * until the fragment's binding shows the new state, and then reads its title, play icon, progress
 * bar and time text. Buttons, horizontal swipes on the bar and the close action each go through
 * the service; a tap on the bar itself starts MusicPlayerActivity.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import library.MediaStoreQuery;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.fragment.MiniPlayerFragment;

/**
 * The mini player below the library tabs of the music screen, while a queue plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest extends MusicTestBase {

    private static String title(MiniPlayerFragment mini) {
        return mini.binding.titleText.getText().toString();
    }

    private static int icon(MiniPlayerFragment mini) {
        // The icon is identified by the resource id the drawable was created from, read through
        // its shadow.
        return shadowOf(mini.binding.playPauseButton.getDrawable()).getCreatedFromResId();
    }

    private void fling(View bar, float fromX, float toX) {
        // The swipe is fed straight into the bar's touch listener as a down, a midpoint move and
        // an up, 20 ms apart in total, at y 20.
        View.OnTouchListener listener = shadowOf(bar).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(bar, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        listener.onTouch(bar, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        listener.onTouch(bar, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    // Robolectric's AudioTrack takes a whole song at once, so a playing song ends at once: the
    // clock runs while paused, repeat 2 keeps a playing song the current one, and the bar is
    // checked once it has caught up.

    @Test
    public void miniPlayerShowsTheSongAndItsButtonsWork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = activity.findViewById(R.id.mini_player_fragment);
        MiniPlayerFragment mini = FragmentManager.findFragment(bar);
        // The fragment needs the service to be bound before it can show anything; with no queue,
        // the bar stays hidden.
        idleUntil(() -> MusicServiceHolder.service != null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bar.getVisibility());

        service.setRepeatMode(2);
        service.openQueue(MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSongCursor(app, null, null)), 0, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Alpha", title(mini));
        service.seek(2500);
        idle(600);
        // After the 2500 ms seek, progress is 2500 out of 4000 ms.
        assertEquals(2500, mini.binding.progressBar.getProgress());
        assertEquals(4000, mini.binding.progressBar.getMax());
        // 2500 ms is shown as 00:02, so partial seconds are dropped; times under an hour keep
        // two-digit minutes.
        assertEquals("(00:02/00:04)", mini.binding.timeText.getText().toString());
        assertEquals(R.drawable.default_album_art, shadowOf(mini.binding.albumArt.getDrawable()).getCreatedFromResId());

        mini.binding.playPauseButton.performClick();
        idleUntil(() -> icon(mini) == R.drawable.ic_music_pause);
        assertEquals(R.drawable.ic_music_pause, icon(mini));
        mini.binding.nextButton.performClick();
        idleUntil(() -> "Beta".equals(title(mini)));
        assertEquals("Beta", title(mini));
        mini.binding.previousButton.performClick();
        idleUntil(() -> "Alpha".equals(title(mini)));
        assertEquals("Alpha", title(mini));
        // A swipe from x 400 to 100 moves to the next song; the reverse swipe below goes back.
        fling(bar, 400, 100);
        idleUntil(() -> "Beta".equals(title(mini)));
        assertEquals("Beta", title(mini));
        fling(bar, 100, 400);
        idleUntil(() -> "Alpha".equals(title(mini)));
        assertEquals("Alpha", title(mini));
        idleUntil(() -> service.isPlaying());
        mini.binding.playPauseButton.performClick();
        assertFalse(service.isPlaying());
        idleUntil(() -> icon(mini) == R.drawable.ic_music_play);
        assertEquals(R.drawable.ic_music_play, icon(mini));

        while (shadowOf(app).getNextStartedActivity() != null) ;
        bar.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), opened.getComponent().getClassName());

        // The action button empties the queue: size 0, position -1, and the bar is hidden again.
        mini.binding.actionButton.performClick();
        idleUntil(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, service.playingQueue.size());
        assertEquals(-1, service.position);
    }

    @Test
    public void miniPlayerTimesKeepTheirHours() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MiniPlayerFragment mini = FragmentManager.findFragment(activity.findViewById(R.id.mini_player_fragment));
        // 3,725,000 ms is 3725 s, or 1 h 2 min 5 s, giving 1:02:05; 4,000,000 ms is 4000 s, giving
        // 1:06:40. Hours are shown without padding in front of two-digit minutes.
        mini.onProgressChanged(3_725_000, 4_000_000);
        assertEquals("(1:02:05/1:06:40)", mini.binding.timeText.getText().toString());
    }
}
