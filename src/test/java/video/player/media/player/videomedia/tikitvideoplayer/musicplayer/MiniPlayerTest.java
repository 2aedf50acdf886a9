package video.player.media.player.videomedia.tikitvideoplayer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import library.MediaStoreQuery;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.fragment.MiniPlayerFragment;

/**
 * The mini player below the library tabs of the music screen, while a queue plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest extends MusicTestBase {

    private void fling(View bar, float fromX, float toX) {
        View.OnTouchListener listener = shadowOf(bar).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(bar, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        listener.onTouch(bar, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        listener.onTouch(bar, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void miniPlayerShowsTheSongAndItsButtonsWork() {
        service.openQueue(MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSongCursor(app, null, null)), 0, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = activity.findViewById(R.id.mini_player_fragment);
        MiniPlayerFragment mini = FragmentManager.findFragment(bar);
        idleUntil(() -> service.isPlaying() && mini.binding.progressBar.getProgress() > 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Alpha", mini.binding.titleText.getText().toString());
        assertEquals(4000, mini.binding.progressBar.getMax(), 50);
        assertTrue(mini.binding.timeText.getText().toString(), mini.binding.timeText.getText().toString().matches("\\(00:0[0-3]/00:04\\)"));
        assertEquals(R.drawable.ic_music_pause, shadowOf(mini.binding.playPauseButton.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.default_album_art, shadowOf(mini.binding.albumArt.getDrawable()).getCreatedFromResId());

        mini.binding.nextButton.performClick();
        idleUntil(() -> "Beta".equals(mini.binding.titleText.getText().toString()));
        mini.binding.previousButton.performClick();
        idleUntil(() -> "Alpha".equals(mini.binding.titleText.getText().toString()));
        fling(bar, 400, 100);
        idleUntil(() -> "Beta".equals(mini.binding.titleText.getText().toString()));
        fling(bar, 100, 400);
        idleUntil(() -> "Alpha".equals(mini.binding.titleText.getText().toString()));
        assertEquals(0, service.position);

        mini.binding.playPauseButton.performClick();
        idleUntil(() -> shadowOf(mini.binding.playPauseButton.getDrawable()).getCreatedFromResId() == R.drawable.ic_music_play);
        assertFalse(service.isPlaying());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        bar.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), opened.getComponent().getClassName());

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
        mini.onProgressChanged(3_725_000, 4_000_000);
        assertEquals("(1:02:05/1:06:40)", mini.binding.timeText.getText().toString());
    }
}
