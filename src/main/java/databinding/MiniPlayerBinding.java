/*
 * Groups the mini player's views, already located by the caller, into final fields for one
 * fragment view. Nothing is looked up or validated here, so whatever the caller passes, including
 * null, is kept as is.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Views of the mini player layout (0x7F0D005E), found by MiniPlayerFragment.onCreateView.
 */
public final class MiniPlayerBinding {
    /**
     * root and container are both RelativeLayout; root is the top of the inflated layout.
     */
    public final RelativeLayout root;
    public final ImageView actionButton;
    public final CircleImageView albumArt;
    public final TextView timeText;
    public final TextView titleText;
    public final ImageView nextButton;
    public final ImageView playPauseButton;
    public final ImageView previousButton;
    public final MaterialProgressBar progressBar;
    public final RelativeLayout container;

    /**
     * Several parameters share types (four ImageViews, two TextViews), so the compiler cannot
     * catch swapped arguments; order must match the fields.
     */
    public MiniPlayerBinding(RelativeLayout root, ImageView actionButton, CircleImageView albumArt,
            TextView timeText, TextView titleText, ImageView nextButton, ImageView playPauseButton,
            ImageView previousButton, MaterialProgressBar progressBar, RelativeLayout container) {
        this.root = root;
        this.actionButton = actionButton;
        this.albumArt = albumArt;
        this.timeText = timeText;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.progressBar = progressBar;
        this.container = container;
    }
}
