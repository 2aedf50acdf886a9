/*
 * Drives a SimpleExoPlayer and its DefaultTrackSelector on top of state inherited from BasePlayer:
 * flags, playbackState, pendingSeekPosition, playerView and noisyReceiver. prepareMedia loads
 * mediaUri as a progressive source. play raises the sign bit of flags and pause clears it.
 * setPlayWhenReady releases the player and saves its position in pendingSeekPosition for the next
 * prepareMedia. While there is no player, seeks and reported positions go through
 * pendingSeekPosition, where -1 means none. Every track method uses the flat index built by
 * getTrackInfo, so a result of getSelectedTrack can be passed straight to selectTrack or
 * deselectTrack.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.os.Build;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.List;

import track.TrackInfo;

/**
 * The ExoPlayer (SimpleExoPlayer + DefaultTrackSelector) behind the video player. Tracks are
 * addressed MediaPlayer-style: one index over every track of the video, with the types 1 video,
 * 2 audio, 3 subtitle. The sign bit of flags asks for playback once the video is prepared.
 */
public final class PlayerController extends BasePlayer {
    /**
     * Cleared together with trackSelector in setPlayWhenReady.
     */
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    /**
     * Written by setMode and read by resetTrack, so resetting video tracks keeps the video
     * renderer off in mode 1.
     */
    public int mode;
    public boolean ignoreLayout;

    public PlayerController(VideoActivity videoActivity) {
        super(videoActivity);
    }

