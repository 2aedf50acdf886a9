/*
 * Requests media permissions with Dexter on tap and forwards the report to
 * StartPermissionResultListener.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;

import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class StartPermissionRequestClickListener implements View.OnClickListener {

    public final StartActivity activity;

    public StartPermissionRequestClickListener( StartActivity activity ) {
        this.activity = activity;
    }

    @Override public final void onClick( View view ) {
        int sdkVersion = Build.VERSION.SDK_INT;
        StartActivity activity = this.activity;
        // API 33 and later ask for activity.videoPermissions with listener mode 0; older versions
        // ask for storagePermissions with mode 1. Granted results in either mode continue through
        // StartNavigationListener mode 0.
        if( sdkVersion >= 33 ) {
            Dexter.withContext( activity )
                    .withPermissions( activity.videoPermissions )
                    .withListener( new StartPermissionResultListener( this, 0 ) )
                    .check();
            return;
        }
        Dexter.withContext( activity )
                .withPermissions( activity.storagePermissions )
                .withListener( new StartPermissionResultListener( this, 1 ) )
                .check();
    }
}
