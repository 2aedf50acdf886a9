/*
 * Click handler with two actions chosen by kind: 0 empties the play queue and hides the mini
 * player, and any other value toggles between play and pause. Every playback step goes through the
 * static MusicServiceHolder.service and is skipped when that is null.
 */
package app.musicplayer.ui;

import android.view.View;

import remote.MusicServiceHolder;
import app.playback.PlaybackStateHelper;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

public final class PlaybackClickListener implements View.OnClickListener {
    public final int kind;

    public PlaybackClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MusicService musicService = MusicServiceHolder.service;
                if (musicService != null) {
                    // Both the playing queue and the original queue are emptied, and position is
                    // set to -1, which lies outside any index of the now empty queue.
                    musicService.playingQueue.clear();
                    musicService.originalPlayingQueue.clear();
                    musicService.setPosition(-1);
                    // The same queue-changed action is passed to notifyChange, handleChange and
                    // sendChangeBroadcast in turn, so each of those paths learns the queue is now
                    // empty.
                    musicService.notifyChange("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.queuechanged");
                    musicService.handleChange("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.queuechanged");
                    musicService.sendChangeBroadcast("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.queuechanged");
                }
                // Runs even without a service, so this action always hides the mini player.
                PlaybackStateHelper.setMiniPlayerVisible(false);
                return;
            default:
                // Pauses when playing and plays otherwise; a null service leaves the state
                // unchanged.
                if (MusicServiceHolder.isPlaying()) {
                    MusicService musicService2 = MusicServiceHolder.service;
                    if (musicService2 != null) {
                        musicService2.pause();
                        return;
                    }
                    return;
                }
                MusicService musicService3 = MusicServiceHolder.service;
                if (musicService3 != null) {
                    musicService3.play();
                    return;
                }
                return;
        }
    }
}
