/*
 * Mirrors the system auto-rotate setting into bit 16 of the activity's uiFlags. Each onChange
 * reads accelerometer_rotation, clears the bit, and then sets it again only when the value is 1.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public final class AutoRotationObserver extends ContentObserver {
    public final Context appContext;
    public final VideoActivity activity;

    /**
     * The first activity receives the flag updates, and the second only supplies the application
     * context used to read settings.
     */
    public AutoRotationObserver(VideoActivity videoActivity, Handler handler, VideoActivity videoActivity2) {
        super(handler);
        this.activity = videoActivity;
        this.appContext = videoActivity2.getApplicationContext();
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        Context context = this.appContext;
        // stays on when the setting cannot be read
        boolean isRotate = true;
        try {
            isRotate = Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation") == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // -17 is ~16, so only that bit is cleared; for example, flags 0x31 become 0x21 before the
        // test below.
        this.activity.uiFlags = this.activity.uiFlags & -17;
        if (isRotate) {
            VideoActivity videoActivity = this.activity;
            videoActivity.uiFlags = videoActivity.uiFlags | 16;
        }
    }
}
