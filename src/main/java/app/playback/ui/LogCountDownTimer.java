/*
 * A CountDownTimer that only writes each tick's remaining milliseconds, and the finish, to the
 * error log.
 */
package app.playback.ui;

import android.os.CountDownTimer;
import android.util.Log;

public final class LogCountDownTimer extends CountDownTimer {
    public final void onFinish() {
        Log.e("uvsssssss", "finish: ");
    }

    public final void onTick(long j) {
        Log.e("uvsssssss", "onTick: " + j);
    }

    public LogCountDownTimer(long j, long j2) {
        super(j, j2);
    }
}
