/*
 * Acts on the Dexter report from StartPermissionRequestWithAdClickListener. With every permission
 * granted, it shows an interstitial and passes an AdLaunchRunnable built with StartActivity and
 * mode 14 as the continuation. Otherwise it shows a long toast and, on any permanent denial, calls
 * showPermissionRationale. Mode 0 serves API 33 and later and the default serves older versions;
 * they differ only in the order of toast and rationale.
 */
package app.callbacks;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.tasks.AdLaunchRunnable;
import app.ads.InterstitialAdManager;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class StartPermissionResultWithAdListener implements MultiplePermissionsListener {

    public final StartPermissionRequestWithAdClickListener owner;
    public final int                                       mode;

    public StartPermissionResultWithAdListener( StartPermissionRequestWithAdClickListener owner, int mode ) {
        this.mode  = mode;
        this.owner = owner;
    }

    @Override public final void onPermissionsChecked( MultiplePermissionsReport multiplePermissionsReport ) {
        switch( this.mode ) {
            case 0: {
                    boolean areAllPermissionsGranted = multiplePermissionsReport.areAllPermissionsGranted();
                    // The activity is taken from the click listener that issued the request.
                    StartActivity startActivity = this.owner.activity;
                    if( areAllPermissionsGranted ) {
                        // AdLaunchRunnable is passed to showInterstitial rather than run here, so
                        // what follows the grant depends on how InterstitialAdManager invokes it.
                        InterstitialAdManager.showInterstitial( startActivity, new AdLaunchRunnable( startActivity, 14 ) );
                    } else {
                        // The toast comes first; the rationale follows only on a permanent denial.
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
                        InterstitialAdManager.showInterstitial( startActivity, new AdLaunchRunnable( startActivity, 14 ) );
                    } else {
                        // Here the rationale comes before the toast.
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
     * Continuing in both modes lets Dexter proceed with no explanation shown from this listener.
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
