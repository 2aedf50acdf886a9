/*
 * Builds the player screen by inflating its layout, binding every control and wiring clicks, the
 * seek bar, the drawer and the picture's surface listener. The player reaches the view through the
 * overridden callbacks (video size, play state, position, buffering), and the view reaches back by
 * casting player to PlayerController to seek, pause and read tracks. View-mode changes go out
 * through eventListener and come back through setViewMode. All state sits in the privateFlags bits
 * and in delayed messages on one main-thread handler, which drive auto-hide, the sleep timer and
 * the position tick. setVideoPlayer must run before the time or position methods, and
 * setPlayListAdapter is what unlocks the drawer.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.text.Cue;

import java.lang.reflect.Field;
import java.util.List;

import config.PlayerConfig;
import track.TrackInfo;
import track.TrackList;
import util.IntArrayMap;
import utils.ActivityThemeUtils;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * The player view: a DrawerLayout whose content is the video picture with its controls and
 * panels, and whose end drawer holds the playlist. privateFlags bits: 1 controls showing, 2 a
 * panel covers the controls (show requests are ignored), 4 locked, 8 clipped, 0x10 fullscreen,
 * 0x20 stretched, 0x80/0x100 can skip to previous/next. Handler messages: 3 hides the controls,
 * 4 ends the sleep timer, 5 refreshes the position.
 */
public class TextureVideoView extends PlayerControls implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Handler.Callback {
    /** DrawerLayout.LayoutParams.openState (2 opening, 4 closing), read by ControlsDrawerListener. */
    public static Field openStateField;

    static {
        // The lookup runs once, when the class loads. Any failure leaves the field null instead of
        // breaking class initialization.
        try {
            openStateField = DrawerLayout.LayoutParams.class.getDeclaredField("openState");
            openStateField.setAccessible(true);
        } catch (Exception e) {
            openStateField = null;
        }
    }

    public BasePlayer player;
    /**
     * Bound to the main looper with this view as callback, so every delayed message runs
     * handleMessage on the UI thread, where view changes are allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public String title;
    public int topPaddingBase;
    public int privateFlags;
    /**
     * Starts at the normal mode until setViewMode reports another.
     */
    public int viewMode = 1;
    public String lockDescription;
    public String unlockDescription;
    /**
     * Set once to the screen height in pixels at construction; it does not follow later rotations.
     */
    public int drawerMinHeight;
    public Surface surface;
    /**
     * This is what getSurface hands out.
     */
    public Surface playerSurface;
    public HostCallback hostCallback;
    public ActivityFinisher activityHolder;
    public PlayerActionListener eventListener;
    public BasePlaylistAdapter playListAdapter;
    /**
     * Both sizes stay 0 until onVideoSizeChanged. While either is 0, layoutVideo fills the whole
     * view.
     */
    public int videoWidth;
    public int videoHeight;

    public final TextureView textureView;
    public final TextView subtitleText;
    public final View loadingView;
    public final TextView titleText;
    public final TextView positionText;
    public final TextView durationText;
    public final SeekBar progressSeekBar;
    public final SeekBar brightnessSeekBar;
    public final PlayerTabsView tabsView;
    public final RecyclerView playlistRecycler;

    public final ViewGroup topBar, controlPanel, bottomPanel, leftPanel, rightPanel, sidePanel, menuPanel,
            settingsPanel, speedPanel, optionsPanel, extraPanel, drawerLayout, drawerView;
    public final View drawerContent;

    public final View backButton, settingsButton, extraButton, optionButton, drawerButton, menuButton;
    public final ImageView playPauseButton, nextButton, previousButton, fullscreenButton, minimizeButton;
    public final ImageView fullscreenCaptureButton, fullscreenRotateButton, fullscreenMoreButton, reverseButton;
    public final ImageView lockButton, fullscreenLockButton, ignoreLayoutIcon;
    public final View scaleCheckbox;
    public final TextView ignoreLayoutText;
    public final TextView speedOption1, speedOption2, speedOption3, speedOption4, speedOption5, speedOption6, speedOption7;
    public final TextView speed050Button, speed075Button, speed100Button, speed125Button, speed150Button, speed175Button, speed200Button;
    public final TextView sleepTimerOff, sleepTimer15, sleepTimer30, sleepTimer45, sleepTimer60, sleepTimer90, sleepTimer120;
    public final View menuShareButton, menuLoopButton, menuSpeedButton, menuTimerButton, menuScaleButton, menuInfoButton,
            menuDeleteButton, menuCloseButton;

