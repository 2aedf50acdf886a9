/*
 * Keeps the picture-in-picture aspect ratio in step with a view's layout. On each layout change it
 * derives the video height from the view width and the seekHint/restoreIndex ratio, then adds a
 * density-scaled margin. It pushes new params only when the ratio changed or the area left the 0.6
 * to 1.667 band.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.util.Rational;
import android.view.View;

import compat.ApiCompat;

public final class PipAspectRatioTracker implements View.OnLayoutChangeListener {
    public final VideoActivity activity;
    public float lastAspectRatio;
    public final int maxSizePx;
    public final int minSizePx;
    public final float scaleFactor;
    /**
     * Starting at -1 makes the first area ratio negative, so the first layout always passes the
     * below-0.6 test.
     */
    public int lastArea = -1;

    public PipAspectRatioTracker(VideoActivity videoActivity) {
        this.activity = videoActivity;
        float f_density = videoActivity.getResources().getDisplayMetrics().density;
        this.scaleFactor = 1.0f / (12121.2f * f_density);
        this.minSizePx = (int) ((1.8f * f_density) + 0.5f);
        this.maxSizePx = (int) ((2.5f * f_density) + 0.5f);
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int denominator;
        int numerator = this.activity.seekHint;
        // A zero on either side of the ratio leaves the params untouched.
        if (numerator == 0 || (denominator = this.activity.restoreIndex) == 0) {
            return;
        }
        float aspectRatio = (float) numerator / denominator;
        int width = right - left;
        int height = (int) ((width / aspectRatio) + 0.5f);
        int area = width * height;
        float f_area = area;
        float area_ratio = f_area / this.lastArea;
        if (aspectRatio != this.lastAspectRatio || area_ratio > 1.6666666f || area_ratio < 0.6f) {
            // Worked example at density 2: width 900 at 16:9 gives height 506 and area 455400.
            // 455400 divided by 24242.4 rounds to 19, which is clamped to the 4 to 5 range as 5,
            // so the ratio sent is 900:511.
            int size = (int) ((f_area * this.scaleFactor) + 0.5f);
            int extra = Math.min(this.maxSizePx, size);
            int pipHeight = Math.max(this.minSizePx, extra) + height;
            ApiCompat.setPipAspectRatio(this.activity.pipParamsBuilder, new Rational(width, pipHeight));
            this.activity.setPictureInPictureParams(this.activity.pipParamsBuilder.build());
            this.lastAspectRatio = aspectRatio;
            this.lastArea = area;
        }
    }
}
