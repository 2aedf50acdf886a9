/*
 * Turns integer player actions into fullscreen and picture-in-picture changes on the
 * VideoActivity, and finishes that activity on an ad refresh. The params builder it creates is
 * stored on the activity, where PipAspectRatioTracker later reads it.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.os.Build;
import android.util.Rational;

import app.ads.AdRefreshCallback;
import compat.ApiCompat;

public final class PipActionHandler implements PlayerActionListener, AdRefreshCallback {
    public final VideoActivity activity;

    public PipActionHandler(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    /**
     * Action 1 leaves fullscreen and 2 enters picture-in-picture. Actions 3 and 5 restore
     * fullscreen, while 4 and 6 hide the cover first and then restore it. Any other value does
     * nothing.
     */
    public void handlePipAction(int i) {
        switch (i) {
            case 1:
                VideoActivity.applyFullscreenState(this.activity, false);
                return;
            case 2:
                // Below Android O this action is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // The builder is created once and kept on the activity, so repeated
                        // requests reuse it.
                        if (this.activity.pipParamsBuilder == null) {
                            ApiCompat.preparePip();
                            this.activity.pipParamsBuilder = ApiCompat.createPipParamsBuilder();
                        }
                        // The ratio is seekHint over restoreIndex; for example, 16 and 9 give
                        // 16:9.
                        ApiCompat.enterPictureInPicture(this.activity, this.activity.pipParamsBuilder.setAspectRatio(new Rational(this.activity.seekHint, this.activity.restoreIndex)).build());
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 4:
            case 6:
                {
                    this.activity.setCoverVisibility(false);
                }
                // falls through to restore the fullscreen state
            case 3:
            case 5:
                VideoActivity.applyFullscreenState(this.activity, true);
                return;
            default:
                return;
        }
    }

    @Override // app.ads.AdRefreshCallback
    public void onRefresh() {
        this.activity.finish();
    }
}
