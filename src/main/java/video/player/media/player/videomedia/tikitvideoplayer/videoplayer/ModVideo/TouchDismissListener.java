package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDismissListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Detaches itself on down, up or cancel; only the down event is passed on
        if (action == 0 || action == 1 || action == 3) {
            view.setOnTouchListener((View.OnTouchListener) null);
            if (action == 0) {
                return false;
            }
        }
        // Every other event while attached, including the detaching up or cancel, is consumed and
        // never reaches the view.
        return true;
    }
}
