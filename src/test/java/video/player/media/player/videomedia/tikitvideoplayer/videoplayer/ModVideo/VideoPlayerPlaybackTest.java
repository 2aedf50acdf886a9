/*
 * Drives the ModVideo player under Robolectric from start to finish. Each test opens VideoActivity
 * through the support class, with openList or open and an intent. It then runs the main looper
 * until ExoPlayer reaches the state it needs, acts on the TextureVideoView's controls or the
 * activity's lifecycle, and checks the title, list index, media URI and the result handed back.
 * The two clips differ in length and orientation, so the shown title, the player's URI and the
 * decoded width each tell which clip is loaded. Listeners are added after open returns, so they
 * hear only the changes that come later.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;

/** Issue 6: the player plays a list, opens other apps' videos, its controls, drawer, resume and back. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPlaybackTest extends VideoPlayerTestSupport {

    @Test
    public void playsTheChosenVideoOfTheListThenTheNext() {
        // Position 1 of the list [clip_a, clip_b] starts on clip_b.
        VideoActivity activity = openList(1);
        assertEquals("clip_b", activity.videoView.titleText.getText().toString());
        // The player's URI string equals the bare file path, with no file: prefix.
        assertEquals(clipB.getPath(), player(activity).mediaUri.toString());
        waitFor(() -> activity.seekHint == 48 && activity.restoreIndex == 64);
        // clip_b (3 s) ends and the list goes on to clip_a, wrapping around.
        List<String> titles = new ArrayList<>();
        // The watcher is attached while clip_b is already playing, so the first change it records
        // is the one caused by clip_b ending.
        activity.videoView.titleText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Records the player's file at the moment the title changes, so a title shown for
                // media that is not yet loaded would fail the assertion.
                titles.add(s.toString() + " " + player(activity).mediaUri.getLastPathSegment());
            }
        });
        // waitFor advances the looper, so clip_b's 3 s of playback actually elapse here.
        waitFor(() -> !titles.isEmpty());
        assertEquals("clip_a clip_a.mp4", titles.get(0));
    }

    @Test
    public void eachEndMovesOnByOneVideo() throws Exception {
        // A third clip, 64x48 and 3 s long like clip_b, so two ends fall well inside waitFor's 20
        // s limit.
        File clipC = TinyMp4.write(tmp.newFile("clip_c.mp4"), 64, 48, 3);
        // Starting at clip_b, the first end reaches clip_c at about 3 s and the second reaches
        // clip_a at about 6 s.
        VideoActivity activity = open(listIntent(Arrays.asList(video(clipB), video(clipC), video(clipA)), 0));
        // The title each end leaves on screen (this listener hears of an end after the player's own).
        List<String> shown = new ArrayList<>();
        player(activity).player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only ENDED transitions are recorded; buffering and ready states after each
                // switch would otherwise add extra entries.
                if (state == Player.STATE_ENDED) {
                    shown.add(activity.videoView.titleText.getText().toString());
                }
            }
        });
        waitFor(() -> shown.size() >= 2);
        // Only the first two entries are compared, so any later end that is recorded does not
        // matter.
        assertEquals(Arrays.asList("clip_c", "clip_a"), shown.subList(0, 2));
    }

    @Test
    public void playsAVideoSentByAnotherAppAndTheNextOneSent() {
        Context context = RuntimeEnvironment.getApplication();
        // A view intent with no video closes with a message (a toast, as no music screen is open).
        MainActivity.instance = null;
        // Only create() is driven, because the activity must already be finishing when onCreate
        // returns.
        VideoActivity empty = Robolectric.buildActivity(VideoActivity.class, new Intent(Intent.ACTION_VIEW)).create().get();
        assertTrue(empty.isFinishing());
        assertEquals(context.getString(R.string.player_bad_list), ShadowToast.getTextOfLatestToast());

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(clipA), "video/*");
        // Checks that the manifest ranks VideoActivity first for a file video view intent.
        List<ResolveInfo> players = context.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(VideoActivity.class.getName(), players.get(0).activityInfo.name);
        // The intent is then made explicit, so the rest of the test does not depend on how it
        // resolves.
        VideoActivity activity = open(new Intent(view).setClass(context, VideoActivity.class));
        assertEquals("clip_a", activity.videoView.titleText.getText().toString());

        // The running instance receives the second video through onNewIntent instead of a new
        // activity being started.
        controllerOf(activity).newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(clipB), "video/*"));
        // Waits on a decoded width of 48, which only clip_b (48x64) has, so the check cannot pass
        // while clip_a is still decoding.
        waitFor(() -> player(activity).player.getVideoFormat() != null && player(activity).player.getVideoFormat().width == 48);
        assertEquals("clip_b", activity.videoView.titleText.getText().toString());
        // A viewed video replaces the list rather than joining it: one entry and one drawer row.
        assertEquals(1, activity.videoList.size());
        assertEquals(1, activity.videoView.getPlayListAdapter().getItemCount());
        // Leaving hands the one video back as a Parcelable.
        activity.videoView.backButton.performClick();
        // A single viewed video leaves with code 1 and a "video" extra; a list player leaves with
        // code 2 and "videos" (see the last test).
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(clipB.getPath(), ((VideoInfo) shadowOf(activity).getResultIntent().getParcelableExtra("video")).path);
    }

    @Test
    public void aListPlayerKeepsItsVideoWhenRecreatedAndPlaysAnotherAppsVideoAlone() {
        ActivityController<VideoActivity> controller = controllerOf(openList(0));
        // Next moves from clip_a (index 0) to clip_b.
        controller.get().videoView.nextButton.performClick();
        // recreate rebuilds the activity through saved state; controller.get() then returns the
        // new instance, which is why it is fetched again.
        controller.recreate();
        VideoActivity activity = controller.get();
        assertEquals(1, activity.currentIndex);
        assertEquals("clip_b", activity.videoView.titleText.getText().toString());

        // A view intent sent to what was a list player drops the playlist: no adapter and no next
        // video.
        controller.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(clipA), "video/*"));
        assertEquals("clip_a", activity.videoView.titleText.getText().toString());
        assertNull(activity.videoView.getPlayListAdapter());
        assertFalse(activity.videoView.canSkipToNext());
    }

    @Test
    public void controlsPlayPauseSeekSkipLockAndHide() {
        VideoActivity activity = openList(0);
        TextureVideoView view = activity.videoView;
        // The first click pauses (playWhenReady false, state 4), and the second goes back to 3,
        // the state open waits for.
        view.playPauseButton.performClick();
        assertEquals(4, activity.playerController.playbackState);
        assertFalse(player(activity).player.getPlayWhenReady());
        view.playPauseButton.performClick();
        assertEquals(3, activity.playerController.playbackState);

        // Forward must carry clip_a (20 s) past 10 s, and rewind must bring it back below.
        view.findViewById(R.id.video_forward).performClick();
        waitFor(() -> player(activity).getCurrentPosition() >= 10_000);
        view.findViewById(R.id.video_rewind).performClick();
        waitFor(() -> player(activity).getCurrentPosition() < 10_000);
        // The seek bar's listener is called directly with fromUser true, the path a drag takes; 15
        // 000 ms lies inside clip_a.
        shadowOf(view.progressSeekBar).getOnSeekBarChangeListener().onProgressChanged(view.progressSeekBar, 15_000, true);
        waitFor(() -> player(activity).getCurrentPosition() >= 15_000);

        view.nextButton.performClick();
        assertEquals(1, activity.currentIndex);
        assertEquals("clip_b", view.titleText.getText().toString());
        view.previousButton.performClick();
        assertEquals(0, activity.currentIndex);

        // A tap on the picture hides and shows the controls; the lock leaves only the lock button.
        boolean shown = view.isControlsShowing();
        view.findViewById(R.id.video_content).performClick();
        assertEquals(!shown, view.isControlsShowing());
        // A second tap guarantees the controls are showing before the lock is tried, whatever
        // state the first tap left.
        if (!view.isControlsShowing()) {
            view.findViewById(R.id.video_content).performClick();
        }
        assertEquals(View.VISIBLE, view.topBar.getVisibility());
        view.lockButton.performClick();
        assertTrue(view.isLocked());
        assertEquals(View.GONE, view.topBar.getVisibility());
        // While locked a tap on the picture brings back the lock button alone, which unlocks.
        view.findViewById(R.id.video_content).performClick();
        // After locking, the first tap leaves the lock button hidden and the second shows it
        // again, while the top bar stays hidden.
        assertFalse(view.lockButton.isShown());
        view.findViewById(R.id.video_content).performClick();
        assertTrue(view.lockButton.isShown());
        assertFalse(view.topBar.isShown());
        view.lockButton.performClick();
        assertFalse(view.isLocked());
        assertTrue(view.topBar.isShown());

        view.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playlistDrawerPlaysATappedRow() {
        // Where the decimal separator is a comma, rows still show their size.
        Locale.setDefault(Locale.GERMANY);
        // The default locale is already German here, so the row's size text is built under a comma
        // decimal separator.
        VideoActivity activity = openList(0);
        TextureVideoView view = activity.videoView;
        view.drawerButton.performClick();
        // settle steps the drawer's slide, which Robolectric would not animate by itself.
        settle(view);
        assertTrue(view.isDrawerOpen(view.drawerView));
        RecyclerView rows = view.playlistRecycler;
        // One row for each list entry.
        assertEquals(2, rows.getChildCount());
        assertNotNull(findText(rows, "clip_b.mp4"));
        // Size in KB, formatted to two decimals with a dot and parsed back so trailing zeros drop:
        // for example 1536 bytes gives "1.50", then 1.5, then "0p | 1.5.KB".
        String size = "0p | " + Double.parseDouble(String.format(Locale.US, "%.2f", clipA.length() / 1024.0)) + ".KB";
        assertEquals(size, ((VideoViewHolder) rows.getChildViewHolder(rows.getChildAt(0))).sizeText.getText().toString());

        // Tapping clip_b's row plays it and closes the drawer.
        rows.getChildAt(1).performClick();
        assertEquals(1, activity.currentIndex);
        assertEquals("clip_b", view.titleText.getText().toString());
        settle(view);
        assertFalse(view.isDrawerOpen(view.drawerView));

        // The row already playing only says so.
        view.drawerButton.performClick();
        settle(view);
        // Tapping the row already playing keeps index 1; the message must be visible somewhere in
        // the window, because findText skips views that are not shown.
        rows.getChildAt(1).performClick();
        settle(view);
        assertEquals(1, activity.currentIndex);
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.player_already_playing)));
    }

    @Test
    public void theSavedPositionIsRestoredWhenTheVideoIsOpenedAgain() {
        VideoActivity first = openList(0);
        player(first).seekTo(7_000, true);
        waitFor(() -> player(first).getCurrentPosition() >= 7_000);
        // pause, stop and destroy give the activity every teardown step in which to store the
        // position.
        controllerOf(first).pause().stop().destroy();

        VideoActivity again = openList(0);
        // Checked as soon as open returns, long before playback from the start could reach 7 s, so
        // only a restored position passes.
        assertTrue(player(again).getCurrentPosition() >= 7_000);
    }

    @Test
    public void backClosesPanelAndDrawerThenLeavesWithTheList() {
        VideoActivity activity = openList(0);
        TextureVideoView view = activity.videoView;
        view.menuButton.performClick();
        assertEquals(View.VISIBLE, view.sidePanel.getVisibility());
        // Back first closes the side panel, then the drawer, and leaves only on the third press.
        activity.onBackPressed();
        assertEquals(View.GONE, view.sidePanel.getVisibility());
        view.drawerButton.performClick();
        settle(view);
        activity.onBackPressed();
        settle(view);
        assertFalse(view.isDrawerOpen(view.drawerView));
        assertFalse(activity.isFinishing());

        // Leaving goes through the back interstitial (the ad stand-in closes at once).
        activity.onBackPressed();
        // Leaving waits on the interstitial, so finishing happens later on the looper.
        waitFor(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        List<?> videos = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("videos");
        // The list comes back as a Serializable in its original order, with clip_b second.
        assertEquals(clipB.getPath(), ((VideoInfo) videos.get(1)).path);
    }
}
