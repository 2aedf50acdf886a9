/*
 * Robolectric tests drive the home screen (StartActivity), the settings screen and
 * ShortPlayActivity by clicks, taps and back presses, then check the outcome through the next
 * started intent, toasts, dialogs, views and stored preferences. Video rows come from
 * TestMediaProvider; history comes from the VIDPlayer preferences and VideoPlaybackManager.
 * AsyncTask work runs inline and the main looper is drained after most actions, so results are in
 * place when asserted. Static AdConfig and InterstitialAdManager fields are reset after each test
 * because they outlive it.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.InterstitialAdManager;
import app.config.AdConfig;
import app.video.list.Video;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import model.VideoInfo;
import playback.VideoPlaybackManager;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.TestMediaProvider;
import video.player.media.player.videomedia.tikitvideoplayer.utils.universalvideoview.UniversalMediaController;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoFolderActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.MediaAdapter;

/** Issue 4: the home screen, settings and the short-clip player. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestMediaProvider media;

    @Before
    public void setUp() {
        // AsyncTask jobs run at once on the calling thread, so lists are loaded by the time the
        // looper is drained.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        media = TestMediaProvider.install();
        // Granted up front so screens load without the permission prompt; the denial test revokes
        // audio again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // These statics keep their values across tests in the same JVM; Glide's singleton is torn
        // down so the next test builds a new one.
        AdConfig.videoUri = null;
        AdConfig.shareVideoPath = null;
        AdConfig.moreAppsUrl = "";
        InterstitialAdManager.clickCounter = 0;
        Glide.tearDown();
    }

    @Test
    public void shortClipsListTenToThirtySecondClipsSkippingMissingFilesAndPlayOnTap() {
        // Gone is inside the 10 to 30 s range but its file is deleted, so only the missing file
        // can exclude it.
        media.addVideo("Gone", "1", "Camera", 15000, 4000);
        assertTrue(new File(app.getExternalFilesDir(null), "Movies/Camera/Gone.mp4").delete());
        // Bounds: 10000 and 30000 ms are kept and 30001 is dropped, so the list must be Ten and
        // Thirty; titles are sorted because the list order is not checked.
        media.addVideo("Ten", "1", "Camera", 10000, 3000);
        media.addVideo("Long", "1", "Camera", 30001, 2000);
        media.addVideo("Thirty", "1", "Camera", 30000, 1000);
        StartActivity home = home();
        List<String> titles = new ArrayList<>();
        for (Object clip : home.adapter.items) titles.add(((Video) clip).title);
        Collections.sort(titles);
        assertEquals(Arrays.asList("Ten", "Thirty"), titles);
        assertEquals(View.GONE, home.loadingProgress.getVisibility());
        assertEquals(View.VISIBLE, home.noVideosText.getVisibility());
        assertEquals("no ad fill: the shimmer hides", View.GONE, home.findViewById(R.id.banner_shimmer).getVisibility());

        // Tapping the first row starts ShortPlayActivity and hands the clip's path over through
        // AdConfig, not the intent.
        Video first = (Video) home.adapter.items.get(0);
        row(home.featuredRecycler, 0).performClick();
        idle();
        assertEquals(ShortPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(first.originalPath, AdConfig.videoUri);
        assertEquals(first.originalPath, AdConfig.shareVideoPath);
    }

    @Test
    public void historyStripShowsNewestFirstWithSavedPositionPlaysRecordsAndClears() {
        SharedPreferences prefs = app.getSharedPreferences("VIDPlayer", 0);
        // History is stored as JSON oldest first, Old then New; the strip shows it newest first.
        prefs.edit().putString("video_history", new Gson().toJson(Arrays.asList(video("Old"), video("New")))).commit();
        // 45 s saved for New, keyed by its file URI; with New's 60 s duration its bar shows 45000
        // of 60000.
        VideoPlaybackManager positions = new VideoPlaybackManager(app);
        positions.setVideo(app, Uri.fromFile(new File(video("New").path)));
        positions.savePosition(45000);
        StartActivity home = home();
        assertEquals(View.VISIBLE, home.historyEmptyLayout.getVisibility());
        MediaAdapter strip = (MediaAdapter) home.historyRecycler.getAdapter();
        assertEquals(Arrays.asList("New", "Old"), titles(strip.items));
        MaterialProgressBar bar = row(home.historyRecycler, 0).findViewById(R.id.progress_bar);
        assertEquals(60000, bar.getMax());
        assertEquals(45000, bar.getProgress());

        // Row 1 is Old; the started player gets the whole strip as JSON plus Old's index, 1.
        row(home.historyRecycler, 1).performClick();
        idle();
        Intent play = nextStarted();
        assertEquals(video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity.class.getName(),
                play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("video_position", -1));
        assertEquals("[\"New\",\"Old\"]", new Gson().toJson(titles(Arrays.asList(new Gson().fromJson(play.getStringExtra("video_list"), VideoInfo[].class)))));
        assertEquals("Old is watched again, so it is newest", Arrays.asList("New", "Old"),
                titles(Arrays.asList(new Gson().fromJson(prefs.getString("video_history", ""), VideoInfo[].class))));

        // Clicking the view held in settingsText empties the stored history to [] and hides the
        // strip's layout.
        home.settingsText.performClick();
        assertEquals("[]", prefs.getString("video_history", null));
        assertEquals(View.GONE, home.historyEmptyLayout.getVisibility());
    }

    @Test
    public void tilesOpenVideoLibraryMusicLibraryAndFolders() {
        StartActivity home = home();
        // idle runs posted work before each started intent is read.
        home.firstOptionLayout.performClick();
        idle();
        assertEquals(VideoActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.secondOptionLayout.performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.thirdOptionLayout.performClick();
        idle();
        assertEquals(VideoFolderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deniedTilePermissionToastsAndRationaleOpensAppSettings() {
        // Audio is denied while video stays granted, so only the second tile reaches the
        // permission prompt.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        StartActivity home = home();
        home.secondOptionLayout.performClick();
        idle();
        Intent prompt = nextStarted();
        assertEquals(DexterActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt screen is built from the captured intent and handed a denied result, as the
        // system's dialog would.
        Robolectric.buildActivity(DexterActivity.class, prompt).setup().get().onRequestPermissionsResult(42,
                new String[]{Manifest.permission.READ_MEDIA_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        // Drops intents started meanwhile, so the next one read is the settings intent from the
        // rationale button.
        shadowOf(app).clearNextStartedActivities();
        idle();
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The app details screen opens for this package: the data URI's scheme-specific part is
        // the package name.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void menuOpensSettingsAndBackAsksBeforeQuitting() {
        StartActivity home = home();
        // The menu icon starts the settings screen with no looper drain needed.
        home.menuIcon.performClick();
        assertEquals(ActivitySetting.class.getName(), nextStarted().getComponent().getClassName());

        // Back opens an exit dialog; keep_playing dismisses it and the screen stays, exit finishes
        // it.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.keep_playing).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsRowsShareRatePrivacyLanguageAndVersion() {
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.version_text)).getText().toString());
        // Store link built from the package name; the share text and the rate row are checked
        // against it.
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

        settings.findViewById(R.id.share_layout).performClick();
        // The started intent wraps an ACTION_SEND in EXTRA_INTENT, with the store link in its
        // text.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));
        settings.findViewById(R.id.rate_layout).performClick();
        assertEquals(store, nextStarted().getDataString());
        // Privacy opens AdConfig.moreAppsUrl; with no active network nothing is started and a
        // toast asks for a connection.
        AdConfig.moreAppsUrl = "https://example.com/privacy";
        settings.findViewById(R.id.privacy_layout).performClick();
        assertEquals("https://example.com/privacy", nextStarted().getDataString());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settings.findViewById(R.id.privacy_layout).performClick();
        assertNull(nextStarted());
        assertEquals("Please Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());
        // feedback_layout opens language selection, flagged as coming from settings.
        settings.findViewById(R.id.feedback_layout).performClick();
        Intent language = nextStarted();
        assertEquals(LanguageSelectActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("isFromSetting", false));
    }

    @Test
    public void shortClipPlaysPausesSharesTheFileAndBackCloses() throws Exception {
        // A 3-byte file is enough, since only its path and sharing are checked.
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{1, 2, 3});
        }
        // ShortPlayActivity reads its source from AdConfig, so both fields are set before it is
        // built.
        AdConfig.videoUri = clip.getPath();
        AdConfig.shareVideoPath = clip.getPath();
        ShortPlayActivity player = Robolectric.buildActivity(ShortPlayActivity.class).setup().get();
        // The shadow VideoView records the URI it was given; playback is already running after
        // setup.
        assertEquals(clip.getPath(), shadowOf(player.videoView).getVideoURIString());
        assertTrue(player.videoView.isPlaying());
        idle();
        assertEquals(View.GONE, player.findViewById(R.id.shimmer_container).getVisibility());
        UniversalMediaController controller = player.findViewById(R.id.media_controller);
        // The controller's button toggles between pause and play.
        controller.playPauseButton.performClick();
        assertFalse(player.videoView.isPlaying());
        controller.playPauseButton.performClick();
        assertTrue(player.videoView.isPlaying());

        // The view held in backButton shares the clip: the send intent carries a content URI under
        // the app's .provider authority with read permission granted, not the raw path.
        player.backButton.performClick();
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("video.player.media.player.videomedia.tikitvideoplayer.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/Movies/clip.mp4"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // R.id.back_button closes the screen and stops playback.
        player.findViewById(R.id.back_button).performClick();
        idle();
        assertTrue(player.isFinishing());
        assertFalse(player.videoView.isPlaying());
    }

    @Test
    public void controllerTapShowsItAndTapWhileShownHidesIt() {
        ShortPlayActivity player = Robolectric.buildActivity(ShortPlayActivity.class).setup().get();
        UniversalMediaController controller = player.findViewById(R.id.media_controller);
        // Hidden first so the first tap shows it; the second tap hides it and marks it as hidden
        // by touch.
        controller.hide();
        tap(controller);
        assertTrue(controller.showing);
        assertEquals(View.VISIBLE, controller.controls.getVisibility());
        tap(controller);
        assertFalse(controller.showing);
        assertTrue(controller.touchHidden);
        // show(3000) starts a 3 s timeout; advancing the clock 3100 ms lets it fire.
        controller.show(3000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals("the timeout hides it", View.GONE, controller.controls.getVisibility());
    }

    /**
     * Builds the home screen through resume, then drains the looper so its inline loads are shown.
     */
    private StartActivity home() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Runs the main-looper tasks due now, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next intent the app started, or null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Down and up at the same moment and point (10, 10) count as a tap, not a drag or long press.
     */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * A RecyclerView has no view holders until laid out, and findViewHolderForAdapterPosition
     * returns null for unbound positions; measuring and laying it out at 1080x1920 binds the
     * visible rows.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * History entry with a 60 s duration and a path under the app's files dir; no file is written.
     */
    private VideoInfo video(String title) {
        VideoInfo video = new VideoInfo();
        video.title = title;
        video.path = new File(app.getExternalFilesDir(null), title + ".mp4").getPath();
        video.duration = 60000;
        video.details = title;
        return video;
    }

    /**
     * Reads the titles of a list of VideoInfo; other element types fail the cast.
     */
    private static List<String> titles(List<?> videos) {
        List<String> titles = new ArrayList<>();
        for (Object video : videos) titles.add(((VideoInfo) video).title);
        return titles;
    }
}
