/*
 * A ServiceConnection with two roles fixed by its constructor. Built with an activity (mode 0), it
 * forwards connect and disconnect to that BasePlaybackActivity's onStartListeners and
 * onServiceDisconnected. Built without arguments (mode 1), it is used through bindToVideo, which
 * binds PlaybackService and hands over a video view's current playback state as intent extras; its
 * connection callbacks then take no further action.
 */
package app.playback.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.view.KeyEvent;

import mediaservice.PlaybackService;
import mediaservice.ServiceBinder;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.ActivityFinisher;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.BasePlayer;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.PlayerController;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.TextureVideoView;

public final class PlaybackServiceConnection implements ServiceConnection {
    public final int mode;

    /**
     * Holds the activity in mode 0 and the last bound video view in mode 1; both are
     * KeyEvent.Callback implementations, which lets one field serve both roles.
     */
    public KeyEvent.Callback keyEventDispatcher;

    public PlaybackServiceConnection() {
        mode = 1;
    }

    /**
     * Binds the playback service for the given video view, passing its current media state.
     */
    public void bindToVideo(TextureVideoView videoView) {
        // Binding happens again only for a different view; a second call with the same view does
        // nothing.
        if (keyEventDispatcher != videoView) {
            keyEventDispatcher = videoView;
            BasePlayer player = videoView.player;
            Context context = videoView.context;
            // The Messenger wraps the view's handler so the service can send messages back to it.
            // Without a player the uri is null, both flags are false and progress and duration are
            // 0; a negative duration is clamped, e.g. -1 becomes 0.
            Intent intent = new Intent(context, PlaybackService.class)
                    .putExtra("extra_messenger", new Messenger(videoView.handler))
                    .putExtra("extra_mediaUri", (player == null) ? null : player.mediaUri)
                    .putExtra("extra_mediaTitle", videoView.title)
                    .putExtra("extra_isPlaying", (player != null) && (player.isPlaying()))
                    .putExtra("extra_isBuffering", (player != null) && ((player.flags & 4) != 0))
                    .putExtra("extra_canSkipToPrevious", videoView.canSkipToPrevious())
                    .putExtra("extra_canSkipToNext", videoView.canSkipToNext())
                    .putExtra("extra_mediaProgress", (player == null) ? 0L : ((PlayerController) player).getProgress())
                    .putExtra("extra_mediaDuration", (player == null) ? 0L : Math.max(0, player.duration));
            ActivityFinisher activityHolder = videoView.activityHolder;
            if (activityHolder != null) {
                // The activity class is sent only when a holder exists.
                intent.putExtra("extra_playbackActivityClass", activityHolder.activity.getClass());
            }
            try {
                // Any exception from bindService is swallowed, and keyEventDispatcher already
                // points at the new view, so a repeat call with that view will not try again.
                context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        switch (mode) {
            case 0:
                ((BasePlaybackActivity) keyEventDispatcher).onStartListeners();
                return;
            default:
                ServiceBinder serviceBinder = (ServiceBinder) binder;
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (mode) {
            case 0:
                ((BasePlaybackActivity) keyEventDispatcher).onServiceDisconnected();
                return;
            default:
                return;
        }
    }

    public PlaybackServiceConnection(BasePlaybackActivity activity) {
        mode = 0;
        this.keyEventDispatcher = activity;
    }

    private void onUnbound(ComponentName name) {
    }
}
