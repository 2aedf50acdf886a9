/*
 * Acts on the Dexter report from StartPermissionRequestClickListener. With every permission
 * granted, it shows an interstitial whose continuation is StartNavigationListener mode 0.
 * Otherwise it shows a long toast and, if any permission was permanently denied, calls
 * showPermissionRationale. Mode 0 is used on API 33 and later and the default on older versions;
 * they differ only in the order of toast and rationale.
 */
package app.callbacks;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.ads.InterstitialAdManager;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class StartPermissionResultListener implements MultiplePermissionsListener {

    public final StartPermissionRequestClickListener owner;
    public final int                                 mode;

    public StartPermissionResultListener( StartPermissionRequestClickListener owner, int mode ) {
        this.mode  = mode;
        this.owner = owner;
    }

    @Override public final void onPermissionsChecked( MultiplePermissionsReport multiplePermissionsReport ) {
        switch( this.mode ) {
            case 0: {
                    boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                    StartActivity startActivity = this.owner.activity;
                    if( areAllPermissionsGranted ) {
                        // Navigation mode 0 here, against mode 1 in the fallback result listener,
                        // is the only difference between the two granted paths.
                        InterstitialAdManager.showInterstitial( startActivity, new StartNavigationListener( startActivity, 0 ) );
                    } else {
                        // A plain denial gets only the toast; a permanent denial also gets the
                        // rationale after it.
                        Toast.makeText( startActivity, startActivity.getString( 2131951798 ), Toast.LENGTH_LONG ).show();
                        if( multiplePermissionsReport.isAnyPermissionPermanentlyDenied() ) {
                            startActivity.showPermissionRationale( startActivity );
                        }
                    }
                    return;
                }
            default: {
                    boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                    StartActivity startActivity = this.owner.activity;
                    if( areAllPermissionsGranted ) {
                        InterstitialAdManager.showInterstitial( startActivity, new StartNavigationListener( startActivity, 0 ) );
                    } else {
                        // The rationale comes before the toast here, the reverse of mode 0.
                        if( multiplePermissionsReport.isAnyPermissionPermanentlyDenied() ) {
                            startActivity.showPermissionRationale( startActivity );
                        }
                        Toast.makeText( startActivity, startActivity.getString( 2131951798 ), Toast.LENGTH_LONG ).show();
                    }
                    return;
                }
        }
    }

    /**
     * Both modes continue the request, so no explanation is shown from this listener before Dexter
     * proceeds.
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
