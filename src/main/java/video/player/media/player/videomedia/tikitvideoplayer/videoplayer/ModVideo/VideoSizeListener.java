/*
 * Converts reported video dimensions into display dimensions for setVideoSize.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoSizeListener implements VideoListener {
    public final PlayerController owner;

    public VideoSizeListener(PlayerController playerController) {
        this.owner = playerController;
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
        // A rotation of 90 or 270 swaps the sides, so 1920x1080 becomes 1080x1920. A pixel ratio
        // other than 1 scales the width with rounding: 720 at 1.3333 gives 960.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            int swapped = height;
            height = width;
            width = swapped;
        }
        if (pixelRatio > 0.0f && pixelRatio != 1.0f) {
            width = (int) ((((float) width) * pixelRatio) + 0.5f);
        }
        this.owner.setVideoSize(width, height);
    }
}
