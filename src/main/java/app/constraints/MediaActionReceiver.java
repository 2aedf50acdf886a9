/*
 * One BroadcastReceiver serves several callers, and the kind fixed at construction picks the
 * branch in onReceive. Each branch casts target to its own type and calls into it. The branches
 * handle picture-in-picture media controls, forwarding to a constraint tracker, playback-state
 * actions for an activity, and pausing a music service when audio becomes noisy.
 */
package app.constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

import app.playback.ui.BasePlaybackActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.PlayerController;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;

public final class MediaActionReceiver extends BroadcastReceiver {

    // 0: constraint tracker, 1: playback state listener, 2: music service, otherwise picture-in-picture controls
    public final int kind;

    /**
     * The type depends on kind: BroadcastConstraintTracker for 0, a WeakReference to
     * BasePlaybackActivity for 1, MusicService for 2, and VideoActivity for any other value. A
     * mismatched pairing throws ClassCastException on the first broadcast.
     */
    public final Object target;

    public MediaActionReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holding the activity through a WeakReference means this receiver does not keep it reachable.
     * Once the activity is collected, kind 1 ignores broadcasts.
     */
    public MediaActionReceiver(BasePlaybackActivity playbackActivity) {
        this.kind = 1;
        this.target = new WeakReference<>(playbackActivity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            default: {
                // This branch accepts only non-null intents whose action is exactly media_control.
                if (intent == null || !"media_control".equals(intent.getAction())) {
                    return;
                }
                // A missing extra yields 0, which reaches the inner default and does nothing.
                final int actionType = intent.getIntExtra("PiP_action", 0);
                final VideoActivity activity = (VideoActivity) target;
                switch (actionType) {
                    default:
                        break;
                    case 1:
                        ((PlayerController) activity.playerController).startPlayback(true);
                        break;
                    case 2:
                        ((PlayerController) activity.playerController).pause(true);
                        break;
                    case 4: {
                        final PlayerController controller =
                                (PlayerController) activity.playerController;
                        // Skips forward 15000 ms from the current position, so 60000 becomes
                        // 75000.
                        controller.seekTo(controller.getCurrentPosition() + 15000, true);
                        break;
                    }
                    case 8: {
                        final PlayerController controller =
                                (PlayerController) activity.playerController;
                        // Skips back 15000 ms. At position 10000 this passes -5000 to seekTo
                        // unchanged.
                        controller.seekTo(controller.getCurrentPosition() - 15000, true);
                        break;
                    }
                }
                return;
            }
            case 0: {
                // Null intents are dropped here, so onIntentReceived always gets a non-null
                // intent.
                if (intent != null) {
                    final BroadcastConstraintTracker tracker = (BroadcastConstraintTracker) target;
                    tracker.onIntentReceived(intent);
                }
                return;
            }
            case 1: {
                final String intentAction = intent.getAction();
                // get() returns null once the activity has been collected, and then the action is
                // skipped entirely.
                BasePlaybackActivity activity = ((WeakReference<BasePlaybackActivity>) target).get();
                if (activity != null) {
                    // Each listed action triggers exactly one activity call, and any other action
                    // is ignored.
                    switch (intentAction) {
                        case "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.repeatmodechanged":
                            activity.onResumeListeners();
                            break;
                        case "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.playstatechanged":
                            activity.onPostResumeListeners();
                            break;
                        case "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.metachanged":
                            activity.onPauseListeners();
                            break;
                        case "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.shufflemodechanged":
                            activity.onRestartListeners();
                            break;
                        case "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.queuechanged":
                            activity.onPostCreateListeners();
                            break;
                        case "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.mediastorechanged":
                            activity.onDestroyListeners();
                            break;
                    }
                }
                return;
            }
            case 2: {
                // Only ACTION_AUDIO_BECOMING_NOISY pauses the service. The platform sends it when
                // output is about to leave headphones or a similar device, for example when they
                // are unplugged.
                if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
                    ((MusicService) target).pause();
            }
        }
    }
}
