/*
 * A gesture listener that turns a mostly horizontal fling into a track change on the static music
 * service.
 */
package app.musicplayer.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import remote.MusicServiceHolder;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

public final class SwipeSkipListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Only flings faster horizontally than vertically count: velocityX -1200 with velocityY
        // 300 is a leftward fling and plays the next song, while +1200 plays the previous one.
        if (Math.abs(f) > Math.abs(f2)) {
            if (f < 0.0f) {
                MusicService musicService = MusicServiceHolder.service;
                if (musicService != null) {
                    musicService.playSongAt(musicService.getNextPosition(true));
                }
                // The fling is reported as consumed even when no service is bound.
                return true;
            } else if (f > 0.0f) {
                MusicService musicService2 = MusicServiceHolder.service;
                if (musicService2 != null) {
                    musicService2.playPreviousSong();
                }
                return true;
            }
        }
        // Vertical flings, and horizontal flings with zero velocity, return false and are left
        // unhandled.
        return false;
    }
}
