/*
 * Requests media permissions with Dexter on tap and forwards the report to
 * StartPermissionResultWithAdListener, whose granted path runs AdLaunchRunnable mode 14 after the
 * interstitial.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;

import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class StartPermissionRequestWithAdClickListener implements View.OnClickListener {

    public final StartActivity activity;

    public StartPermissionRequestWithAdClickListener( StartActivity activity ) {
        this.activity = activity;
    }

    @Override public final void onClick( View view ) {
        int sdkVersion = Build.VERSION.SDK_INT;
        StartActivity activity = this.activity;
        // API 33 and later ask for activity.videoPermissions with listener mode 0; older versions
        // ask for storagePermissions with mode 1.
        if( sdkVersion >= 33 ) {
            Dexter.withContext( activity )
                    .withPermissions( activity.videoPermissions )
                    .withListener( new StartPermissionResultWithAdListener( this, 0 ) )
                    .check();
            return;
        }
        Dexter.withContext( activity )
                .withPermissions( activity.storagePermissions )
                .withListener( new StartPermissionResultWithAdListener( this, 1 ) )
                .check();
    }
}