    public TextureVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(context, R.layout.view_texture_video, this);
        textureView = findViewById(R.id.video_texture);
        subtitleText = findViewById(R.id.video_subtitle);
        loadingView = findViewById(R.id.video_loading);
        titleText = findViewById(R.id.video_title);
        positionText = findViewById(R.id.video_position);
        durationText = findViewById(R.id.video_duration);
        progressSeekBar = findViewById(R.id.video_progress);
        brightnessSeekBar = findViewById(R.id.brightness_seek_bar);
        tabsView = findViewById(R.id.track_tabs);
        playlistRecycler = findViewById(R.id.playlist_list);
        topBar = findViewById(R.id.top_bar);
        controlPanel = findViewById(R.id.control_panel);
        bottomPanel = findViewById(R.id.bottom_panel);
        leftPanel = findViewById(R.id.left_panel);
        rightPanel = findViewById(R.id.right_panel);
        // sidePanel and menuPanel hold the same view, as do drawerLayout and drawerView below.
        sidePanel = menuPanel = findViewById(R.id.menu_panel);
        settingsPanel = findViewById(R.id.settings_panel);
        speedPanel = findViewById(R.id.speed_panel);
        optionsPanel = findViewById(R.id.options_panel);
        extraPanel = findViewById(R.id.extra_panel);
        drawerLayout = drawerView = findViewById(R.id.playlist_drawer);
        drawerContent = playlistRecycler;
        backButton = findViewById(R.id.video_back);
        settingsButton = findViewById(R.id.video_settings);
        extraButton = findViewById(R.id.video_background_audio);
        lockButton = findViewById(R.id.video_lock);
        optionButton = findViewById(R.id.video_tracks);
        drawerButton = findViewById(R.id.video_playlist);
        menuButton = findViewById(R.id.video_menu);
        playPauseButton = findViewById(R.id.video_play_pause);
        nextButton = findViewById(R.id.video_next);
        previousButton = findViewById(R.id.video_previous);
        fullscreenButton = findViewById(R.id.video_fullscreen);
        minimizeButton = findViewById(R.id.video_minimize);
        fullscreenLockButton = findViewById(R.id.fullscreen_lock);
        fullscreenCaptureButton = findViewById(R.id.fullscreen_speed);
        // Two fields share this view.
        fullscreenRotateButton = reverseButton = findViewById(R.id.fullscreen_mirror);
        fullscreenMoreButton = findViewById(R.id.fullscreen_rotate);
        scaleCheckbox = findViewById(R.id.scale_checkbox);
        menuCloseButton = findViewById(R.id.ignore_layout_item);
        ignoreLayoutIcon = findViewById(R.id.ignore_layout_icon);
        ignoreLayoutText = findViewById(R.id.ignore_layout_text);
        // On each of these lines, both fields refer to the one view found there.
        speed050Button = speedOption1 = findViewById(R.id.speed_050);
        speed075Button = speedOption6 = findViewById(R.id.speed_075);
        speed100Button = speedOption7 = findViewById(R.id.speed_100);
        speed125Button = speedOption2 = findViewById(R.id.speed_125);
        speed150Button = speedOption3 = findViewById(R.id.speed_150);
        speed175Button = speedOption4 = findViewById(R.id.speed_175);
        speed200Button = speedOption5 = findViewById(R.id.speed_200);
        // Each menu*Button field holds the same view as the sleep-timer entry on its line.
        menuShareButton = sleepTimerOff = findViewById(R.id.sleep_timer_off);
        menuLoopButton = sleepTimer15 = findViewById(R.id.sleep_timer_15);
        menuSpeedButton = sleepTimer30 = findViewById(R.id.sleep_timer_30);
        menuTimerButton = sleepTimer45 = findViewById(R.id.sleep_timer_45);
        menuScaleButton = sleepTimer60 = findViewById(R.id.sleep_timer_60);
        menuInfoButton = sleepTimer90 = findViewById(R.id.sleep_timer_90);
        menuDeleteButton = sleepTimer120 = findViewById(R.id.sleep_timer_120);
        lockDescription = resources.getString(R.string.player_lock);
        unlockDescription = resources.getString(R.string.player_unlock);
        // The top bar's inflated top padding, kept as the base value.
        topPaddingBase = topBar.getPaddingTop();
        drawerMinHeight = resources.getDisplayMetrics().heightPixels;

