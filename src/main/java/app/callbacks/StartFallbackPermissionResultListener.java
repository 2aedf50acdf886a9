/*
 * Acts on the Dexter report for the fallback permission request. When every permission is granted,
 * it shows an interstitial whose continuation is StartNavigationListener mode 1. Otherwise it
 * shows a long toast and, if any permission was permanently denied, calls showPermissionRationale
 * on StartActivity. Mode 0 (API 33 and later) and the default (older versions) differ only in the
 * order of toast and rationale.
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

public final class StartFallbackPermissionResultListener implements MultiplePermissionsListener {

    public final StartFallbackPermissionRequestClickListener owner;
    public final int                                         mode;

    public StartFallbackPermissionResultListener( StartFallbackPermissionRequestClickListener owner, int mode ) {
        this.mode  = mode;
        this.owner = owner;
    }

    @Override public final void onPermissionsChecked( MultiplePermissionsReport multiplePermissionsReport ) {
        switch( this.mode ) {
            case 0: {
                    boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                    StartActivity startActivity = this.owner.activity;
                    if( areAllPermissionsGranted ) {
                        // The activity is read from the click listener that created this one, so
                        // both work on the same StartActivity.
                        InterstitialAdManager.showInterstitial( startActivity, new StartNavigationListener( startActivity, 1 ) );
                    } else {
                        // The toast comes first, then the rationale when some permission was
                        // permanently denied; a plain denial gets only the toast.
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
                        InterstitialAdManager.showInterstitial( startActivity, new StartNavigationListener( startActivity, 1 ) );
                    } else {
                        // The rationale is requested before the toast here, the reverse of mode 0.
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
     * Both modes call continuePermissionRequest, so no explanation is shown from this listener
     * before Dexter proceeds with the request.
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
