/*
 * Turns a horizontal drag that starts at an enabled edge into a swipe-back gesture.
 * onInterceptTouchEvent records the down point and which edge it hit, then on moves decides
 * whether the gesture is a back drag. From then on onTouchEvent moves contentView with the finger
 * and, on release, finishes activity or slides the content back. The fields downX, downY, dragEdge
 * and dragging carry that state from the down event to the end of the gesture. contentView and
 * activity must be set before a drag; a null contentView turns the gesture off.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content: a drag that starts at an enabled edge (1 left, 2 right) moves the
 * content along, and a release past a third of the width finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    public Activity activity;
    public View contentView;
    public boolean gestureEnabled = true;
    /**
     * Bit flags: 1 is the left edge, 2 the right, 3 both.
     */
    public int enabledEdges = 1;
    public final int edgeSize;
    public final int touchSlop;
    public float downX;
    public float downY;
    public int dragEdge;
    public boolean dragging;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 24 dp edge strip in pixels, so density 2.0 gives 48 px.
        this.edgeSize = (int) (24 * getResources().getDisplayMetrics().density);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public void setEnabledEdges(int edges) {
        this.enabledEdges = edges;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Left is tested first, so on a view narrower than two strips a touch in both wins
                // for the left edge; 0 means no edge and no drag this gesture.
                dragEdge = (enabledEdges & 1) != 0 && downX < edgeSize ? 1 : (enabledEdges & 2) != 0 && downX > getWidth() - edgeSize ? 2 : 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only past the touch slop, more horizontal than vertical, and
                // pointing away from its edge: positive dx for the left edge, negative for the
                // right.
                if (dragEdge != 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && (dragEdge == 1) == (dx > 0)) {
                    dragging = true;
                }
                // Once true, the parent takes the rest of the gesture and children get
                // ACTION_CANCEL.
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Reached when no child takes the touch: the same edge check runs here.
            onInterceptTouchEvent(ev);
            if (!dragging) {
                // Claiming the down event at an edge keeps further events coming to this view even
                // when no child handles them.
                return dragEdge != 0;
            }
        }
        float dx = ev.getX() - downX;
        // The offset is clamped so content never moves past its resting place toward the edge it
        // started from; a left drag with dx of -30 stays at 0.
        float offset = dragEdge == 1 ? Math.max(0, dx) : Math.min(0, dx);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                contentView.setTranslationX(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a release can finish, and only beyond a third of the width: at 1080 px wide
                // the release must be more than 360 px out. Cancel always springs back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) > getWidth() / 3f) {
                    activity.finish();
                } else {
                    contentView.animate().translationX(0).start();
                }
                return true;
            default:
                return true;
        }
    }
}
