/*
 * Starts DataLoadTask for StartActivity from a Dexter permission report. A report with any
 * permission missing leaves everything as it is: no toast, no rationale and no retry.
 */
package app.callbacks;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

/**
 * Dexter callback for StartActivity that starts DataLoadTask only once every requested
 * permission is granted. Both mode values are handled the same way.
 */
public final class StartPermissionsListener implements MultiplePermissionsListener {

    public final StartActivity activity;
    public final int           mode;

    public StartPermissionsListener( StartActivity activity, int mode ) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override public final void onPermissionsChecked( MultiplePermissionsReport multiplePermissionsReport ) {
        switch( this.mode ) {
            case 0: {
                    // The task is built with the activity and executed with an empty Void array,
                    // so it receives no parameters at execute time.
                    if( multiplePermissionsReport.areAllPermissionsGranted() ) {
                        this.activity.getContentResolver();
                        new DataLoadTask( this.activity ).execute( new Void[ 0 ] );
                    }
                    return;
                }
            default: {
                    if( multiplePermissionsReport.areAllPermissionsGranted() ) {
                        this.activity.getContentResolver();
                        new DataLoadTask( this.activity ).execute( new Void[ 0 ] );
                    }
                    return;
                }
        }
    }

    /**
     * Both modes continue the request, so Dexter proceeds with no explanation shown from this
     * listener.
     */
    @Override public final void onPermissionRationaleShouldBeShown( List< PermissionRequest > list, PermissionToken permissionToken ) {
        switch( this.mode ) {
            case 0: {
                    permissionToken.continuePermissionRequest();
                    return;
                }
            default: {
                    permissionToken.continuePermissionRequest();
                    return;
                }
        }
    }
}
