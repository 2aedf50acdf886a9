/*
 * Runs a full-screen video player screen that builds a play list and plays its current item.
 * onCreate builds the list from either a single ACTION_VIEW URI or a Gson-decoded "video_list"
 * extra, wires the player view's buttons and starts playVideo at currentIndex. The uiFlags bit set
 * is shared state. onAttachedToWindow fills in the cutout bits, setFullscreenUi and
 * onStop/onRestart toggle bits, and applyWindowInsets and handleOrientationRequest read them to
 * choose the orientation, system bars and panel padding. Entering picture-in-picture registers a
 * broadcast receiver, a static weak reference, a hide task and a layout listener, and leaving it
 * removes them. onStart finishes any other instance still held by that reference. The playback
 * position is saved in onPause and restored by playVideo through VideoPlaybackManager.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.ads.InterstitialAdManager;
import app.callbacks.VideoPlayerTask;
import checks.RangeChecks;
import app.config.AdConfig;
import displaycompat.CutoutCompat;
import drawer.DrawerHelper;
import helpers.PlayerHelper;
import model.VideoInfo;
import orientation.OrientationHelper;
import pipcompat.PipCompat;
import playback.VideoPlaybackManager;
import app.constraints.MediaActionReceiver;
import sensor.DeviceOrientationListener;
import tasks.AppOpenDismissTask;
import video.player.media.player.videomedia.tikitvideoplayer.App;
import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.swipeback.SwipeBackLayout;
import viewutil.PaddingUtils;
import windowcompat.LayoutParamsCompat;

public class VideoActivity extends AppCompatActivity {
    /**
     * URI taken from an ACTION_VIEW intent in onCreate or onNewIntent; stays null for the
     * "video_list" path.
     */
    public Uri videoUri;
    /**
     * Created in onCreate as a PlayerController; onPause and playVideo cast it back to that type,
     * so replacing it with another BasePlayer breaks them.
     */
    public BasePlayer playerController;
    public ProgressBar loadingProgress;
    public ImageView coverImage;
    /**
     * Index into videoList of the item being played; saved under "kvi" and restored in onCreate,
     * otherwise taken from the "video_position" extra or 0.
     */
    public int currentIndex = 0;
    /**
     * Read in attachBaseContext only on API 26+, where picture-in-picture exists; used as the
     * labels of the picture-in-picture actions.
     */
    public String titlePlayPause, titleSkipNext, titleSkipPrevious, titleClose;
    /**
     * Raw list whose elements are cast to VideoInfo when played and to Parcelable or Serializable
     * in finish.
     */
    public List videoList;//当前播放的视频列表
    /**
     * From the "video_gotoNext" extra; onBackPressed uses it to pick which callback runs after the
     * interstitial and where the state reset happens.
     */
    public boolean playNextAfter = false;
    public TextureVideoView videoView;
    public String videoListJson;
    /**
     * Holds the pending intent from the most recent createPipAction call; each call overwrites it.
     */
    public PendingIntent mediaPendingIntent;
    /**
     * Non-null only between entering picture-in-picture and leaving it, or until a newer
     * instance's onStart unregisters it.
     */
    public MediaActionReceiver pipReceiver;
    public PictureInPictureParams.Builder pipParamsBuilder;
    /**
     * Created when entering picture-in-picture and cleared on exit; the exit branch reads its
     * target and runnable, so it must be set by then.
     */
    public VideoPlayerTask hideControlsTask;
    /**
     * Posted 2500 ms after handleOrientationRequest shows the cover; onDestroy removes any pending
     * post.
     */
    public final AppOpenDismissTask hideControlsRunnable = new AppOpenDismissTask(this, 15);
    public PipAspectRatioTracker layoutChangeListener;
    /**
     * Built lazily by applyWindowInsets on first use and reused after that.
     */
    public ImmersiveHelper systemUiHelper;
    public String labelPlayer, labelRotation;
    /**
     * Fullscreen orientation when it is a landscape value; a portrait value is turned into
     * LANDSCAPE by applyFullscreenState.
     */
    public int preferredOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//屏幕旋转控制
    /**
     * Exists only when onAttachedToWindow set vendor cutout bit 0x2 or 0x4, so every use checks
     * for null.
     */
    public SettingsObserver autoRotateHelper;
    public AutoRotationObserver rotationObserver;
    public OrientationHelper orientationHelper;
    /**
     * One of PORTRAIT, LANDSCAPE or REVERSE_LANDSCAPE; applyWindowInsets pads the panels according
     * to it, and any other value leaves the padding untouched.
     */
    public int orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Needs onAttachedToWindow to have run, since it dereferences rotationObserver and
     * orientationHelper. Enabling first calls onChange(true) so the observer matches the current
     * setting before it registers, then turns on the sensor listener. Disabling undoes both in
     * reverse order. Callers pair enable and disable around onStop/onRestart and
     * picture-in-picture.
     */
    public final void setRotationSensing(boolean enable){
        if (enable) {
            rotationObserver.onChange(true);
            rotationObserver.appContext
                    .getContentResolver().registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), false, rotationObserver);
            ((DeviceOrientationListener) orientationHelper.listener).enable();
        }else{
            ((DeviceOrientationListener) orientationHelper.listener).disable();
            rotationObserver.appContext.getContentResolver().unregisterContentObserver(rotationObserver);
        }
    }
    /**
     * Holds the decor content after initWindowAndSwipeBack; its swipe gesture is turned off while
     * fullscreen.
     */
    public SwipeBackLayout swipeBackLayout;
    /**
     * Switches between immersive fullscreen and normal layout. It sets the system UI flags, pads
     * the top bar, updates the fullscreen-only buttons and the lock, picks the view mode, then
     * re-pads the panels. The uiFlags 0x80 bit is written last, so applyWindowInsets still sees
     * the previous fullscreen state during this call.
     */
    public final void setFullscreenUi(boolean isFullscreen) {
        swipeBackLayout.setGestureEnabled(!isFullscreen);// 如果全屏播放中则不应侧滑退出
        final Window window = getWindow();
        // Flags are OR-ed onto the current visibility, so bits set elsewhere are kept.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);// 防止系统栏压缩布局
        int sysUiVis = window.getDecorView().getSystemUiVisibility();
        // The listener is built from the combined flags as they stand after the update above.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityRestorer(sysUiVis, window.getDecorView()));

        // 全屏且没有刘海时需要填充顶部内边距
        int topInset = 0;
        if (isFullscreen) {
            final boolean hasCutout = (uiFlags & 1) != 0;
            if (!hasCutout)
                topInset = VideoActivity.topInset;
        }
        // Worked example: fullscreen with no cutout bit, topInset 72 and topPaddingBase 16 gives
        // 88; not fullscreen gives 16.
        topInset += videoView.topPaddingBase;
        View v = videoView.topBar;
        // Padding is set only when it differs, which avoids a needless relayout.
        if (v.getPaddingTop() != topInset)
            v.setPadding(v.getPaddingLeft(), topInset, v.getPaddingRight(), v.getPaddingBottom());
        // Bit 0x10 of privateFlags mirrors the fullscreen state: it is cleared and then set if
        // fullscreen. For example, 0x13 with isFullscreen false becomes 0x03.
        videoView.privateFlags = videoView.privateFlags & ~0x10 | (isFullscreen ? 0x10 : 0);

        v = videoView.fullscreenLockButton;
        ImageView v2 = videoView.fullscreenCaptureButton;
        ImageView v3 = videoView.fullscreenRotateButton;
        ImageView v4 = videoView.fullscreenMoreButton;
        // The lock, capture, rotate and more buttons are shown only if the controls are already
        // showing; otherwise they keep their current visibility.
        if (isFullscreen) {
            videoView.titleText.setText(videoView.title);
            if (videoView.isControlsShowing()) {
                v.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.VISIBLE);
                v4.setVisibility(View.VISIBLE);
            }
        } else {
            boolean isLocked = videoView.isLocked();
            if (isLocked) {
                //现在不管怎样都解锁
                videoView.setLocked(false, false);
                if (videoView.isControlsShowing()) {
                    // Bit 0x1 of privateFlags is cleared before the controls are shown again after
                    // unlocking.
                    videoView.privateFlags &= ~1;
                    videoView.setControlsVisible(true, false);
                }
                v.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
            }else{
                v.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                videoView.resetFullscreenPanels();
                if (videoView.drawerContent.getVisibility() == View.VISIBLE && DrawerHelper.isOpen(videoView.drawerLayout))
                    videoView.closeDrawer(videoView.drawerLayout, true);
            }
        }
        videoView.refreshControlsLayout();
        // View mode 1 means not fullscreen, 5 means fullscreen while playing and 3 means
        // fullscreen while paused; picture-in-picture uses 2.
        int mode = 1;
        if (isFullscreen)
            if (videoView.isPlaying())
                mode = 5;
            else {
                mode = 3;
            }
        videoView.setViewMode(mode, true);
        // The controls are re-shown after the mode change so they follow the new mode.
        if (videoView.isControlsShowing()) {
            videoView.setControlsVisible(true, false);
        }
        // This runs before the 0x80 update on the next line; the portrait branch of
        // applyWindowInsets depends on reading the old value.
        applyWindowInsets();
        uiFlags = uiFlags & ~0x80 | (isFullscreen ? 0x80 : 0);
    }
    @Override
    public final void attachBaseContext(Context newBase) {
        // Resources can only be read after super has attached the base context.
        super.attachBaseContext(newBase);
        labelPlayer = getString(2131951826);
        labelRotation = getString(2131952121);
        getString(2131952131);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            titlePlayPause = getString(2131952032);
            titleSkipNext = getString(2131952029);
            titleSkipPrevious = getString(2131951791);
            titleClose = getString(2131951792);
        }
        // topInset is static, so the status bar height is read from App.INSTANCE once and then
        // shared by later instances; the class lock guards that read.
        if (topInset==0) {
            App app;
            synchronized (App.class) {
                app = App.INSTANCE;
            }
            topInset = app.statusBarHeight;
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calls super.onCreate internally, so it must run before anything else here and replaces a
        // direct super call.
        initWindowAndSwipeBack(savedInstanceState);
        Intent intent = getIntent();
        videoListJson = getIntent().getStringExtra("video_list");
        // An ACTION_VIEW intent that also carries "video_list" leaves videoList null, and the
        // empty-list check below then ends the screen.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (videoListJson == null) {
                videoUri = getIntent().getData();
                videoList = new ArrayList();
                if (videoUri != null) {
                    // The URI is resolved to a path string through RangeChecks; a null URI leaves
                    // the list empty.
                    String path = RangeChecks.getPath(this, videoUri);
                    VideoInfo localVideo = new VideoInfo();
                    localVideo.path = path;
                    videoList.add(localVideo);
                }
            }
        }
        else{//从intent中提取video_list
            videoList = new ArrayList();
            currentIndex = getIntent().getIntExtra("video_position", 0);
            playNextAfter = getIntent().getBooleanExtra("video_gotoNext", false);
            Gson gson = new Gson();// 将JSON字符串反序列化为视频列表
            // A TypeToken-style subclass supplies the generic list type that Gson needs. A missing
            // extra makes fromJson return null, which is handled by the empty-list check.
            Type type = new ItemListToken().getType();
            videoList = gson.fromJson(videoListJson, type);
        }
        // A recreated player goes on with the video it had moved to.
        if (savedInstanceState != null)
            currentIndex = savedInstanceState.getInt("kvi", currentIndex);

        // Edge-to-edge is enabled before setContentView, so the layout is laid out under the
        // system bars and the insets listener below receives them.
        EdgeToEdge.enable(this);
        setContentView(2131558445);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131362255), new app.window.WindowInsetsDispatcher(5));

        AdConfig.setup(this);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The display height is only logged.
        int height = size.y;
        Log.e("height",""+height);

        // A null or empty list shows a message over MainActivity if that instance is alive,
        // otherwise a Toast. The return comes before any view lookup.
        if (videoList == null || videoList.isEmpty()) {
            Activity mainActivity = MainActivity.instance;
            if (mainActivity!=null)
            PlayerHelper.showSnackbar(mainActivity.getWindow().getDecorView(), 2131951680, 0);
            else Toast.makeText(this, 2131951680, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The progress bar is looked up only on API 26+, which matches where picture-in-picture,
        // its only user here, exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            loadingProgress = findViewById(2131362414);

        videoView = findViewById(2131362689);
        playerController = new PlayerController(this);
        playerController.playerView = videoView;
        videoView.setVideoPlayer(playerController);
        // The integer given to each VideoControlClickListener selects its action; each code from 0
        // to 18 is used by exactly one view.
        videoView.fullscreenRotateButton.setOnClickListener(new VideoControlClickListener(this, 12));
        videoView.speed050Button.setOnClickListener(new VideoControlClickListener(this, 13));
        videoView.speed075Button.setOnClickListener(new VideoControlClickListener(this, 14));
        videoView.speed100Button.setOnClickListener(new VideoControlClickListener(this, 15));
        videoView.speed125Button.setOnClickListener(new VideoControlClickListener(this, 16));
        videoView.speed150Button.setOnClickListener(new VideoControlClickListener(this, 17));
        videoView.speed175Button.setOnClickListener(new VideoControlClickListener(this, 18));
        videoView.speed200Button.setOnClickListener(new VideoControlClickListener(this, 0));

        videoView.menuShareButton.setOnClickListener(new VideoControlClickListener(this, 1));
        videoView.menuLoopButton.setOnClickListener(new VideoControlClickListener(this, 2));
        videoView.menuSpeedButton.setOnClickListener(new VideoControlClickListener(this, 3));
        videoView.menuTimerButton.setOnClickListener(new VideoControlClickListener(this, 4));
        videoView.menuScaleButton.setOnClickListener(new VideoControlClickListener(this, 5));
        videoView.menuInfoButton.setOnClickListener(new VideoControlClickListener(this, 6));
        videoView.menuDeleteButton.setOnClickListener(new VideoControlClickListener(this, 7));
        videoView.menuCloseButton.setOnClickListener(new VideoControlClickListener(this, 8));
        videoView.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        videoView.fullscreenMoreButton.setOnClickListener(new VideoControlClickListener(this, 9));
        videoView.fullscreenLockButton.setOnClickListener(new VideoControlClickListener(this, 10));
        coverImage = findViewById(2131361958);
        coverImage.setOnClickListener(new VideoControlClickListener(this, 11));

        if (videoList.size() > 0) {
            videoView.setPlayListAdapter(new VideoListAdapter(this));
            videoView.setCanSkipToPrevious(true);
            videoView.setCanSkipToNext(true);
        }
        // The scroll is done only on first creation with a non-zero start; if playlistView is
        // still null it does nothing.
        if (savedInstanceState == null && currentIndex != 0)
            refreshPlaylistAndScroll(0, currentIndex, true);

        // currentIndex must lie inside the list; an out-of-range "video_position" throws here.
        VideoInfo localVideo = (VideoInfo)videoList.get(currentIndex);
        playVideo(localVideo);
        ActivityHolder stateListener = new ActivityHolder(this);
        // The wrapper list is created on demand, and the contains check stops the same holder from
        // being added twice.
        if (playerController.wrappers == null)
            playerController.wrappers = new ArrayList<>(1);
        if (!playerController.wrappers.contains(stateListener))
            playerController.wrappers.add(stateListener);
        playerController.activityHolder = new ActivityFinisher(this);

        videoView.setEventListener(new PipActionHandler(this));
        videoView.setOpCallback(new ActivityFinisher(this));
        videoView.setBrightness(255);
    }

    // 状态位：0x1 有刘海，0x2/0x4 厂商刘海适配，0x80 全屏界面，0x100 已停止
    public int uiFlags;
    /**
     * The decor view's handler, taken in onAttachedToWindow; it is null before that, and onDestroy
     * checks for this.
     */
    public Handler handler;
    public int seekHint;
    public int restoreIndex;
    public boolean pendingRestore = false, ignoreLayout = false;

    /**
     * When bit 0x40 is clear, the orientation mode is set (landscape for fullscreen, portrait
     * otherwise) before the UI switches.
     */
    public static void applyFullscreenState(VideoActivity context, boolean fullscreen) {
        // Worked example: going fullscreen with preferredOrientation PORTRAIT gives LANDSCAPE,
        // REVERSE_LANDSCAPE stays REVERSE_LANDSCAPE, and leaving fullscreen gives PORTRAIT.
        if (0 == (context.uiFlags & 0x40))
            context.orientationMode = fullscreen ? ((ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == context.preferredOrientation) ?
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : context.preferredOrientation) : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        context.setFullscreenUi(fullscreen);
    }

    /**
     * Sizes the video view to fill its parent and pads the six control panels for the current
     * orientation. In picture-in-picture it only fills the parent. The cutout size
     * helper.uiVisibility goes in the first padding argument for landscape, the second for
     * portrait and the third for reverse landscape. A cutout with forceBlack zeroes all three
     * arguments.
     */
    public final void applyWindowInsets() {
        if (isInPictureInPictureMode()) {
            fillScreenLayout();
            return;
        }
        if (systemUiHelper == null)
            systemUiHelper = new ImmersiveHelper(getWindow());
        final ImmersiveHelper helper = systemUiHelper;
        switch (orientationMode) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: {
                fillScreenLayout();
                if (helper.hasCutout && helper.forceBlack) {
                    PaddingUtils.updatePadding(videoView.controlPanel, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.bottomPanel, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.topBar, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.leftPanel, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.rightPanel, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.sidePanel, 0, 0, 0);
                } else if (helper.hasNotch) {
                    PaddingUtils.updatePadding(videoView.controlPanel, helper.uiVisibility, 0, 0);
                    PaddingUtils.updatePadding(videoView.bottomPanel, helper.uiVisibility, 0, 0);
                    PaddingUtils.updatePadding(videoView.topBar, helper.uiVisibility, 0, 0);
                    PaddingUtils.updatePadding(videoView.leftPanel, helper.uiVisibility, 0, 0);
                    PaddingUtils.updatePadding(videoView.rightPanel, helper.uiVisibility, 0, 0);
                    PaddingUtils.updatePadding(videoView.sidePanel, helper.uiVisibility, 0, 0);
                }
                break;
            }
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {
                final boolean isFullscreen = (uiFlags & 0x80) != 0;
                // Bounds are animated only when 0x40 is set and the previous state was not
                // fullscreen, because setFullscreenUi updates 0x80 after calling this.
                if ((uiFlags & 0x40) != 0 && !isFullscreen)
                    TransitionManager.beginDelayedTransition(videoView, new androidx.transition.ChangeBounds());
                fillScreenLayout();
                if (helper.hasNotch) {
                    PaddingUtils.updatePadding(videoView.controlPanel, 0, helper.uiVisibility, 0);
                    PaddingUtils.updatePadding(videoView.bottomPanel, 0, helper.uiVisibility, 0);
                    PaddingUtils.updatePadding(videoView.topBar, 0, helper.uiVisibility, 0);
                    PaddingUtils.updatePadding(videoView.leftPanel, 0, helper.uiVisibility, 0);
                    PaddingUtils.updatePadding(videoView.rightPanel, 0, helper.uiVisibility, 0);
                    PaddingUtils.updatePadding(videoView.sidePanel, 0, helper.uiVisibility, 0);
                }
                break;
            }
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE: {
                fillScreenLayout();
                if (helper.hasCutout && helper.forceBlack) {
                    PaddingUtils.updatePadding(videoView.controlPanel, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.bottomPanel, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.topBar, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.leftPanel, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.rightPanel, 0, 0, 0);
                    PaddingUtils.updatePadding(videoView.sidePanel, 0, 0, 0);
                } else if (helper.hasNotch) {
                    PaddingUtils.updatePadding(videoView.controlPanel, 0, 0, helper.uiVisibility);
                    PaddingUtils.updatePadding(videoView.bottomPanel, 0, 0, helper.uiVisibility);
                    PaddingUtils.updatePadding(videoView.topBar, 0, 0, helper.uiVisibility);
                    PaddingUtils.updatePadding(videoView.leftPanel, 0, 0, helper.uiVisibility);
                    PaddingUtils.updatePadding(videoView.rightPanel, 0, 0, helper.uiVisibility);
                    PaddingUtils.updatePadding(videoView.sidePanel, 0, 0, helper.uiVisibility);
                }
                break;
            }
        }
    }
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        final TextureVideoView v = videoView;
        // Mode 2 is the picture-in-picture layout and mode 1 the normal one.
        v.setViewMode(isInPictureInPictureMode ? 2 : 1, true);
        if (isInPictureInPictureMode) {
            int state = playerController.playbackState;
            // Action flags by playback state: state 3 gives 14 (close, skip next, previous
            // enabled). State 5 gives 13 if skipping back is possible, otherwise 9 (close,
            // play/pause, previous disabled). Any other state gives 13.
            updatePipActions(state != 3 ? state != 5 ? 13 : (videoView.canSkipToPrevious() ? 4 : 0) | 9 : 14);
            // Listens for the "media_control" broadcasts that createPipAction's pending intents
            // send; API 33+ needs the compat registration call.
            pipReceiver = new MediaActionReceiver(this, 3);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                PipCompat.registerReceiverCompat(this, pipReceiver, new IntentFilter("media_control"));
            else registerReceiver(pipReceiver, new IntentFilter("media_control"));
            // The static reference lets a later instance's onStart find this one and finish it.
            activityRef = new WeakReference<>(this);
            // Rotation observers and the sensor stay off while the window is floating.
            if (autoRotateHelper != null)
                autoRotateHelper.context.getContentResolver().unregisterContentObserver(autoRotateHelper);
            setRotationSensing(false);
            setCoverVisibility(false);
            loadingProgress.setVisibility(View.VISIBLE);
            hideControlsTask = new VideoPlayerTask(this);
            // Any pending hide is removed and the hide runs at once, so no delayed copy fires
            // later.
            AppOpenDismissTask hideTask = (AppOpenDismissTask) hideControlsTask.hideRunnable;
            handler.removeCallbacks(hideTask);
            hideTask.run();
            videoView.setControlsVisible(false, false);
            videoView.setClipViewBounds(true);
            applyWindowInsets();
            // The tracker stays attached for the whole picture-in-picture session and is removed
            // on exit.
            layoutChangeListener = new PipAspectRatioTracker(this);
            videoView.addOnLayoutChangeListener(layoutChangeListener);
        }else{
            // Exiting undoes every registration made on entry: the receiver, the static reference,
            // the pending hide task and the layout listener.
            // A newer instance may already have unregistered the receiver and dropped the
            // reference in its onStart.
            if (pipReceiver != null)
                unregisterReceiver(pipReceiver);
            pipReceiver = null;
            if (activityRef != null && activityRef.get() == this) {
                activityRef.clear();
                activityRef = null;
            }
            ((VideoActivity) hideControlsTask.target).handler.removeCallbacks((AppOpenDismissTask) hideControlsTask.hideRunnable);
            hideControlsTask = null;
            videoView.removeOnLayoutChangeListener( layoutChangeListener );
            layoutChangeListener = null;
            // 已经进过 onStop，该页面销毁了
            if (0 != (uiFlags & 0x100)) {
                finish();
            }else{
                // This mirrors onRestart: rotation observers come back only for a screen that was
                // not stopped.
                if (autoRotateHelper!=null)
                autoRotateHelper.register();
                setRotationSensing(true);
                loadingProgress.setVisibility(View.GONE);
                videoView.setControlsVisible(true, true);
                videoView.setClipViewBounds(false);
                applyWindowInsets();
            }
        }
    }
    /**
     * Points at the instance currently in picture-in-picture; it is cleared on exit, in onDestroy,
     * or by a newer instance's onStart.
     */
    public static WeakReference<VideoActivity> activityRef;
    /**
     * A different instance still held by activityRef loses its receiver and is finished, so at
     * most one instance stays tracked.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (activityRef != null) {
            VideoActivity activity = activityRef.get();
            if (activity != this) {
                activityRef.clear();
                activityRef = null;
                if (activity != null) {
                    activity.unregisterReceiver(
                            activity.pipReceiver);
                    activity.pipReceiver = null;
                    activity.finish();
                }
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // 重新进入前台，清除已停止标志位
        uiFlags &= ~0x100;
        // Same condition as onStop: the observers were left registered during picture-in-picture,
        // so they are registered again only when not in it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isInPictureInPictureMode()) {
            if (autoRotateHelper!=null)
            autoRotateHelper.register();
            setRotationSensing(true);
        }

        // Initialises the player again after the stop.
        playerController.initializePlayer(false);
    }
    /**
     * Window insets are available only once the window is attached, so cutout detection happens
     * here. On API 28+ the DisplayCutout sets bit 0x1 plus vendor bit 0x2 or 0x4, and the window
     * is allowed into the short-edge area. Earlier releases use vendor checks and reflection
     * instead. Afterwards it enters fullscreen and sets up the handler, the observers and the
     * orientation helper.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = decorView.getRootWindowInsets().getDisplayCutout();
            if (null != cutout) {
                uiFlags |= 1;
                if (AdConfig.isHuawei()) {
                    uiFlags |= 2;
                } else if (AdConfig.isXiaomi()) {
                    uiFlags |= 4;
                }
                CutoutCompat.getSafeInsetTop(cutout);
                final WindowManager.LayoutParams lp = window.getAttributes();
                LayoutParamsCompat.setShortEdgesMode(lp);
                window.setAttributes(lp);
            }
        } else {
            // The labelled block lets a failed reflection call skip the layout update that
            // follows.
            notchSetup:
            if (AdConfig.isHuawei()) {
                if (PlayerHelper.hasHuaweiNotch(this)) {
                    // 3 sets bits 0x1 and 0x2, the same bits the API 28+ path sets for this
                    // vendor.
                    uiFlags |= 3;
                    final int[] notchSize = PlayerHelper.getHuaweiNotchSize(this);
                    int notchHeight = notchSize[1];
                    final WindowManager.LayoutParams lp = window.getAttributes();
                    try {
                        Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                        Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
                        Object layoutParamsExObj = con.newInstance(lp);
                        Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
                        method.invoke(layoutParamsExObj,
                                0x00010000);
                    } catch (Exception e) {
                        break notchSetup;
                    }
                    View decor = window.getDecorView();
                    // Re-applies the window's layout so the vendor flag added through reflection
                    // takes effect.
                    window.getWindowManager().updateViewLayout(decor, decor.getLayoutParams());
                }
            } else if (!TextUtils.isEmpty(RangeChecks.getSystemProperty("ro.build.version.opporom", ""))) {
                if (getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                    uiFlags |= 1;
                    int notchHeight = PlayerHelper.getOppoNotchSize()[1];
                }
            } else if (!TextUtils.isEmpty(RangeChecks.getSystemProperty("ro.vivo.os.version", ""))) {
                if (PlayerHelper.hasVivoNotch(this)) {
                    uiFlags |= 1;
                    float dm = getResources().getDisplayMetrics().density;
                }
            } else if (AdConfig.isXiaomi() && PlayerHelper.hasXiaomiNotch()) {
                // 5 sets bits 0x1 and 0x4.
                uiFlags |= 5;
                int keys = getResources().getIdentifier("notch_height",
                        "dimen", "android");
                if (keys > 0) {
                    getResources().getDimensionPixelSize(keys);
                }
                try {
                    // The hidden Window method is called through reflection, and any failure is
                    // ignored.
                    final Method method = Window.class.getMethod("addExtraFlags", int.class);
                    method.invoke(window, 0x00000100 | 0x00000200
                            | 0x00000400
                    );
                } catch (Exception ignored) {
                }
            }
        }

        if (decorView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)    // RTL 布局时从右侧边缘侧滑
        {
            swipeBackLayout.setEnabledEdges(2);
        }

        setFullscreenUi(true);// 一进来就沉浸式
        // The handler must be set before the observers below are built and before
        // handleOrientationRequest posts to it.
        handler = decorView.getHandler();
        boolean hasCutoutSupport = (uiFlags & 2) != 0;
        boolean hasCutoutSupport1 = (uiFlags & 4) != 0;
        // The settings observer is created only when a vendor cutout bit is set.
        if (hasCutoutSupport ||
                hasCutoutSupport1) {
            autoRotateHelper = new SettingsObserver(this, handler, this, hasCutoutSupport, hasCutoutSupport1,
                    1);
            autoRotateHelper.register();
        }
        rotationObserver = new AutoRotationObserver(this, handler, this);
        // The helper starts from preferredOrientation, and setRotationSensing runs last because it
        // needs both rotationObserver and orientationHelper.
        OrientationHelper helper = new OrientationHelper();
        helper.activity = this;
        helper.orientation = preferredOrientation;
        helper.listener = new DeviceOrientationListener(helper, getApplicationContext());
        orientationHelper = helper;
        setRotationSensing(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoPlaybackManager videoPlaybackManager = null;
        try{
            videoPlaybackManager = new VideoPlaybackManager(this);
        }catch (Exception ignored){}
        // Stores the current position so that playVideo can seek back to it the next time this
        // video opens.
        videoPlaybackManager.savePosition(((PlayerController)playerController).getCurrentPosition());
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Bit 0x100 marks the screen as stopped, so leaving picture-in-picture afterwards finishes
        // the activity; onRestart clears it.
        uiFlags |= 0x100;
        isFinishing();
        // During picture-in-picture the activity stops while still visible, so the observers stay
        // registered in that case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isInPictureInPictureMode()) {
            if (autoRotateHelper!=null)
                autoRotateHelper.context.getContentResolver().unregisterContentObserver(autoRotateHelper);
            setRotationSensing(false);
        }
        BasePlayer player = playerController;
        // Playback is paused on stop unless the player's flag 1 is set.
        if (!player.isFlag1Set()) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Maps display rotation to orientationMode; ROTATION_180 is not handled and leaves the
        // previous mode in place.
        int rotation = getWindowManager().getDefaultDisplay().getOrientation();
        switch(rotation){
            case Surface.ROTATION_0:
                orientationMode=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_90:
                orientationMode=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_270:
                orientationMode=ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
        }
        applyWindowInsets();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so that a recreated screen resumes the same list item.
        outState.putInt("kvi", currentIndex);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the new intent.
        setIntent(intent);
        // ACTION_VIEW replaces the list with the new URI, and the playlist is told. A null URI
        // leaves an empty list and nothing plays.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            videoUri = getIntent().getData();
            videoList = new ArrayList();
            if (videoListJson != null){
                boolean hasVideos = videoList.size() > 1;
                TextureVideoView textureVideoView = videoView;
                BasePlaylistAdapter playListAdapter = textureVideoView.getPlayListAdapter();
                if (hasVideos && playListAdapter != null)
                    playListAdapter.notifyDataSetChanged();
                textureVideoView.setPlayListAdapter(hasVideos ? (playListAdapter == null ? new VideoListAdapter(this) : playListAdapter) : null);
                textureVideoView.setCanSkipToPrevious(hasVideos);
                textureVideoView.setCanSkipToNext(hasVideos);
            }
            if (videoUri != null) {
                String path = RangeChecks.getPath(this, videoUri);
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.path = path;
                videoList.add(videoInfo);
                currentIndex = 0;
                if (videoView.getPlayListAdapter() != null) videoView.getPlayListAdapter().notifyDataSetChanged();
                VideoInfo localVideo = (VideoInfo) videoList.get(0);
                playVideo(localVideo);
                return;
            }
            if (videoView.getPlayListAdapter() != null) videoView.getPlayListAdapter().notifyDataSetChanged();
            return;
        }
        // Without ACTION_VIEW the existing list and currentIndex are reused and the new intent's
        // extras are not read. The playlist adapter is kept only when there is more than one item.
        VideoInfo localVideo = (VideoInfo) videoList.get(currentIndex);
        boolean isMultiple = videoList.size() > 1;
        TextureVideoView textureVideoView = videoView;
        BasePlaylistAdapter playListAdapter = textureVideoView.getPlayListAdapter();
        if (isMultiple && playListAdapter != null)
            playListAdapter.notifyDataSetChanged();
        textureVideoView.setPlayListAdapter(isMultiple ? (playListAdapter == null ? new VideoListAdapter(this) : playListAdapter) : null);
        textureVideoView.setCanSkipToPrevious(isMultiple);
        textureVideoView.setCanSkipToNext(isMultiple);
        playVideo(localVideo);
    }
    /**
     * Decides whether a requested orientation changes orientationMode and the fullscreen UI. From
     * portrait it acts only when 0x10 is set and the player is unlocked. With 0x20 it just shows
     * the cover on a portrait request, with 0x40 it leaves fullscreen on one, and otherwise it
     * enters fullscreen for a non-portrait request. From landscape a locked player ignores
     * portrait requests. Any path that breaks out of the block shows the cover and schedules its
     * hide. Example: portrait, uiFlags 0x10, unlocked, request LANDSCAPE gives orientationMode
     * LANDSCAPE, fullscreen UI, and the cover hidden 2.5 s later.
     */
    public final void handleOrientationRequest( int newOrientation) {
        final int current = orientationMode;
        showControls:
        {
            if (current == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if ((uiFlags & 0x10) == 0 || videoView.isLocked())
                    return;
                if ((uiFlags & 0x20) != 0) {
                    if (newOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        return;
                    break showControls;
                }
                if ((uiFlags & 0x40) != 0) {
                    if (newOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        return;
                    setFullscreenUi(false);
                    break showControls;
                }
                if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    return;
                orientationMode = newOrientation;
                setFullscreenUi(true);
                break showControls;
            }
            // A current mode that is neither portrait nor landscape skips straight to showing the
            // cover.
            if (current != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    && current != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                break showControls;
            if (current == newOrientation)
                return;
            if (videoView.isLocked()) {
                if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    return;
            } else if ((uiFlags & 0x10) != 0) {
                if ((uiFlags & 0x20) != 0 && newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    break showControls;
            } else if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                return;
            }
            orientationMode = newOrientation;
            boolean isFullscreen = newOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (isFullscreen) {
                // With a cutout present, the fullscreen UI is rebuilt for the new side unless both
                // 0x2 and 0x8 are set; otherwise only the controls are refreshed. Both paths
                // return before the cover is shown.
                if ((uiFlags & 1) != 0 && ((uiFlags & 2) == 0 || (uiFlags & 8) == 0)) {
                    setFullscreenUi(true);
                    return;
                }
                if (videoView.isControlsShowing()) {
                    videoView.setControlsVisible(true, false);
                }
                return;
            }
            setFullscreenUi(false);
        }
        // 显示封面按钮，2.5 秒后自动隐藏
        setCoverVisibility(true);
        // Removing the runnable before posting leaves at most one pending hide, so repeated calls
        // restart the 2.5 s countdown.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 2500);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points at this instance.
        if (activityRef != null && activityRef.get() == this) {
            activityRef.clear();
            activityRef = null;
        }
        if (handler != null) {
            // A null token removes every pending post of this runnable.
            handler.removeCallbacks(hideControlsRunnable, null);
        }
    }
    /**
     * Builds the picture-in-picture actions from a bit set: 0x8 adds close, 0x1 adds play/pause,
     * and 0x2 adds skip next only when 0x1 is clear. 0x4 adds an enabled previous action; without
     * it a disabled previous action with a different icon is added. Order in the list follows
     * these checks, and pipParamsBuilder must already exist.
     */
    public final void updatePipActions(int flags) {
        List<RemoteAction> actions = new LinkedList<>();
        if (0 != (flags & 8))
            actions.add(createPipAction(2131230986, 8, 4,
                    titleClose));
        if (0 != (flags & 1))
            actions.add(createPipAction(2131231172, 1, 1,
                    titlePlayPause));
        else if (0 != (flags & 2))
            actions.add(createPipAction(2131231171, 2, 2,
                    titleSkipNext));
        if (0 != (flags & 4))
            actions.add(createPipAction(2131230985, 4, 3,
                    titleSkipPrevious));
        else {
            RemoteAction action = createPipAction(2131230984, 4,
                    3, titleSkipPrevious);
            PipCompat.disableAction(action);
            actions.add(action);
        }
        PipCompat.setActions(pipParamsBuilder, actions);
        setPictureInPictureParams(pipParamsBuilder.build());
    }
    /**
     * Each action type (1 to 4) is used as its broadcast request code, and the flag travels in the
     * "PiP_action" extra of a "media_control" intent. API 34+ gets an immutable pending intent and
     * earlier releases a mutable one.
     */
    public final RemoteAction createPipAction(@DrawableRes int iconId,final int flag, final int type,

                                         String description) {
        // pending intent request codes must be unique and constant; they are used to determine if
        // a cached pending intent should be reused instead of creating a new one
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            mediaPendingIntent = PendingIntent.getBroadcast(this, type,
                    new Intent("media_control").putExtra("PiP_action", flag),
                    PendingIntent.FLAG_IMMUTABLE);
        else
            mediaPendingIntent = PendingIntent.getBroadcast(this, type,
                    new Intent("media_control").putExtra("PiP_action", flag),
                    PendingIntent.FLAG_MUTABLE);
        Icon icon = IconCompat.createWithResource(this, iconId).toIcon(null);

        PipCompat.ensureApiLevel();
        return PipCompat.createRemoteAction(
                icon,
                description,
                description,
                mediaPendingIntent);
    }

    /**
     * Refreshes the old and new rows with both payloads, then, if asked, scrolls only when
     * newIndex is not fully visible. Nothing happens while playlistView is null, and a non-null
     * playlistView must have an adapter.
     */
    public final void refreshPlaylistAndScroll(int oldIndex, int newIndex, boolean confirmRefresh) {
        RecyclerView playlistView = this.playlistView;
        if (null != playlistView) {
            final RecyclerView.Adapter adapter = playlistView.getAdapter();
            adapter.notifyItemChanged(oldIndex,
                    payloadState);
            adapter.notifyItemChanged(oldIndex, payloadTime);
            adapter.notifyItemChanged(newIndex,
                    payloadState);
            adapter.notifyItemChanged(newIndex, payloadTime);
            if (confirmRefresh) {
                final RecyclerView.LayoutManager layoutManager = playlistView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    final LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    if (llm.findFirstCompletelyVisibleItemPosition() > newIndex ||
                            llm.findLastCompletelyVisibleItemPosition() < newIndex) {
                        llm.scrollToPosition(newIndex);
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
                    // For a staggered grid the smallest first-visible position across spans is
                    // compared with newIndex. For example, firsts [3, 4] and newIndex 1 cause a
                    // scroll.
                    int[] back = sglm.findFirstCompletelyVisibleItemPositions(null);
                    int min = Integer.MAX_VALUE;
                    for (int i = 0; i < back.length; ++i) min = Math.min(min, back[i]);
                    if (min > newIndex) {
                        sglm.scrollToPosition(newIndex);
                        return;
                    }
                    final int[] front = sglm.findLastCompletelyVisibleItemPositions(null);
                    // The largest last-visible position across spans is compared next; starting
                    // from 0 means negative "no position" values are ignored.
                    int max = 0;
                    for (int i = 0; i < front.length; ++i) max = Math.max(max, front[i]);
                    if (max < newIndex) {
                        sglm.scrollToPosition(newIndex);
                    }
                }
            }
        }
    }
    /**
     * Exceptions are swallowed, so a call made before coverImage is found in onCreate does
     * nothing.
     */
    public final void setCoverVisibility(boolean visible) {
        try{
            coverImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }catch (Exception ignored){}
    }

    /**
     * Back first closes the options panel, then the side panel, then the drawer, each consuming
     * the press. Only when none is open does it reset the view mode and show the interstitial with
     * a completion callback. The playNextAfter branch resets PlayerHelper state only after the
     * panel checks and passes PipActionHandler; the other branch resets it before them and passes
     * ActivityFinisher.
     */
    @Override
    public final void onBackPressed() {
        if (playNextAfter) {
            if (videoView.optionsPanel.getVisibility() == View.VISIBLE) {
                videoView.setControlsVisible(true, true);
                videoView.optionsPanel.setVisibility(View.GONE);
                return;
            } else if (videoView.sidePanel.getVisibility() == View.VISIBLE) {
                videoView.setControlsVisible(true, true);
                videoView.sidePanel.setVisibility(View.GONE);
                return;
            }

            PlayerHelper.stateCode = -2;
            PlayerHelper.stateFlag = false;
            ViewGroup drawerLayout = videoView.drawerLayout;
            if (DrawerHelper.isOpen(drawerLayout)) {
                videoView.closeDrawer(drawerLayout, true);
                return;
            }
            videoView.setViewMode(1, false);
            InterstitialAdManager.showInterstitialIfEnabled(this
                , new PipActionHandler(this));
            return;
        } else {
            PlayerHelper.stateFlag = false;
            PlayerHelper.stateCode = -2;
            if (videoView.optionsPanel.getVisibility() == View.VISIBLE) {
                videoView.setControlsVisible(true, true);
                videoView.optionsPanel.setVisibility(View.GONE);
                return;
            } else if (videoView.sidePanel.getVisibility() == View.VISIBLE) {
                videoView.setControlsVisible(true, true);
                videoView.sidePanel.setVisibility(View.GONE);
                return;
            } else {
                PlayerHelper.stateCode = -2;
                PlayerHelper.stateFlag = false;
                ViewGroup drawerLayout = videoView.drawerLayout;
                if (DrawerHelper.isOpen(drawerLayout)) {
                    videoView.closeDrawer(drawerLayout, true);
                    return;
                }
                videoView.setViewMode(1, false);
                InterstitialAdManager.showInterstitialIfEnabled(this
                    , new ActivityFinisher(this));
                return;
            }
        }
    }

    /**
     * Identity-only marker objects passed as partial-bind payloads to notifyItemChanged, so the
     * adapter can update parts of a row.
     */
    public static final Object payloadState = new Object();
    public static final Object payloadTime = new Object();
    public RecyclerView playlistView;
    /**
     * Sets the media URI, uses the file name without its last extension as the title, and seeks to
     * the saved position. For example, "clip.mp4" gives "clip", "a.tar.gz" gives "a.tar", and a
     * name with no dot is kept as is. Any exception in this sequence shows a toast and finishes
     * the activity.
     */
    public final void playVideo(VideoInfo localVideo) {
         try {
            playerController.setMediaUri(TextUtils.isEmpty(localVideo.path) ? null : Uri.parse(localVideo.path));
             String name = new File(localVideo.path).getName();
             int dotIndex = name.lastIndexOf(".");
             videoView.setTitle(dotIndex != -1 ? name.substring(0, dotIndex) : name);

        VideoPlaybackManager videoPlaybackManager = null;
             try{
                 videoPlaybackManager = new VideoPlaybackManager(this);
             }catch (Exception ignored){}
             videoPlaybackManager.setVideo(this, Uri.fromFile(new File(localVideo.path)));
             Log.e("uvssss", "setVideoToPlay: "+(int) videoPlaybackManager.getSavedPosition());
             // The position saved on pause is restored when the same video is opened again.
             ((PlayerController) playerController).seekTo((int) videoPlaybackManager.getSavedPosition(), false);
        } catch (Exception e) {
             Toast.makeText(this, "unble to video play", Toast.LENGTH_SHORT).show();
             finish();
        }
    }

    @Override
    public final void finish() {
        // A single item is returned as Parcelable with result 1, several as a Serializable list
        // with result 2, and a null or empty list sets no result.
        if (videoList != null && videoList.size() > 0) {
            if (videoList.size() == 1)
                setResult(1, new Intent().putExtra("video", (Parcelable) videoList.get(0)));
            else setResult(2, new Intent().putExtra("videos", (Serializable) videoList));
        }
        // On API 26+ the task is removed as well as the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            this.finishAndRemoveTask();
        else super.finish();
    }

    /**
     * Makes the video view fill its parent in every orientation and in picture-in-picture.
     */
    public final void fillScreenLayout() {
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(params);
    }
    /**
     * Calls super.onCreate, clears the window background to transparent, and moves the decor's
     * original content into the swipe-back layout. The content is given the theme's
     * windowBackground so it stays opaque while the window itself is transparent.
     */
    public final void initWindowAndSwipeBack( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(2132018372);

        swipeBackLayout = (SwipeBackLayout) View.inflate(this, 2131558653, null);
        swipeBackLayout.activity = this;
        int res;
        TypedArray array = getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground
        });
        res = array.getResourceId(0, 0);
        array.recycle();

        // 把原内容视图移入侧滑布局
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        swipeBackLayout.contentView = decorView.getChildAt(0);
        swipeBackLayout.contentView.setBackgroundResource(res);
        // The view must be detached from the decor before addView, because a view that already has
        // a parent cannot be added again.
        decorView.removeView(swipeBackLayout.contentView);
        swipeBackLayout.addView(swipeBackLayout.contentView);
        decorView.addView(swipeBackLayout);
    }

    /**
     * Status bar height shared by all instances; set once in attachBaseContext and added to the
     * top bar's padding in fullscreen when there is no cutout.
     */
    public static int topInset = 0;
}
