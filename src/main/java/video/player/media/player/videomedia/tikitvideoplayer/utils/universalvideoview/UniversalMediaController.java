/*
 * A tap-driven control overlay for a VideoControl, in practice the UniversalVideoView that calls
 * setMediaPlayer. show and hide only toggle the inner controls view, so the outer FrameLayout
 * stays on screen to catch touches. Two runnables share the view's message queue: progressRunnable
 * refreshes the bar and times every second while showing is true, and hideRunnable hides the
 * overlay after a timeout. The seek bar works in milliseconds, because updateProgress sets its max
 * to the duration.
 */
package video.player.media.player.videomedia.tikitvideoplayer.utils.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import app.callbacks.DispatchClickListener;
import app.musicplayer.ui.TouchDispatchListener;
import playback.VideoControl;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * Overlay controls of a UniversalVideoView: play/pause, progress bar, elapsed and total time.
 * A tap while hidden shows them; a tap while shown hides them (TouchDispatchListener).
 */
public class UniversalMediaController extends FrameLayout {

    /**
     * Null until setMediaPlayer; every read here checks for null first.
     */
    public VideoControl mediaControl;
    /**
     * Set by show and cleared by hide; progressRunnable stops rescheduling itself once it is
     * false, and onTouchEvent shows the overlay only while it is false.
     */
    public boolean showing;
    public boolean touchHidden;
    public final View controls;
    public final ImageButton playPauseButton;
    public final SeekBar seekBar;
    public final TextView currentTime;
    public final TextView totalTime;
    /**
     * A single instance, so removeCallbacks cancels exactly the pending auto-hide that show
     * posted.
     */
    private final Runnable hideRunnable = this::hide;
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Checking showing ends the loop even when this run was already queued before hide
            // removed the callbacks.
            if (showing) postDelayed(this, 1000);
        }
    };

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view is needed so the findViewById calls below can find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.uvv_controller, this, true);
        this.controls = findViewById(R.id.uvv_controls);
        this.playPauseButton = findViewById(R.id.uvv_play_pause);
        this.seekBar = findViewById(R.id.uvv_seekbar);
        this.currentTime = findViewById(R.id.uvv_current_time);
        this.totalTime = findViewById(R.id.uvv_total_time);
        this.playPauseButton.setOnClickListener(new DispatchClickListener(this, 6));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser skips the setProgress calls in updateProgress, which would otherwise
                // seek the player to its own position every second.
                if (fromUser && mediaControl != null) {
                    mediaControl.seekTo(progress);
                    currentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Dragging cancels the auto-hide so the controls stay up under the finger.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                show(3000);
            }
        });
        setOnTouchListener(new TouchDispatchListener(this));
        // Only the inner controls start hidden; this layout stays visible and keeps receiving
        // taps.
        this.controls.setVisibility(GONE);
    }

    public void setMediaPlayer(VideoControl control) {
        this.mediaControl = control;
        updatePlayPauseButton();
    }

    /** Shows the controls until hidden. */
    public void show() {
        show(0);
    }

    /** Shows the controls; a timeout above 0 hides them again after that many milliseconds. */
    public void show(int timeout) {
        this.showing = true;
        this.touchHidden = false;
        this.controls.setVisibility(VISIBLE);
        updatePlayPauseButton();
        // Removing before posting keeps one progress loop; repeated show calls would otherwise
        // stack loops that each post again.
        removeCallbacks(this.progressRunnable);
        post(this.progressRunnable);
        // A new show restarts the countdown: show(3000) at 0 ms and again at 2000 ms hides at 5000
        // ms.
        removeCallbacks(this.hideRunnable);
        if (timeout > 0) postDelayed(this.hideRunnable, timeout);
    }

    public void hide() {
        this.showing = false;
        this.controls.setVisibility(GONE);
        removeCallbacks(this.progressRunnable);
        removeCallbacks(this.hideRunnable);
    }

    public void updatePlayPauseButton() {
        // Without a control the play icon is shown.
        boolean playing = this.mediaControl != null && this.mediaControl.isPlaying();
        this.playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    void updateProgress() {
        if (this.mediaControl == null) return;
        int duration = this.mediaControl.getDuration();
        int position = this.mediaControl.getCurrentPosition();
        // An unknown, negative duration gives a max of 0 rather than an invalid one.
        this.seekBar.setMax(Math.max(duration, 0));
        this.seekBar.setProgress(position);
        this.currentTime.setText(formatTime(position));
        this.totalTime.setText(formatTime(duration));
        updatePlayPauseButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a hidden overlay is shown here. Returning true claims the whole gesture, so its
        // later events also reach this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !this.showing) {
            show(3000);
        }
        return true;
    }

    /**
     * Negative times show as 00:00, and minutes do not wrap at an hour: 3,725,000 ms is 3725 s,
     * shown as "62:05".
     */
    static String formatTime(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
