/*
 * Holds shared player state (playback state, duration, video size, speed, URI and bit flags) and
 * pushes each change to the attached PlayerControls view and to every activity holder in wrappers,
 * walking the list from last to first. Playlist stepping goes through the activity held by
 * activityHolder and wraps at both ends. initializePlayer and setMediaUri cast this to
 * PlayerController, so they work only on that subclass. initializePlayer builds the ExoPlayer,
 * wires the event, size and text listeners and registers a receiver. setMediaUri resets size,
 * duration, flags and track choices before it prepares again or builds a player.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Messenger;
import android.view.Surface;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Objects;

import media.MediaButtonHandler;
import media.MessengerClient;
import media.ReceiverHelper;
import model.VideoInfo;
import playback.PlayerHandler;
import utils.ActivityThemeUtils;

public abstract class BasePlayer implements PlaybackControl {
    /**
     * Built once and shared by every instance; initializePlayer hands it to each new player with
     * audio-focus handling set to false.
     */
    public static final AudioAttributes playbackAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(3).build();
    /**
     * Static, so the first activity that builds a player creates it and every later instance
     * reuses it.
     */
    public static ComponentName mediaButtonReceiver = null;
    public final AudioManager audioManager;
    public final Context context;
    /**
     * May be null; every notification path checks it before calling into the view.
     */
    public PlayerControls playerView;
    public float volume = 1.0f;
    public int playbackState = 0;
    /**
     * -1 means unknown; while it holds, clampIndex returns 0 for any input and durationText stays
     * 00:00.
     */
    public int duration = -1;
    public java.lang.String durationText = "00:00";
    public float speed = 1.0f;
    public Uri mediaUri;
    /**
     * Notified from setPlaybackState, walked from last to first.
     */
    public ArrayList stateListeners;
    /**
     * Bit set: 1 and 2 are read by isFlag1Set and isFlag2Set, with 2 choosing the repeat mode; 4
     * mirrors ExoPlayer state 2; 8 marks that a timeline arrived; 0x10 stops initializePlayer; the
     * sign bit asks for a resume once tracks are applied.
     */
    public int flags;
    public int videoWidth;
    public int videoHeight;
    public int uiFlags;
    /**
     * -1 means no seek is pending; every media change resets it.
     */
    public int pendingSeekPosition = -1;
    /**
     * Activity holders that receive duration, video size and picture-in-picture updates; may be
     * null, which hasItems treats as empty.
     */
    public ArrayList wrappers;
    /**
     * Supplies the activity whose playlist playNext and playPrevious step; when it is null they
     * change nothing.
     */
    public ActivityFinisher activityHolder;
    public NetworkStateTracker noisyReceiver;

    public BasePlayer(VideoActivity videoActivity) {
        Context applicationContext = videoActivity.getApplicationContext();
        this.context = applicationContext;
        this.audioManager = (AudioManager) applicationContext.getSystemService("audio");
        if (mediaButtonReceiver == null) {
            mediaButtonReceiver = new ComponentName(videoActivity, MediaButtonHandler.class);
        }
    }

    /**
     * Returns false only when the controls exist and refuse to advance; it still returns true when
     * no activity holder is set and nothing plays.
     */
    public final boolean playNext() {
        int i;
        PlayerControls playerControls = this.playerView;
        if (playerControls != null && !playerControls.canPlayNext()) {
            return false;
        }
        ActivityFinisher activityHolder = this.activityHolder;
        if (activityHolder != null) {
            VideoActivity appCompatActivity = activityHolder.activity;
            int previousIndex = appCompatActivity.currentIndex;
            // Wraps at the end: in a list of five, index 4 goes to 0 and any other index moves up
            // by one.
            if (appCompatActivity.currentIndex == appCompatActivity.videoList.size() - 1) {
                i = 0;
            } else {
                i = appCompatActivity.currentIndex + 1;
            }
            appCompatActivity.currentIndex = i;
            appCompatActivity.playVideo((VideoInfo) appCompatActivity.videoList.get(appCompatActivity.currentIndex));
            // The old index is captured before the update so that both the old and the new
            // position can be passed on.
            appCompatActivity.refreshPlaylistAndScroll(previousIndex, appCompatActivity.currentIndex, true);
        }
        return true;
    }

    /**
     * Mirror of playNext going backward, but with no result; it does nothing when the controls
     * refuse.
     */
    public final void playPrevious() {
        int i;
        PlayerControls playerControls = this.playerView;
        if (playerControls != null && !playerControls.canPlayPrevious()) {
            return;
        }
        ActivityFinisher activityHolder = this.activityHolder;
        if (activityHolder != null) {
            VideoActivity appCompatActivity = activityHolder.activity;
            int previousIndex = appCompatActivity.currentIndex;
            // Wraps at the start: index 0 goes to the last index, e.g. 4 in a list of five.
            if (appCompatActivity.currentIndex == 0) {
                i = appCompatActivity.videoList.size() - 1;
            } else {
                i = appCompatActivity.currentIndex - 1;
            }
            appCompatActivity.currentIndex = i;
            appCompatActivity.playVideo((VideoInfo) appCompatActivity.videoList.get(appCompatActivity.currentIndex));
            appCompatActivity.refreshPlaylistAndScroll(previousIndex, appCompatActivity.currentIndex, true);
        }
    }

    public abstract boolean hasPlayer();

    public abstract void setLooping(boolean z);

    public abstract void setPlayWhenReady(boolean z);

    public abstract void setSpeed(float f);

    /**
     * Keeps a value between 0 and the duration: with duration 5000, 6000 gives 5000 and -3 gives
     * 0; while duration is -1 the upper bound becomes 0.
     */
    public final int clampIndex(int i) {
        return Util.constrainValue(i, 0, Math.max(0, this.duration));
    }

    public final boolean isFlag1Set() {
        return (this.flags & 1) != 0;
    }

    public final boolean isFlag2Set() {
        return (this.flags & 2) != 0;
    }

    public final boolean hasItems() {
        ArrayList arrayList = this.wrappers;
        return (arrayList == null || arrayList.isEmpty()) ? false : true;
    }

    /**
     * Runs only on a real change, so repeated timeline events with the same duration do nothing.
     */
    public final void setDuration(int i) {
        if (this.duration != i) {
            java.lang.String str = "00:00";
            this.duration = i;
            // -1 keeps the text at 00:00 instead of formatting a negative time.
            if (i != -1) {
                str = ActivityThemeUtils.formatDuration(i);
            }
            this.durationText = str;
            PlayerControls playerControls = this.playerView;
            if (playerControls != null) {
                playerControls.updateTimeDisplay();
            }
            if (hasItems()) {
                for (int size = this.wrappers.size() - 1; size >= 0; size--) {
                    ActivityHolder activityHolder = (ActivityHolder) this.wrappers.get(size);
                    // Only from API 26 up is each activity's loading-progress maximum matched to
                    // the new duration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VideoActivity videoActivity = activityHolder.activity;
                        if (videoActivity.loadingProgress.getMax() != i) {
                            videoActivity.loadingProgress.setMax(i);
                        }
                    } else {
                        activityHolder.getClass();
                    }
                }
            }
        }
    }

    /**
     * The controls and each wrapper's activity hear only real changes; the activity stores width
     * in seekHint and height in restoreIndex.
     */
    public final void setVideoSize(int i, int i2) {
        if (this.videoWidth != i || this.videoHeight != i2) {
            this.videoWidth = i;
            this.videoHeight = i2;
            PlayerControls playerControls = this.playerView;
            if (playerControls != null) {
                playerControls.onVideoSizeChanged(i, i2);
            }
            if (hasItems()) {
                for (int size = this.wrappers.size() - 1; size >= 0; size--) {
                    VideoActivity videoActivity = ((ActivityHolder) this.wrappers.get(size)).activity;
                    videoActivity.seekHint = i;
                    videoActivity.restoreIndex = i2;
                }
            }
        }
    }

    public final void pausePlayback(boolean playNext) {
        int i;
        int i2 = this.playbackState;
        // Only state 3 turns into 4; any other state is kept in i and checked for auto-advance
        // below.
        if (i2 == 3) {
            i = 4;
            setPlaybackState(4);
        } else {
            i = i2;
        }
        PlayerControls playerControls = this.playerView;
        if (playerControls != null) {
            playerControls.updatePositionDisplay();
        }
        if (hasItems()) {
            for (int size = this.wrappers.size() - 1; size >= 0; size--) {
                ActivityHolder activityHolder = (ActivityHolder) this.wrappers.get(size);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VideoActivity videoActivity = activityHolder.activity;
                    if (videoActivity.isInPictureInPictureMode()) {
                        // The action code is 9 only when the activity's controller is in state 5
                        // and the controls refuse a next video; otherwise it is 13.
                        videoActivity.updatePipActions((videoActivity.playerController.playbackState != 5 || videoActivity.videoView.canPlayNext()) ? 13 : 9);
                    }
                } else {
                    activityHolder.getClass();
                }
            }
        }
        // Auto-advance needs state 5 on entry and still 5 after the wrapper loop, plus a live
        // player, as happens when the end handler sets state 5 and calls pausePlayback(true).
        if (playNext && i == 5 && i == this.playbackState && hasPlayer()) {
            playNext();
        }
    }

    public final void initializePlayer(boolean forceInit) {
        // Does nothing in state 5 unless forced; setMediaUri forces it for a new URI.
        if (forceInit || this.playbackState != 5) {
            PlayerControls playerControls = this.playerView;
            Surface surface = playerControls == null ? null : playerControls.getSurface();
            PlayerController playerController = (PlayerController) this;
            // A player is built only when none exists, a URI is set, a surface is ready whenever a
            // controls view is attached, and flag 0x10 is clear.
            if (playerController.player == null && playerController.mediaUri != null
                    && (playerController.playerView == null || surface != null)
                    && (playerController.flags & 0x10) == 0) {
                Context appContext = playerController.context;
                DefaultRenderersFactory factory = new DefaultRenderersFactory(appContext).setExtensionRendererMode(1);
                playerController.trackSelector = new DefaultTrackSelector(appContext);
                playerController.player = new SimpleExoPlayer.Builder(appContext, factory).setTrackSelector(playerController.trackSelector).build();
                playerController.player.setVideoSurface(surface);
                playerController.player.setAudioAttributes(BasePlayer.playbackAttributes, false);
                playerController.setSpeed(playerController.speed);
                // Flag bit 2 selects repeat mode 1; otherwise repeat mode 0 is used.
                playerController.player.setRepeatMode(playerController.isFlag2Set() ? 1 : 0);
                playerController.player.addListener(new PlayerEventListener(playerController));
                playerController.player.addVideoListener(new VideoSizeListener(playerController));
                playerController.player.addTextOutput(new TextOutputListener(playerController));
                // Listeners are attached before prepareMedia, so the first state and timeline
                // events reach them.
                playerController.prepareMedia();
                new MessengerClient(new Messenger(new PlayerHandler(playerController)));
                NetworkStateTracker receiver = new NetworkStateTracker(playerController, appContext);
                playerController.noisyReceiver = receiver;
                // With this one-element array the loop branch runs, and the filter holds only the
                // becoming-noisy action.
                java.lang.String[] actions = {"android.media.AUDIO_BECOMING_NOISY"};
                int length = actions.length;
                Context receiverContext = receiver.context;
                if (length == 0) {
                    IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
                    filter.addAction("android.media.AUDIO_BECOMING_NOISY");
                    filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ReceiverHelper.registerReceiver(receiverContext, receiver, filter);
                    } else {
                        receiverContext.registerReceiver(receiver, filter);
                    }
                } else {
                    IntentFilter filter = new IntentFilter();
                    // Only the three audio-route actions are copied; any other entry in the array
                    // is dropped.
                    for (java.lang.String action : actions) {
                        if ("android.intent.action.HEADSET_PLUG".equals(action)
                                || "android.media.AUDIO_BECOMING_NOISY".equals(action)
                                || "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED".equals(action)) {
                            filter.addAction(action);
                        }
                    }
                    // From API 33 up, registration goes through ReceiverHelper; earlier releases
                    // call registerReceiver directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ReceiverHelper.registerReceiver(receiverContext, receiver, filter);
                    } else {
                        receiverContext.registerReceiver(receiver, filter);
                    }
                }
            }
        }
    }

    public final void setPlaybackState(int playbackState) {
        // A repeat of the current state is ignored, so listeners hear each change only once.
        if (playbackState != this.playbackState) {
            this.playbackState = playbackState;
            if (this.stateListeners != null && !this.stateListeners.isEmpty()) {
                for (int size = this.stateListeners.size() - 1; size >= 0; size--) {
                    ((PlaybackStateListener) this.stateListeners.get(size)).getClass();
                    // Dispatch runs once per listener for states -1 to 4; state 5 is stored but
                    // dispatches nothing.
                    if (playbackState == -1 || playbackState == 0 || playbackState == 1 || playbackState == 2 || playbackState == 3 || playbackState == 4) {
                        PlaybackStateDispatcher.dispatch();
                    }
                }
            }
        }
    }

    /**
     * Order matters: the controls learn of the new URI, size and duration are reset, and then
     * either the existing player is prepared again or a new one is built.
     */
    public final void setMediaUri(Uri uri) {
        boolean z;
        if (!Objects.equals(uri, this.mediaUri)) {
            PlayerController playerController = (PlayerController) this;
            playerController.mediaUri = uri;
            PlayerControls playerControls = playerController.playerView;
            if (playerControls != null) {
                playerControls.onMediaUriChanged();
            }
            setVideoSize(0, 0);
            setDuration(-1);
            // Clears flag 8 so that the next timeline event counts as the first for this media.
            this.flags &= -9;
            // -65794 is 0xFFFEFEFE: both its low byte and its upper 16 bits read as -2, which the
            // ready handler takes as leaving those track types alone.
            this.uiFlags = -65794;
            // With a live player, tracks of types 2, 1 and 3 are reset, the player is stopped with
            // reset and then prepared again in place; no new player is built on this path.
            if (hasPlayer()) {
                playerController.pendingSeekPosition = -1;
                if (playerController.player != null) {
                    playerController.flags &= -17;
                    playerController.setActive(false);
                    playerController.resetTrack(2, true);
                    playerController.resetTrack(1, true);
                    playerController.resetTrack(3, true);
                    playerController.player.stop(true);
                    playerController.prepareMedia();
                    return;
                }
                return;
            }
            // Flag 0x10 must be cleared before initializePlayer, which builds nothing while it is
            // set.
            this.flags &= -17;
            this.pendingSeekPosition = -1;
            if (uri != null) {
                z = true;
            } else {
                z = false;
            }
            // A null URI drops back to state 0 instead of building a player.
            if (z) {
                initializePlayer(true);
            } else {
                setPlaybackState(0);
            }
        }
    }

    public abstract void setVideoSurface(Surface surface);
}
