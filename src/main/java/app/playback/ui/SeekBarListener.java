/*
 * Seeks the bound music service to the seek bar's progress value, only for changes the user makes.
 */
package app.playback.ui;

import android.widget.SeekBar;

import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Changes set from code report false and are skipped, so moving the bar to follow playback
        // does not trigger a seek.
        if (z) {
            MusicService service = MusicServiceHolder.service;
            if (service != null) {
                service.seek(i);
            }
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
