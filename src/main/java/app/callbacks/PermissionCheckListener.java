/*
 * Dexter listener for a multi-permission request on PermissionActivity. When every permission is
 * granted it calls openNextScreen. Otherwise it shows a toast from a string resource and, if any
 * permission was permanently denied, calls showPermissionDialog. Mode 0 shows the toast before the
 * dialog and any other mode shows the dialog first; a denial that is not permanent gets only the
 * toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import video.player.media.player.videomedia.tikitvideoplayer.activity.PermissionActivity;

public final class PermissionCheckListener implements MultiplePermissionsListener {
    public final PermissionActivity activity;
    public final int mode;

    public PermissionCheckListener(PermissionActivity permissionActivity, int i) {
        this.mode = i;
        this.activity = permissionActivity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Both modes continue at once, so the system prompt appears again with no custom
        // explanation first.
        switch (this.mode) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.mode) {
            case 0:
                PermissionActivity permissionActivity = this.activity;
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    permissionActivity.openNextScreen();
                    return;
                }
                // Shown for every result short of a full grant, before the check for permanent
                // denial.
                Toast.makeText(permissionActivity, permissionActivity.getString(2131951798), Toast.LENGTH_LONG).show();
                // The system does not prompt again for permanently denied permissions, so only
                // this case gets the dialog.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    permissionActivity.showPermissionDialog(permissionActivity);
                    return;
                }
                return;
            default:
                PermissionActivity permissionActivity2 = this.activity;
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    permissionActivity2.openNextScreen();
                    return;
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    permissionActivity2.showPermissionDialog(permissionActivity2);
                }
                // Shown after any dialog call, and also when nothing was permanently denied.
                Toast.makeText(permissionActivity2, permissionActivity2.getString(2131951798), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
