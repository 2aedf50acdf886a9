/*
 * Requests permissions with Dexter when tapped, then hands the report to
 * StartFallbackPermissionResultListener.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;

import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class StartFallbackPermissionRequestClickListener implements View.OnClickListener {

    public final StartActivity activity;

    public StartFallbackPermissionRequestClickListener( StartActivity activity ) {
        this.activity = activity;
    }

    @Override public final void onClick( View view ) {
        int sdkVersion = Build.VERSION.SDK_INT;
        StartActivity activity = this.activity;
        // API 33 and later get activity.audioPermissions with listener mode 0; older versions get
        // storagePermissions with mode 1. Either way, once all are granted, the listener continues
        // with StartNavigationListener mode 1.
        if( sdkVersion >= 33 ) {
            Dexter.withContext( activity )
                    .withPermissions( activity.audioPermissions )
                    .withListener( new StartFallbackPermissionResultListener( this, 0 ) )
                    .check();
            return;
        }
        Dexter.withContext( activity )
                .withPermissions( activity.storagePermissions )
                .withListener( new StartFallbackPermissionResultListener( this, 1 ) )
                .check();
    }
}
