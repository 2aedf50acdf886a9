/*
 * Sensor callback that buckets the device angle into a screen orientation and passes only changes
 * to the activity, through the shared OrientationHelper whose orientation field remembers the last
 * value sent.
 */
package sensor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import orientation.OrientationHelper;

/**
 * Maps the device angle to portrait, landscape or reverse landscape and tells the activity of each
 * change; upside-down and unknown angles are ignored.
 */
public final class DeviceOrientationListener extends OrientationEventListener {
    public final OrientationHelper helper;

    public DeviceOrientationListener(OrientationHelper helper, Context context) {
        super(context);
        this.helper = helper;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        int orientation;
        // An unknown angle, as when the device lies nearly flat, is dropped without touching
        // state.
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        } else if (degrees >= 315 || degrees < 45) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees >= 45 && degrees < 135) {
            // 45–134° maps to reverse landscape and 225–314° to landscape; 135–224° (upside down)
            // reaches the final return.
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees >= 225) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        // Steady readings such as 10° then 20°, both portrait, call the activity only once.
        if (orientation != helper.orientation) {
            helper.orientation = orientation;
            helper.activity.handleOrientationRequest(orientation);
        }
    }
}