        textureView.setSurfaceTextureListener(new SurfaceTextureHandler(this));
        addDrawerListener(new ControlsDrawerListener(this));
        playlistRecycler.setLayoutManager(new LinearLayoutManager(context));
        progressSeekBar.setOnSeekBarChangeListener(this);
        extraPanel.findViewById(R.id.extra_close).setOnClickListener(new ControlClickListener(this, 0));
        findViewById(R.id.video_rewind).setOnClickListener(new ControlClickListener(this, 1));
        findViewById(R.id.video_forward).setOnClickListener(new ControlClickListener(this, 2));
        menuButton.setOnClickListener(new ControlClickListener(this, 3));
        scaleCheckbox.setOnClickListener(new ControlClickListener(this, 4));
        ControlClickListener controls = new ControlClickListener(this, 5);
        // One listener instance is shared by all nine buttons.
        for (View v : new View[]{backButton, settingsButton, extraButton, lockButton, optionButton, playPauseButton, nextButton, previousButton, drawerButton}) {
            v.setOnClickListener(controls);
        }
        // Panels are registered too. When a panel is a FrameLayout, a tap on it reaches the
        // onClick branch that hides it and brings the controls back.
        for (View v : new View[]{findViewById(R.id.video_content), fullscreenButton, minimizeButton, findViewById(R.id.speed_item), fullscreenCaptureButton,
                menuPanel, settingsPanel, speedPanel, optionsPanel, extraPanel}) {
            v.setOnClickListener(this);
        }
        lockButton.setContentDescription(lockDescription);
        fullscreenLockButton.setContentDescription(lockDescription);
        // The playlist drawer stays locked closed until setPlayListAdapter supplies an adapter.
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);
        // Only the flag is set; views keep their inflated visibility, so the controls count as
        // showing from the start.
        privateFlags |= 1;
        // With the config flag on, the picture starts stretched and the scale box starts checked.
        if (PlayerConfig.scaleEnabled) {
            applyScale(this, true);
        }
    }

    /**
     * Links both ways and gives the tab view the same player. The track branch of showOption and
     * sleep-timer expiry both cast player to PlayerController, so those paths need a player of
     * that type.
     */
    public void setVideoPlayer(BasePlayer basePlayer) {
        this.player = basePlayer;
        basePlayer.playerView = this;
        tabsView.player = basePlayer;
    }

    public BasePlaylistAdapter getPlayListAdapter() {
        return playListAdapter;
    }

    /**
     * A null adapter hides the drawer button and locks the drawer closed. A real one is told to
     * call highlight on this view with END gravity, so a row tap closes this end drawer.
     */
    public void setPlayListAdapter(BasePlaylistAdapter adapter) {
        this.playListAdapter = adapter;
        playlistRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.highlighter = this;
            adapter.position = Gravity.END;
        }
        drawerButton.setVisibility(adapter == null ? View.GONE : View.VISIBLE);
        setDrawerLockMode(adapter == null ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, drawerView);
    }

    /** Called by the playlist after a row tap: closes the drawer at that gravity. */
    public void highlight(int gravity, boolean animate) {
        closeDrawer(gravity, animate);
    }

    public void setCanSkipToPrevious(boolean can) {
        // Both the bit and the button's enabled state change, so canSkipToPrevious and
        // canPlayPrevious read back what was set.
        privateFlags = can ? privateFlags | 0x80 : privateFlags & ~0x80;
        previousButton.setEnabled(can);
    }

    public void setCanSkipToNext(boolean can) {
        privateFlags = can ? privateFlags | 0x100 : privateFlags & ~0x100;
        nextButton.setEnabled(can);
    }

    public boolean canSkipToPrevious() {
        return (privateFlags & 0x80) != 0;
    }

    public boolean canSkipToNext() {
        return (privateFlags & 0x100) != 0;
    }

    @Override
    public boolean canPlayNext() {
        return canSkipToNext();
    }

    @Override
    public boolean canPlayPrevious() {
        return canSkipToPrevious();
    }

    public void setEventListener(PlayerActionListener listener) {
        this.eventListener = listener;
    }

    /**
     * The one object fills both fields. onPositionChanged later reads activityHolder.activity.
     */
    public void setOpCallback(ActivityFinisher callback) {
        this.hostCallback = callback;
        this.activityHolder = callback;
    }

    public void setTitle(String title) {
        this.title = title;
        titleText.setText(title);
    }

    /** 1-255 sets the window brightness, -1 gives it back to the system. */
    public void setBrightness(int brightness) {
        // The view must have been created with an Activity context, or this cast throws. A value
        // of 128 gives 128/255 ≈ 0.50. Any negative value, not just -1, hands control back to the
        // system.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public void setClipViewBounds(boolean clip) {
        // Records the setting as bit 8 and applies it to this layout's child clipping.
        privateFlags = clip ? privateFlags | 8 : privateFlags & ~8;
        setClipChildren(clip);
    }

    /** Shows a view mode the activity applied (1 normal, 2 picture-in-picture, 3-6 fullscreen). */
    public void setViewMode(int mode, boolean animate) {
        this.viewMode = mode;
        // Modes 3 and up show the exit-fullscreen icon; modes 1 and 2 show the enter icon.
        fullscreenButton.setImageResource(mode >= 3 ? R.drawable.ic_player_fullscreen_exit : R.drawable.ic_player_fullscreen);
        // Entering picture-in-picture closes the drawer without animation and hides every panel
        // and the subtitle line.
        if (mode == 2) {
            closeDrawer(drawerView, false);
            hidePanels();
            subtitleText.setVisibility(View.GONE);
        }
    }

    /** Asks the activity for a view mode from one of this view's controls. */
    public void requestViewMode(int mode) {
        // With no listener set, the request is dropped.
        if (eventListener != null) {
            eventListener.handlePipAction(mode);
        }
    }

    public void refreshControlsLayout() {
        // The right panel shows only when the controls show, the fullscreen bit 0x10 is set and
        // the view is unlocked.
        rightPanel.setVisibility(isControlsShowing() && (privateFlags & 0x10) != 0 && !isLocked() ? View.VISIBLE : View.GONE);
    }

    public void resetFullscreenPanels() {
        hidePanels();
    }

    public void hidePanels() {
        // Only visibility changes here. Bit 2 stays as it is until restoreControls clears it.
        for (View v : new View[]{menuPanel, settingsPanel, speedPanel, optionsPanel, extraPanel}) {
            v.setVisibility(View.GONE);
        }
    }

    /** Whether the picture is stretched to fill the view (view mode 5 rather than 3 in fullscreen). */
    public boolean isPlaying() {
        return (privateFlags & 0x20) != 0;
    }

    public boolean isControlsShowing() {
        return (privateFlags & 1) != 0;
    }

    public boolean areControlsShown() {
        return isControlsShowing();
    }

    /** Shows or hides the controls; while locked only the lock button shows. */
    public void setControlsVisible(boolean show, boolean animate) {
        // Show requests are dropped while a panel covers the controls; hide requests still go
        // through.
        if (show && (privateFlags & 2) != 0) {
            return;
        }
        privateFlags = show ? privateFlags | 1 : privateFlags & ~1;
        // While locked, the bars and side panel hide even when show is true, but the lock button
        // still follows show so the user can unlock.
        int controls = show && !isLocked() ? View.VISIBLE : View.GONE;
        topBar.setVisibility(controls);
        controlPanel.setVisibility(controls);
        bottomPanel.setVisibility(controls);
        leftPanel.setVisibility(controls);
        lockButton.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshControlsLayout();
        // Any pending hide is cancelled first, so at most one is queued. A new one is queued only
        // while playing, so a paused video keeps its controls up.
        handler.removeMessages(3);
        if (show && player != null && player.isPlaying()) {
            handler.sendEmptyMessageDelayed(3, 3000);
        }
    }

    public void setControlsShown(boolean show, boolean animate) {
        setControlsVisible(show, animate);
    }

    public void updateControls(boolean show, boolean animate) {
        // Play state and position refresh first. A false show leaves the visibility alone rather
        // than hiding.
        updatePositionDisplay();
        if (show) {
            setControlsVisible(true, animate);
        }
    }

    /** After a panel closes: the controls show again. */
    public void restoreControls() {
        // The bit must be cleared before the show request, or setControlsVisible would ignore it.
        privateFlags &= ~2;
        setControlsVisible(true, true);
    }

    @Override
    public void showControls() {
        setControlsVisible(true, true);
    }

    /** Opens a panel over the controls: 1 speed, 2 tracks (filled from the playing video). */
    public void showOption(int option, boolean animate) {
        // Any option other than 1 takes the track path. Unlike the speed panel, the track panel
        // does not set bit 2, so later show requests still reach the controls.
        hidePanels();
        setControlsVisible(false, animate);
        if (option == 1) {
            // The speed panel covers the controls until a speed is chosen.
            privateFlags |= 2;
            speedPanel.setVisibility(View.VISIBLE);
            return;
        }
        IntArrayMap configMap = tabsView.configMap;
        // Builds one list for each of track types 1 to 3, keyed by index into the player's full
        // track list. Each list starts with a -1 key holding no track. For tracks of types [1, 2,
        // 2], type 2 gets keys -1, 1 and 2, and type 3 gets only -1.
        for (int type = 1; type <= 3; type++) {
            TrackList tracks = new IntArrayMap(2);
            tracks.put(-1, null);
            List<TrackInfo> all = ((PlayerController) player).getTrackInfo();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).type == type) {
                    tracks.put(i, all.get(i));
                }
            }
            configMap.put(type, tracks);
        }
        // Rebinds the three pages with payload 1 so each shows its new list.
        tabsView.pager.getAdapter().notifyItemRangeChanged(0, 3, 1);
        optionsPanel.setVisibility(View.VISIBLE);
    }

    public boolean isLocked() {
        return (privateFlags & 4) != 0;
    }

    public void setLocked(boolean locked) {
        setLocked(locked, true);
    }

    /** Locking hides every control but the lock button; locking in fullscreen also asks for mode 4 or 6. */
    public void setLocked(boolean locked, boolean animate) {
        // Both lock buttons get the same icon, and their description names the action the next tap
        // performs.
        privateFlags = locked ? privateFlags | 4 : privateFlags & ~4;
        String description = locked ? unlockDescription : lockDescription;
        lockButton.setContentDescription(description);
        fullscreenLockButton.setContentDescription(description);
        lockButton.setImageResource(locked ? R.drawable.ic_player_locked : R.drawable.ic_player_unlocked);
        fullscreenLockButton.setImageResource(locked ? R.drawable.ic_player_locked : R.drawable.ic_player_unlocked);
        // The drawer is locked closed while locked, and also when there is no playlist.
        setDrawerLockMode(locked || playListAdapter == null ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, drawerView);
        // Reapplies the current showing state so the bars match the new lock bit.
        setControlsVisible(isControlsShowing(), animate);
        // In fullscreen, locking asks for mode 6 when the picture is stretched (bit 0x20) and mode
        // 4 otherwise.
        if (locked && (privateFlags & 0x10) != 0) {
            requestViewMode(isPlaying() ? 6 : 4);
        }
    }

    /** A timer of ms milliseconds (when enabled) pauses the video when it runs out. */
    public void setSleepTimer(int ms, boolean enabled) {
        // Any running timer is cancelled first, so each call replaces the last one. A disabled
        // call, or ms of 0 or less, only cancels. For example, 15 minutes is 900000 ms.
        handler.removeMessages(4);
        if (enabled && ms > 0) {
            handler.sendEmptyMessageDelayed(4, ms);
        }
    }

    /** Stretched (true) fills the whole view, otherwise the picture keeps its aspect. */
    public static void applyScale(TextureVideoView view, boolean stretch) {
        // The scale checkbox view must be Checkable. Relayout follows at once so the new fit
        // applies.
        view.privateFlags = stretch ? view.privateFlags | 0x20 : view.privateFlags & ~0x20;
        ((Checkable) view.scaleCheckbox).setChecked(stretch);
        view.layoutVideo();
    }

    /** Flips the picture horizontally by playback.MirrorState.direction. */
    public void applyMirror() {
        // A direction of -1 flips the picture around the view's pivot, and 1 restores it.
        textureView.setScaleX(playback.MirrorState.direction);
    }

    public void setSubtitles(List<Cue> cues) {
        // Joins the non-null cue texts with newlines and puts none before the first. Cues "A",
        // null, "B" give "A\nB". An empty list, or one whose texts are all null, hides the line.
        StringBuilder text = new StringBuilder();
        for (Cue cue : cues) {
            if (cue.text != null) {
                text.append(text.length() == 0 ? "" : "\n").append(cue.text);
            }
        }
        subtitleText.setText(text);
        subtitleText.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void layoutVideo() {
        int width = getWidth();
        int height = getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        // Stretch mode, or any size still 0, fills the view. Otherwise the two cross-products
        // compare aspect ratios without division.
        if ((privateFlags & 0x20) != 0 || videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (videoWidth * height > videoHeight * width) {
            lp.width = width;
            lp.height = width * videoHeight / videoWidth;
        } else {
            lp.width = height * videoWidth / videoHeight;
            lp.height = height;
        }
        lp.gravity = Gravity.CENTER;
        textureView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the picture's new layout params, which request another layout, are applied
        // after this layout pass instead of during it.
        post(this::layoutVideo);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // The size is stored before layoutVideo, which reads it.
        videoWidth = width;
        videoHeight = height;
        layoutVideo();
    }

    /** Shows the buffering indicator. */
    @Override
    public void setControlsEnabled(boolean buffering) {
        loadingView.setVisibility(buffering ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateTimeDisplay() {
        // The seek bar's range matches the player's duration. A negative (unknown) duration clamps
        // the max to 0. player must be set.
        durationText.setText(player.durationText);
        progressSeekBar.setMax(Math.max(0, player.duration));
    }

    @Override
    public void onPositionChanged() {
        // Positions share units with the seek bar's max, so the thumb tracks playback.
        int position = ((PlayerController) player).getCurrentPosition();
        positionText.setText(ActivityThemeUtils.formatDuration(position));
        progressSeekBar.setProgress(position);
        // Picture-in-picture (view mode 2) shows the activity's progress bar instead.
        if (viewMode == 2 && activityHolder != null) {
            // The activity's progress bar takes the same position value.
            activityHolder.activity.loadingProgress.setProgress(position);
        }
    }

    /** The play state changed: icon, position, and the position ticks while playing. */
    @Override
    public void updatePositionDisplay() {
        // Message 5 calls this method again, which re-posts itself every 500 ms while playing.
        // Once playing stops, the removal above ends the loop.
        boolean playing = player != null && player.isPlaying();
        playPauseButton.setImageResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
        if (player != null) {
            onPositionChanged();
        }
        handler.removeMessages(5);
        if (playing) {
            handler.sendEmptyMessageDelayed(5, 500);
            // When playback starts with the controls up, this queues the 3 s auto-hide, unless one
            // is already queued.
            if (isControlsShowing() && !handler.hasMessages(3)) {
                handler.sendEmptyMessageDelayed(3, 3000);
            }
        }
    }

    /** No option closes the video at the end of an episode. */
    @Override
    public boolean isPlaybackActive() {
        return false;
    }

    @Override
    public void onPlaybackRestart() {
        updatePositionDisplay();
    }

    @Override
    public void onMediaUriChanged() {
        // A new item starts at zero, and clearing with an empty list also hides the subtitle line.
        positionText.setText(ActivityThemeUtils.formatDuration(0));
        progressSeekBar.setProgress(0);
        setSubtitles(java.util.Collections.<Cue>emptyList());
    }

    @Override
    public Surface getSurface() {
        return playerSurface;
    }

    @Override
    public void setOrientationLocked(boolean locked) {
        // Orientation locking uses the same lock state and buttons as the player lock, with
        // animation.
        setLocked(locked, true);
    }

    /** Background (pure-audio) mode: the button shows it as on. */
    @Override
    public void setSeekable(boolean backgroundAudio) {
        extraButton.setSelected(backgroundAudio);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks the message as handled; other codes fall to the default handling.
        switch (msg.what) {
            case 3:
                setControlsVisible(false, true);
                return true;
            case 4:
                // When the sleep timer runs out with no player set, nothing happens.
                if (player != null) {
                    ((PlayerController) player).pause(true);
                }
                return true;
            case 5:
                updatePositionDisplay();
                return true;
            default:
                return false;
        }
    }

    /** Taps on the picture toggle the controls; a tap beside an open panel closes it. */
    @Override
    public void onClick(View view) {
        // The fullscreen button asks for mode 1 when the fullscreen bit is set and mode 3
        // otherwise. The specific buttons are checked before the FrameLayout branch so they are
        // never hidden. video_content is left out of that branch so taps on the picture toggle the
        // controls.
        if (view == fullscreenButton) {
            requestViewMode((privateFlags & 0x10) != 0 ? 1 : 3);
        } else if (view == minimizeButton) {
            requestViewMode(2);
        } else if (view.getId() == R.id.speed_item || view == fullscreenCaptureButton) {
            showOption(1, true);
        } else if (view instanceof FrameLayout && view.getId() != R.id.video_content) {
            view.setVisibility(View.GONE);
            restoreControls();
        } else {
            setControlsVisible(!isControlsShowing(), true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags seek. The programmatic setProgress in onPositionChanged has fromUser false,
        // so it does not seek back.
        if (fromUser && player != null) {
            ((PlayerController) player).seekTo(progress, true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Auto-hide is cancelled while the thumb is dragged.
        handler.removeMessages(3);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Showing again re-queues the 3 s auto-hide if the video is playing.
        setControlsVisible(true, true);
    }
}
