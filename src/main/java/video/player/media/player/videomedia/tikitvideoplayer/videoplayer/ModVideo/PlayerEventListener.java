/*
 * Turns ExoPlayer callbacks into changes on the owning PlayerController. An error becomes a
 * message and state -1. Buffering toggles flag 4 and the controls. The end of media sets state 5
 * and then either restarts or advances. The first ready event in state 1 applies the stored track
 * choices. Timeline updates feed setDuration, and discontinuities with reason 0 refresh the
 * position display.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.material.snackbar.Snackbar;

import prefs.AudioTrackPreference;
import ui.SnackbarActionListener;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;

public final class PlayerEventListener implements Player.EventListener {
    public final PlayerController owner;

    public PlayerEventListener(PlayerController playerController) {
        this.owner = playerController;
    }

    @Override
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        // Exception type 0 selects the open-error text; any other type selects the generic
        // player-error text.
        int i = R.string.InternalErrorPlayer;
        if (exoPlaybackException.type == 0) {
            i = R.string.InternalErrorOpen;
        }
        PlayerController playerController = this.owner;
        View view = playerController.playerView;
        // Without a controls view there is nothing to attach a snackbar to, so a toast on the
        // application context is shown instead.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, view.getResources().getText(i), -1);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            // Unlimited lines so that a long error message is not cut off.
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setTextIsSelectable(false);
            snackbar.setAction(R.string.ErrorMore, new SnackbarActionListener(snackbar, 1));
            snackbar.show();
        } else {
            Toast.makeText(playerController.context, i, Toast.LENGTH_SHORT).show();
        }
        // Read before the state switches to -1, so the pause below acts on the status at the time
        // of the error.
        boolean isPlaying = playerController.isPlaying();
        playerController.setPlaybackState(-1);
        if (isPlaying) {
            playerController.player.setPlayWhenReady(false);
            playerController.flags &= -17;
            // Passing false keeps pausePlayback from moving to the next video after an error.
            playerController.pausePlayback(false);
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int state) {
        boolean z2 = false;
        if (state == 2) {
            z2 = true;
        }
        PlayerController playerController = this.owner;
        // Flag 4 records whether the ExoPlayer state is 2; the controls are told only when that
        // flips.
        if ((playerController.flags & 4) != 0 != z2) {
            playerController.flags = z2 ? playerController.flags | 4 : playerController.flags & (-5);
            PlayerControls controls = playerController.playerView;
            if (controls != null) {
                controls.setControlsEnabled(z2);
            }
            if (playerController.hasItems()) {
                for (int i = playerController.wrappers.size() - 1; i >= 0; i--) {
                    ((ActivityHolder) playerController.wrappers.get(i)).getClass();
                }
            }
        }
        if (state != 3) {
            if (state == 4) {
                // The ExoPlayer state 4 maps to app state 5.
                playerController.setPlaybackState(5);
                PlayerControls controls = playerController.playerView;
                // When the controls report active playback, the video restarts instead. Flag 16 is
                // set, which also blocks initializePlayer, and false keeps pausePlayback from
                // advancing.
                if (controls != null && controls.isPlaybackActive()) {
                    playerController.playerView.onPlaybackRestart();
                    playerController.setPlayWhenReady(true);
                    playerController.flags |= 16;
                    playerController.pausePlayback(false);
                    return;
                }
                // Otherwise pausePlayback(true) sees state 5 and moves to the next video when a
                // player exists.
                playerController.pausePlayback(true);
                return;
            }
            return;
        }
        // Track choices are applied only in app state 1, which then becomes 2, so later ready
        // events skip this unless the state returns to 1.
        if (playerController.playbackState == 1) {
            // Track preferences: low byte for type 1, shared value for type 2, high half for type 3
            int trackPreference = AudioTrackPreference.trackPreference;
            byte b = (byte) (playerController.uiFlags & 255);
            // For each type, -2 leaves the track alone, -1 deselects the current one, and any
            // other value is selected only when it differs from the current selection.
            if (b != -2) {
                if (b == -1) {
                    playerController.deselectTrack(playerController.getSelectedTrack(1));
                } else if (playerController.getSelectedTrack(1) != b) {
                    playerController.selectTrack(b);
                }
            }
            if (trackPreference != -2) {
                if (trackPreference == -1) {
                    playerController.deselectTrack(playerController.getSelectedTrack(2));
                } else if (playerController.getSelectedTrack(2) != trackPreference) {
                    playerController.selectTrack(trackPreference);
                }
            }
            short s = (short) ((playerController.uiFlags & -65536) >> 16);
            if (s != -2) {
                if (s == -1) {
                    playerController.deselectTrack(playerController.getSelectedTrack(3));
                } else if (playerController.getSelectedTrack(3) != s) {
                    playerController.selectTrack(s);
                }
            }
            playerController.setPlaybackState(2);
            // The sign bit of flags asks for playback to resume once the tracks are set.
            if ((Integer.MIN_VALUE & playerController.flags) != 0) {
                playerController.resumePlayback(false);
            }
        }
    }

    @Override
    public final void onPositionDiscontinuity(int positionDiscontinuityReason) {
        if (positionDiscontinuityReason == 0) {
            BasePlayer basePlayer = this.owner;
            PlayerControls playerControls = basePlayer.playerView;
            if (playerControls != null) {
                playerControls.onPositionChanged();
            }
            if (basePlayer.hasItems()) {
                for (int size = basePlayer.wrappers.size() - 1; size >= 0; size--) {
                    ((ActivityHolder) basePlayer.wrappers.get(size)).getClass();
                }
            }
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int timelineChangeReason) {
        // Bit 8 records that a timeline has arrived. ExoPlayer 2.14 gives the loaded duration with
        // reason 1 (SOURCE_UPDATE), so both of its reasons are taken (1 was "reset" before 2.12).
        if (timelineChangeReason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED || timelineChangeReason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            PlayerController playerController = this.owner;
            int i = playerController.flags;
            if ((i & 8) == 0) {
                playerController.flags = i | 8;
            }
            // ExoPlayer's unset-time value becomes -1; any other duration is cast to int
            // milliseconds.
            long duration = playerController.player.getDuration();
            playerController.setDuration(duration == -9223372036854775807L ? -1 : (int) duration);
        }
    }
}
