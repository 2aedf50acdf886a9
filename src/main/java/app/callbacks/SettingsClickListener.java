/*
 * Dialog button handler that cancels the dialog and opens the system app-details settings page for
 * this app, started for a result with request code 101. Mode 0 requires hostActivity to be a
 * PermissionActivity and any other mode requires a StartActivity. The cast is the only use of
 * hostActivity, so a wrong type throws ClassCastException before the settings page opens.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import video.player.media.player.videomedia.tikitvideoplayer.activity.PermissionActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * Starts the settings screen and supplies the package name; it is the activity that receives
     * the result for code 101.
     */
    public final Activity activity;
    public final AppCompatActivity hostActivity;
    public final int mode;

    public SettingsClickListener(AppCompatActivity appCompatActivity, Activity activity, int i) {
        this.mode = i;
        this.hostActivity = appCompatActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent;
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                ((PermissionActivity) this.hostActivity).getClass();
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Activity activity = this.activity;
                // A "package" URI built from this app's package name selects this app's own
                // details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), (String) null));
                activity.startActivityForResult(intent, 101);
                return;
            default:
                dialogInterface.cancel();
                ((StartActivity) this.hostActivity).getClass();
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Activity activity2 = this.activity;
                intent.setData(Uri.fromParts("package", activity2.getPackageName(), (String) null));
                activity2.startActivityForResult(intent, 101);
                return;
        }
    }
}
