/*
 * Sends seek bar progress to the video view as a brightness level; only progress changes matter,
 * and touch start and stop are ignored.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.widget.SeekBar;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoActivity activity;

    public BrightnessSeekListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Progress 0 is sent as -1 rather than 0, while any other value, for example 40, passes
        // through unchanged whether or not the user moved the bar.
        if (progress == 0) {
            this.activity.videoView.setBrightness(-1);
        } else {
            this.activity.videoView.setBrightness(progress);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
