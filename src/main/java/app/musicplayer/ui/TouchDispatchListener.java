/*
 * A touch listener whose mode is fixed by the constructor used. The no-argument constructor
 * forwards every event to a GestureDetector that the caller stores in target. The other
 * constructor hides a showing UniversalMediaController on touch down.
 */
package app.musicplayer.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import video.player.media.player.videomedia.tikitvideoplayer.utils.universalvideoview.UniversalMediaController;

public final class TouchDispatchListener implements View.OnTouchListener {
    // 0: forwards touches to a GestureDetector, 1: hides the media controller on touch down
    public final int kind;
    /**
     * Holds the GestureDetector in mode 0 or the controller in mode 1; in mode 0 it must be set
     * before the first touch arrives.
     */
    public Object target;

    public TouchDispatchListener() {
        this.kind = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // The detector's return value decides whether the touch is consumed.
                return ((GestureDetector) this.target).onTouchEvent(motionEvent);
            default:
                if (motionEvent.getAction() == 0) {
                    UniversalMediaController universalMediaController = (UniversalMediaController) this.target;
                    // A down event on a showing controller hides it, records touchHidden and
                    // consumes the event; any other case returns false so the view handles it.
                    if (universalMediaController.showing) {
                        universalMediaController.hide();
                        universalMediaController.touchHidden = true;
                        return true;
                    }
                }
                return false;
        }
    }

    public TouchDispatchListener(UniversalMediaController universalMediaController) {
        this.kind = 1;
        this.target = universalMediaController;
    }
}