    /** Opens mediaUri as a progressive source, seeking to a pending position; state 1 (preparing). */
    public void prepareMedia() {
        String userAgent = playerView == null ? null : playerView.userAgent;
        player.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, userAgent))
                .createMediaSource(MediaItem.fromUri(mediaUri)));
        // The seek is applied before prepare, so playback opens at the saved position; resetting
        // to -1 marks it used.
        if (pendingSeekPosition != -1) {
            player.seekTo(pendingSeekPosition);
            pendingSeekPosition = -1;
        }
        player.prepare();
        // Raising the sign bit here asks for playback once preparation finishes.
        flags |= Integer.MIN_VALUE;
        setPlaybackState(1);
    }

    public void play(boolean fromUser) {
        // The bit is raised before the null check, so a player created by initializePlayer starts
        // once it is prepared; -17 clears only the 16 bit of flags.
        flags |= Integer.MIN_VALUE;
        if (player == null) {
            flags &= -17;
            initializePlayer(true);
            return;
        }
        // In state 5 playback restarts from 0; setPlayWhenReady likewise saves no position in that
        // state.
        if (playbackState == 5) {
            player.seekTo(0);
        }
        // States 0 and 1 have nothing prepared yet, so they rely on the sign bit raised above
        // instead.
        if (playbackState >= 2) {
            player.setPlayWhenReady(true);
            setPlaybackState(3);
            if (playerView != null) {
                playerView.updatePositionDisplay();
            }
            // In picture-in-picture the actions follow, as pausePlayback's do: close, Pause, previous.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityHolder != null && activityHolder.activity.isInPictureInPictureMode()) {
                activityHolder.activity.updatePipActions(14);
            }
        }
    }

    public void startPlayback(boolean fromUser) {
        play(fromUser);
    }

    public void resumePlayback(boolean fromUser) {
        play(fromUser);
    }

    public void pause(boolean fromUser) {
        // Clearing the sign bit keeps a preparation that is still running from starting playback.
        flags &= Integer.MAX_VALUE;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        pausePlayback(false);
    }

    public void seekTo(int position, boolean fromUser) {
        if (player == null) {
            // With no player the seek is stored, with negatives raised to 0, and prepareMedia
            // applies it.
            pendingSeekPosition = Math.max(0, position);
            return;
        }
        // An unknown duration (-1) only floors the position at 0; otherwise the position goes
        // through clampIndex.
        player.seekTo(duration == -1 ? Math.max(0, position) : clampIndex(position));
    }

    public int getCurrentPosition() {
        if (player == null) {
            // With no pending seek, -1 is reported as 0.
            return Math.max(0, pendingSeekPosition);
        }
        return (int) player.getCurrentPosition();
    }

    public long getProgress() {
        return getCurrentPosition();
    }

    /** An ended player is left as it is: a change of playWhenReady would report its end again. */
    public void setActive(boolean active) {
        if (player != null && player.getPlaybackState() != Player.STATE_ENDED) {
            player.setPlayWhenReady(active);
        }
    }

    /** Mode 1 plays the sound only (the video renderers are off). */
    public void setMode(int mode) {
        this.mode = mode;
        // Player is checked through trackSelector, since setPlayWhenReady clears both together.
        if (trackSelector != null) {
            for (int r = 0; r < player.getRendererCount(); r++) {
                if (player.getRendererType(r) == C.TRACK_TYPE_VIDEO) {
                    // Only video renderers change, so audio and subtitles keep playing in mode 1.
                    trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(r, mode == 1));
                }
            }
        }
    }

    public void setIgnoreLayout(boolean ignoreLayout) {
        this.ignoreLayout = ignoreLayout;
    }

    /** Mirror on (1 with playback.MirrorState.direction -1): the picture is flipped. */
    public void startReverse(int kind) {
        if (playerView != null) {
            ((TextureVideoView) playerView).applyMirror();
        }
    }

    public void stopReverse(int kind) {
        if (playerView != null) {
            ((TextureVideoView) playerView).applyMirror();
        }
    }

    /** Every track of the prepared video, in renderer, group, track order; empty before. */
    public List<TrackInfo> getTrackInfo() {
        List<TrackInfo> tracks = new ArrayList<>();
        // Before preparation there is no mapped info and the list stays empty.
        MappingTrackSelector.MappedTrackInfo mapped = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (mapped == null) {
            return tracks;
        }
        for (int r = 0; r < mapped.getRendererCount(); r++) {
            int type = toTrackType(mapped.getRendererType(r));
            TrackGroupArray groups = mapped.getTrackGroups(r);
            // Renderers of type 0 (neither video, audio nor text) add no tracks. For example, with
            // renderers ordered video, audio, text, one video track and two audio tracks get
            // indices 0, 1 and 2.
            for (int g = 0; type != 0 && g < groups.length; g++) {
                for (int k = 0; k < groups.get(g).length; k++) {
                    tracks.add(new TrackInfo(type, r, g, k, groups.get(g).getFormat(k)));
                }
            }
        }
        return tracks;
    }

    public static int toTrackType(int exoType) {
        // Maps ExoPlayer's track types to the 1/2/3 types; any other type gives 0.
        return exoType == C.TRACK_TYPE_VIDEO ? 1 : exoType == C.TRACK_TYPE_AUDIO ? 2 : exoType == C.TRACK_TYPE_TEXT ? 3 : 0;
    }

    /** The index of the playing track of that type, or -1 when none plays. */
    public int getSelectedTrack(int type) {
        if (player == null) {
            return -1;
        }
        List<TrackInfo> tracks = getTrackInfo();
        for (int r = 0; r < player.getRendererCount(); r++) {
            // Renderers with nothing selected, or of another type, are skipped.
            ExoTrackSelection selection = (ExoTrackSelection) player.getCurrentTrackSelections().get(r);
            if (selection == null || toTrackType(player.getRendererType(r)) != type) {
                continue;
            }
            TrackGroup group = selection.getTrackGroup();
            int k = selection.getSelectedIndexInTrackGroup();
            for (int i = 0; i < tracks.size(); i++) {
                TrackInfo info = tracks.get(i);
                // A group is matched by identity against the mapped info, so the returned index is
                // the position in getTrackInfo's list.
                if (info.rendererIndex == r && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(r).get(info.groupIndex) == group && info.trackIndex == k) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void selectTrack(int index) {
        List<TrackInfo> tracks = getTrackInfo();
        // Without a trackSelector the list is empty, so every index returns here before
        // trackSelector is used.
        if (index < 0 || index >= tracks.size()) {
            return;
        }
        TrackInfo info = tracks.get(index);
        // The renderer is enabled as well, so a track can be picked again after deselectTrack or
        // audio-only mode disabled its renderer.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setRendererDisabled(info.rendererIndex, false)
                .setSelectionOverride(info.rendererIndex, trackSelector.getCurrentMappedTrackInfo().getTrackGroups(info.rendererIndex),
                        new DefaultTrackSelector.SelectionOverride(info.groupIndex, info.trackIndex)));
    }

    public void deselectTrack(int index) {
        List<TrackInfo> tracks = getTrackInfo();
        if (index < 0 || index >= tracks.size()) {
            return;
        }
        // Disables the whole renderer of that track, not just the one track.
        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(tracks.get(index).rendererIndex, true));
    }

    /** Back to the player's own choice for that type. */
    public void resetTrack(int type, boolean always) {
        if (player == null) {
            return;
        }
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        for (int r = 0; r < player.getRendererCount(); r++) {
            if (toTrackType(player.getRendererType(r)) == type) {
                // Overrides are dropped; the video renderer stays disabled in mode 1, and every
                // other renderer of the type is enabled.
                builder.clearSelectionOverrides(r).setRendererDisabled(r, type == 1 && mode == 1);
            }
        }
        trackSelector.setParameters(builder);
    }

    @Override
    public boolean hasPlayer() {
        return player != null;
    }

    @Override
    public void setLooping(boolean looping) {
        // The 2 bit of flags records looping; repeat mode 1 is ExoPlayer's repeat-one and 0 is
        // off.
        flags = looping ? flags | 2 : flags & -3;
        if (player != null) {
            player.setRepeatMode(looping ? 1 : 0);
        }
    }

    /** Closes the video: the player is released, its position kept for the next preparation. */
    @Override
    public void setPlayWhenReady(boolean byUser) {
        if (player == null) {
            return;
        }
        if (playbackState != 5) {
            // An ended video (state 5) saves no position.
            pendingSeekPosition = (int) player.getCurrentPosition();
        }
        player.release();
        player = null;
        trackSelector = null;
        if (noisyReceiver != null) {
            // The receiver is unregistered through the context stored in it, and dropped so it is
            // not unregistered twice.
            noisyReceiver.context.unregisterReceiver(noisyReceiver);
            noisyReceiver = null;
        }
        setPlaybackState(0);
        if (playerView != null) {
            playerView.updatePositionDisplay();
        }
    }

    @Override
    public void setSpeed(float speed) {
        // The speed is stored even when there is no player; a present player gets it at once.
        this.speed = speed;
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setVideoSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }
}
