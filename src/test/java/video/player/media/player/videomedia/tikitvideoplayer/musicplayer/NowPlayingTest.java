/*
 * Drives the now-playing screen against the MusicService that MusicTestBase creates, with the
 * three 4 s songs from its MediaStore. Each test opens the screen through open(), which waits for
 * the bind set up in MusicTestBase to reach MusicServiceHolder. It then clicks views and checks
 * both the service's state and what the screen shows. Icons are compared by the drawable resource
 * they were created from, and tints by an equal SRC_ATOP color filter. Waits use idleUntil where
 * the screen updates after service callbacks, and fixed idles where a set delay is enough.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import library.MediaStoreQuery;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest extends MusicTestBase {

    private MusicPlayerActivity open() {
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        // Binding completes on the main looper, so this waits until MusicServiceHolder holds the
        // service before any control is used.
        idleUntil(() -> MusicServiceHolder.service != null);
        return activity;
    }

    private static int drawableOf(ImageView view) {
        // Returns the resource id Robolectric recorded for the view's current drawable, so icon
        // swaps can be checked as R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void assertTint(int colorRes, ImageView view) {
        // Builds the filter the screen is expected to set (the resolved color in SRC_ATOP mode)
        // and compares it with the view's current filter.
        assertEquals(new PorterDuffColorFilter(app.getColor(colorRes), PorterDuff.Mode.SRC_ATOP), view.getColorFilter());
    }

    // Robolectric's AudioTrack takes a whole song at once, so a playing song ends at once: the
    // clock runs while paused, repeat 2 keeps a playing song the current one, and the screen is
    // checked once it has caught up.

    @Test
    public void nowPlayingShowsTheSongAndItsControlsWork() {
        MusicPlayerActivity activity = open();
        // Set before the queue opens, so the mode is already in force when the first song loads.
        service.setRepeatMode(2);
        // Queues all three songs from an unfiltered cursor (null selection and arguments),
        // starting at index 0, which is Alpha.
        service.openQueue(MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSongCursor(app, null, null)), 0, false);
        // Runs the posted callbacks so the title and artist views show the first song.
        ShadowLooper.idleMainLooper();
        assertEquals("Alpha", activity.titleView.getText().toString());
        assertEquals("Ann", activity.artistView.getText().toString());

        // Passing fromUser as true makes the listener seek the service, which the next line checks
        // in milliseconds.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 2500, true);
        assertEquals(2500, service.getSongProgressMillis());
        idle(900);
        // After 900 ms of screen updates the bar still reads 2500 and spans the 4000 ms song; 2500
        // ms shows as 00:02 because the seconds are cut, not rounded, and 4000 ms shows as 00:04.
        assertEquals(2500, activity.seekBar.getProgress());
        assertEquals(4000, activity.seekBar.getMax());
        assertEquals("00:02", activity.elapsedTimeView.getText().toString());
        assertEquals("00:04", activity.totalTimeView.getText().toString());
        // The test songs carry no artwork, so the fallback drawable is shown.
        assertEquals(R.drawable.default_album_art, drawableOf(activity.albumArtView));

        activity.findViewById(R.id.player_details).performClick();
        idle(100);
        // The details button shows a DialogFragment tagged SONG_DETAILS; the 100 ms idle lets the
        // fragment transaction commit before the lookup.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SONG_DETAILS")).getDialog();
        assertEquals("Alpha", ((TextView) dialog.findViewById(R.id.song_details_title)).getText().toString());
        assertEquals("First", ((TextView) dialog.findViewById(R.id.song_details_album)).getText().toString());
        dialog.findViewById(R.id.song_details_close).performClick();
        idle(100);
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.player_share).performClick();
        // The share click starts a chooser that wraps an ACTION_SEND whose stream uri ends in the
        // current song's id.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + alphaId));

        // Starting playback swaps the button to the pause icon once the state change reaches the
        // screen.
        activity.playPauseButton.performClick();
        idleUntil(() -> drawableOf(activity.playPauseButton) == R.drawable.ic_music_pause);
        assertEquals(R.drawable.ic_music_pause, drawableOf(activity.playPauseButton));
        activity.findViewById(R.id.player_next).performClick();
        idleUntil(() -> "Beta".equals(activity.titleView.getText().toString()));
        assertEquals("Beta", activity.titleView.getText().toString());
        activity.findViewById(R.id.player_previous).performClick();
        idleUntil(() -> "Alpha".equals(activity.titleView.getText().toString()));
        assertEquals("Alpha", activity.titleView.getText().toString());
        // Waits for playback to really run, so the click below is a pause and not a start.
        idleUntil(() -> service.isPlaying());
        activity.playPauseButton.performClick();
        assertFalse(service.isPlaying());
        idleUntil(() -> drawableOf(activity.playPauseButton) == R.drawable.ic_music_play);
        assertEquals(R.drawable.ic_music_play, drawableOf(activity.playPauseButton));

        activity.findViewById(R.id.back_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repeatIconAndToastShowTheModeSwitchedTo() {
        MusicPlayerActivity activity = open();
        ImageView repeat = activity.findViewById(R.id.player_repeat);
        // Clicks cycle the mode 0, 1, 2 and back to 0: 1 shows repeat-all and 2 repeat-one, both
        // tinted active, while 0 shows repeat-off tinted inactive.
        repeat.performClick();
        assertEquals(1, service.repeatMode);
        assertEquals(R.drawable.ic_music_repeat_all, drawableOf(repeat));
        assertTint(R.color.tint_active, repeat);
        assertEquals(app.getString(R.string.toast_repeat_all), ShadowToast.getTextOfLatestToast());
        repeat.performClick();
        assertEquals(2, service.repeatMode);
        assertEquals(R.drawable.ic_music_repeat_one, drawableOf(repeat));
        assertTint(R.color.tint_active, repeat);
        repeat.performClick();
        assertEquals(0, service.repeatMode);
        assertEquals(R.drawable.ic_music_repeat_off, drawableOf(repeat));
        assertTint(R.color.tint_inactive, repeat);
        assertEquals(app.getString(R.string.toast_repeat_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shuffleTintOnOpeningMatchesTheModeAndTheClick() {
        // Shuffle is turned on and the holder filled before the screen exists, so the tint set
        // while opening must already reflect mode 1.
        service.setShuffleMode(1);
        MusicServiceHolder.service = service;
        MusicPlayerActivity activity = open();
        ImageView shuffle = activity.findViewById(R.id.player_shuffle);
        assertTint(R.color.tint_active, shuffle);
        // One click turns shuffle off: mode 0, inactive tint and the shuffle-off toast.
        shuffle.performClick();
        assertEquals(0, service.shuffleMode);
        assertTint(R.color.tint_inactive, shuffle);
        assertEquals(app.getString(R.string.toast_shuffle_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timesOfAnHourOrMoreKeepTheirHours() {
        MusicPlayerActivity activity = open();
        // 3 725 000 ms is 3725 s, that is 1 h 2 min 5 s, so "1:02:05"; 4 000 000 ms is 4000 s,
        // that is 1 h 6 min 40 s, so "1:06:40".
        activity.onProgressUpdate(3_725_000, 4_000_000);
        assertEquals("1:02:05", activity.elapsedTimeView.getText().toString());
        assertEquals("1:06:40", activity.totalTimeView.getText().toString());
        // Under an hour the hours are dropped and minutes keep two digits: 65 000 ms gives "01:05"
        // and 599 000 ms gives "09:59".
        activity.onProgressUpdate(65_000, 599_000);
        assertEquals("01:05", activity.elapsedTimeView.getText().toString());
        assertEquals("09:59", activity.totalTimeView.getText().toString());
    }
}
