/*
 * Exercises the video player's controls through VideoActivity and its TextureVideoView: speed,
 * sleep timer, mirror, stretch and brightness, rotation and fullscreen, picture-in-picture and its
 * remote actions, subtitle choice, background audio and the edge swipe. Each test opens a player
 * through openList. It then clicks views, sends broadcasts or calls lifecycle and callback methods
 * directly. It checks the activity's fields, the controller's state and the underlying player.
 * Asynchronous player work is awaited with waitFor, while ShadowLooper advances the main looper
 * for timers and broadcasts. Playback states are compared as the numbers 3 and 4 the controller
 * holds.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import config.PlayerConfig;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/** Issue 7: speed, sleep timer, mirror/stretch/brightness, rotation, PiP, tracks, background audio. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerControlsTest extends VideoPlayerTestSupport {

    @Test
    public void speedOptionSetsThePlayerSpeedAndClosesThePanel() {
        VideoActivity activity = openList(0);
        TextureVideoView view = activity.videoView;
        // Opening speed from the settings shows the speed panel and hides the controls.
        view.settingsButton.performClick();
        view.findViewById(R.id.speed_item).performClick();
        assertEquals(View.VISIBLE, view.speedPanel.getVisibility());
        assertFalse(view.isControlsShowing());
        // Picking 1.5x sets the player's speed, hides the panel and brings the controls, top bar
        // included, back.
        view.speed150Button.performClick();
        assertEquals(1.5f, player(activity).player.getPlaybackParameters().speed, 0f);
        assertEquals(View.GONE, view.speedPanel.getVisibility());
        assertTrue(view.isControlsShowing());
        assertEquals(View.VISIBLE, view.topBar.getVisibility());
    }

    @Test
    public void sleepTimerPausesWhenItRunsOut() {
        VideoActivity activity = openList(0);
        TextureVideoView view = activity.videoView;
        // Looping keeps the video from ending on its own, so state 4 can only come from the timer.
        player(activity).setLooping(true);
        view.sleepTimer15.performClick();
        // The chosen timer text is tinted active and the Off option inactive.
        assertEquals(activity.getColor(R.color.tint_active), view.sleepTimer15.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.tint_inactive), view.sleepTimerOff.getCurrentTextColor());
        // At 14 minutes the timer has not fired and playback is still in state 3; the 15th minute
        // brings state 4 with playWhenReady off.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertEquals(3, activity.playerController.playbackState);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(4, activity.playerController.playbackState);
        assertFalse(player(activity).player.getPlayWhenReady());
    }

    @Test
    public void mirrorStretchIgnoreLayoutAndBrightness() {
        VideoActivity activity = openList(0);
        TextureVideoView view = activity.videoView;
        // Mirror flips the texture horizontally with scaleX -1; a second click restores 1.
        view.reverseButton.performClick();
        assertEquals(-1f, view.textureView.getScaleX(), 0f);
        view.reverseButton.performClick();
        assertEquals(1f, view.textureView.getScaleX(), 0f);

        // Waits until the video size has been applied, when the texture width is no longer
        // MATCH_PARENT, and keeps that fitted height for comparison once stretch is off again.
        waitFor(() -> view.textureView.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT);
        int fitted = view.textureView.getLayoutParams().height;
        // Stretch sets the global flag and the height to MATCH_PARENT; a second click restores the
        // fitted height.
        view.scaleCheckbox.performClick();
        assertTrue(PlayerConfig.scaleEnabled);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.textureView.getLayoutParams().height);
        view.scaleCheckbox.performClick();
        assertEquals(fitted, view.textureView.getLayoutParams().height);

        view.menuCloseButton.performClick();
        assertTrue(player(activity).ignoreLayout);
        assertEquals(activity.getColor(R.color.tint_active), view.ignoreLayoutText.getCurrentTextColor());

        // Progress 51 must give a window brightness of 0.2, within 0.01.
        view.brightnessSeekBar.setProgress(51);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void rotationLockSensorAndFullscreen() {
        VideoActivity activity = openList(0);
        TextureVideoView view = activity.videoView;
        // The more button asks for sensor landscape; the lock button switches to portrait and
        // locks, and a second press returns to sensor and unlocks.
        view.fullscreenMoreButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        view.fullscreenLockButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(view.isLocked());
        view.fullscreenLockButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        assertFalse(view.isLocked());

        // The view's fullscreen control leaves and enters fullscreen.
        view.fullscreenButton.performClick();
        // Each click flips the 0x10 bit of privateFlags: clear after the first, set after the
        // second, and a third click leaves it clear for the steps below.
        assertEquals(0, view.privateFlags & 0x10);
        view.fullscreenButton.performClick();
        assertEquals(0x10, view.privateFlags & 0x10);
        view.fullscreenButton.performClick();

        // With auto-rotate on, turning the device to landscape goes fullscreen, unless rotation is locked.
        Settings.System.putInt(activity.getContentResolver(), "accelerometer_rotation", 1);
        // Writes the setting and calls the observer by hand, so the activity reads auto-rotate as
        // on.
        activity.rotationObserver.onChange(true);
        activity.coverImage.performClick();
        // After one cover click, turning to 270 leaves the bit clear; after a second click,
        // passing through 0 and then 270 sets orientationMode to landscape and sets the bit.
        activity.orientationHelper.listener.onOrientationChanged(270);
        assertEquals(0, view.privateFlags & 0x10);
        activity.coverImage.performClick();
        activity.orientationHelper.listener.onOrientationChanged(0);
        activity.orientationHelper.listener.onOrientationChanged(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.orientationMode);
        assertEquals(0x10, view.privateFlags & 0x10);

        // Back from another screen, the auto-rotate setting is watched once.
        controllerOf(activity).pause().stop().restart().start().resume();
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.getUriFor("accelerometer_rotation")).size());
    }

    @Test
    public void pictureInPictureWithItsActions() {
        VideoActivity activity = openList(0);
        // Looping keeps the player from ending during the seeks below.
        activity.playerController.setLooping(true);
        TextureVideoView view = activity.videoView;
        view.minimizeButton.performClick();
        assertTrue(activity.isInPictureInPictureMode());
        // The PiP params must ask for a 64:48 aspect ratio.
        assertEquals(new Rational(64, 48), activity.pipParamsBuilder.build().getAspectRatio());

        // The mode callback is called by hand; entering shows the progress bar with its maximum
        // set to the 20 000 ms duration.
        activity.onPictureInPictureModeChanged(true);
        assertEquals(View.VISIBLE, activity.loadingProgress.getVisibility());
        assertEquals(20_000, activity.playerController.duration);
        assertEquals(20_000, activity.loadingProgress.getMax());
        // Action 2 leaves the controller in state 4 with playWhenReady off.
        activity.sendBroadcast(new Intent("media_control").putExtra("PiP_action", 2));
        ShadowLooper.idleMainLooper();
        assertEquals(4, activity.playerController.playbackState);
        assertFalse(player(activity).player.getPlayWhenReady());
        // Action 4 moves the position to 15 000 ms or later and action 8 back below it; waitFor
        // covers each asynchronous seek.
        activity.sendBroadcast(new Intent("media_control").putExtra("PiP_action", 4));
        ShadowLooper.idleMainLooper();
        waitFor(() -> player(activity).getCurrentPosition() >= 15_000);
        activity.sendBroadcast(new Intent("media_control").putExtra("PiP_action", 8));
        ShadowLooper.idleMainLooper();
        waitFor(() -> player(activity).getCurrentPosition() < 15_000);
        // Action 1 returns to state 3, and the rebuilt actions then offer Pause.
        activity.sendBroadcast(new Intent("media_control").putExtra("PiP_action", 1));
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.playerController.playbackState);
        assertTrue(pipActions(activity).contains(activity.getString(R.string.pip_pause)));
        // Pausing again from picture-in-picture: Play comes back and the bar shows the position.
        activity.sendBroadcast(new Intent("media_control").putExtra("PiP_action", 2));
        ShadowLooper.idleMainLooper();
        assertTrue(pipActions(activity).contains(activity.getString(R.string.pip_play)));
        // The bar's progress must be within 1000 ms of the paused position.
        assertEquals(player(activity).getCurrentPosition(), activity.loadingProgress.getProgress(), 1000);

        // A second player finishes the one in picture-in-picture.
        VideoActivity second = openList(1);
        assertTrue(activity.isFinishing());
        assertFalse(second.isFinishing());
        // The finished one then leaves picture-in-picture without undoing the second's work.
        activity.onPictureInPictureModeChanged(false);
        assertNull(activity.pipReceiver);
    }

    /**
     * Collects the titles from freshly built params, so tests can check which remote buttons
     * picture-in-picture shows.
     */
    private static List<String> pipActions(VideoActivity activity) {
        List<String> titles = new ArrayList<>();
        for (RemoteAction action : activity.pipParamsBuilder.build().getActions()) {
            titles.add(action.getTitle().toString());
        }
        return titles;
    }

    @Test
    public void leavingPictureInPictureRestoresTheView() {
        VideoActivity activity = openList(0);
        activity.videoView.minimizeButton.performClick();
        // Entering picture-in-picture hides the controls; leaving hides the progress bar, shows
        // the controls again and clears pipReceiver.
        activity.onPictureInPictureModeChanged(true);
        assertFalse(activity.videoView.isControlsShowing());
        activity.onPictureInPictureModeChanged(false);
        assertEquals(View.GONE, activity.loadingProgress.getVisibility());
        assertTrue(activity.videoView.isControlsShowing());
        assertNull(activity.pipReceiver);
    }

    @Test
    public void chosenSubtitleTrackShowsAndIsKeptAfterTheNextPreparation() {
        VideoActivity activity = openList(0);
        TextureVideoView view = activity.videoView;
        // Menu and then option open the track options panel, whose third tab must be Subtitles.
        view.menuButton.performClick();
        view.optionButton.performClick();
        assertEquals(View.VISIBLE, view.optionsPanel.getVisibility());
        TabLayout tabs = view.tabsView.findViewById(R.id.track_tab_layout);
        assertEquals("Subtitles", tabs.getTabAt(2).getText().toString());
        // Switches without animation and idles so the page is laid out before it is searched.
        view.tabsView.pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // The pager's first child is its inner RecyclerView, whose item at position 2 is the
        // subtitle page, a list of tracks that starts with Auto.
        RecyclerView page = (RecyclerView) ((RecyclerView) view.tabsView.pager.getChildAt(0)).getLayoutManager().findViewByPosition(2);
        assertNotNull(findText(page, "Auto"));
        // Clicking the item after Auto selects a track: selection for type 3 leaves -1, and the
        // view shows a "cue " line, the text TinyMp4 writes into each subtitle sample.
        page.getChildAt(1).performClick();
        waitFor(() -> player(activity).getSelectedTrack(3) != -1);
        waitFor(() -> view.subtitleText.getVisibility() == View.VISIBLE && view.subtitleText.getText().toString().startsWith("cue "));

        // Stopped and started again, the new player takes the same subtitle track.
        controllerOf(activity).pause().stop();
        assertNull(player(activity).player);
        controllerOf(activity).restart().resume();
        waitFor(() -> activity.playerController.playbackState == 3 && player(activity).getSelectedTrack(3) != -1);
    }

    @Test
    public void backgroundAudioKeepsPlayingUntilHeadphonesAreUnplugged() {
        VideoActivity activity = openList(0);
        activity.playerController.setLooping(true);
        TextureVideoView view = activity.videoView;
        // Menu and then extra open the extra panel; after stop the player is kept, still in state
        // 3 with playWhenReady on.
        view.menuButton.performClick();
        view.extraButton.performClick();
        assertEquals(View.VISIBLE, view.extraPanel.getVisibility());
        controllerOf(activity).pause().stop();
        assertNotNull(player(activity).player);
        assertEquals(3, activity.playerController.playbackState);
        assertTrue(player(activity).player.getPlayWhenReady());

        // The becoming-noisy broadcast, which the platform sends when audio output such as
        // headphones goes away, brings state 4.
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        assertEquals(4, activity.playerController.playbackState);
    }

    @Test
    public void edgeSwipeClosesThePlayer() {
        VideoActivity activity = openList(0);
        activity.videoView.fullscreenButton.performClick();
        View layout = activity.swipeBackLayout;
        int width = layout.getWidth();
        long t = 0;
        // Starts 2 px from the left edge and drags right in 20 px steps, 10 ms apart, to 80% of
        // the width; for a 480 px layout the moves run from 20 to 380 and the release comes at
        // 384, after which the activity is finishing.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 100, 0));
        for (int x = 20; x < width * 0.8; x += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, (int) (width * 0.8), 100, 0));
        assertTrue(activity.isFinishing());
    }
}
