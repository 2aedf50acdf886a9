/*
 * Watches one system setting, either the notch status in secure settings or force_black in global
 * settings, and passes its on/off value to a target chosen by mode. Mode 0 targets an
 * ImmersiveHelper and any other mode a VideoActivity. register reads the current value first and
 * then subscribes to later changes.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

public final class SettingsObserver extends ContentObserver {
    public final Context context;
    public final boolean observeForceBlack;
    public final boolean observeNotch;
    public final Object target;
    public final int mode;

    public SettingsObserver(Object obj, Handler handler, Context context, boolean z, boolean z2, int i) {
        super(handler);
        this.mode = i;
        this.target = obj;
        this.context = context.getApplicationContext();
        this.observeNotch = z;
        this.observeForceBlack = z2;
    }

    /**
     * Mode 0 only stores the value. Other modes set or clear bit 8 of the activity's uiFlags and
     * reapply insets only on a change; e.g. uiFlags 3 with true gives 11.
     */
    public final void onSettingChanged(boolean b) {
        switch (mode) {
            case 0: {
                ImmersiveHelper helper = (ImmersiveHelper) target;
                if (b != helper.forceBlack) {
                    helper.forceBlack = b;
                }
                return;
            }
            default: {
                int bits = b ? 8 : 0;
                VideoActivity activity = ((VideoActivity) (target));
                int uiFlags = activity.uiFlags & -9 | bits;
                if (uiFlags != activity.uiFlags) {
                    activity.uiFlags = uiFlags;
                    activity.applyWindowInsets();
                }
                return;
            }
        }
    }

    @Override
    public final void onChange(boolean z) {
        boolean z2 = true;
        // Notch observation wins when both options are set; a missing setting reads as 0, which
        // counts as off.
        if (this.observeNotch) {
            ContentResolver contentResolver = this.context.getContentResolver();
            if (Settings.Secure.getInt(contentResolver, "display_notch_status", 0) != 1) {
                z2 = false;
            }
            onSettingChanged(z2);
        } else if (this.observeForceBlack) {
            ContentResolver contentResolver2 = this.context.getContentResolver();
            if (Settings.Global.getInt(contentResolver2, "force_black", 0) != 1) {
                z2 = false;
            }
            onSettingChanged(z2);
        }
    }

    /**
     * The first onChange call syncs the target before any change arrives; with neither option set,
     * nothing is read or registered.
     */
    public final void register() {
        onChange(true);
        Uri uri = null;
        if (this.observeNotch) {
            uri = Settings.Secure.getUriFor("display_notch_status");
        } else if (this.observeForceBlack) {
            uri = Settings.Global.getUriFor("force_black");
        }
        if (uri != null) {
            this.context.getContentResolver().registerContentObserver(uri, false, this);
        }
    }
}
