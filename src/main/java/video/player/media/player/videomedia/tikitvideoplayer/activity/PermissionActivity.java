/*
 * Asks for video access and moves on to the next screen. allow requests READ_MEDIA_VIDEO on
 * Android 13 and later, and the two legacy storage permissions before that. The result goes to
 * PermissionCheckListener with a code saying which set was asked. openNextScreen picks the intro
 * or start screen from AdConfig flags, and showPermissionDialog offers a way to the app settings.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.window.WindowInsetsDispatcher;

import app.callbacks.BaseActivity;
import app.callbacks.DispatchClickListener;
import app.callbacks.PermissionCheckListener;
import app.callbacks.SettingsClickListener;
import app.callbacks.DialogDismissListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.karumi.dexter.Dexter;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.R;

public class PermissionActivity extends BaseActivity {

    public final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public final String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_VIDEO
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_permission);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsDispatcher(7));

        AdConfig.setupActivity(this);

        TextView allowTxt = findViewById(R.id.allow_txt);
        allowTxt.setOnClickListener(new DispatchClickListener(this,1));
    }

     public void allow(View view) {
        // TIRAMISU is API 33. READ_MEDIA_VIDEO exists only from that level, so older devices get
        // the storage pair, with listener code 1 instead of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this)
                    .withPermissions(mediaPermissions)
                    .withListener(new PermissionCheckListener(this,0)).check();

        } else {
            Dexter.withContext(this)
                    .withPermissions(storagePermissions)
                    .withListener(new PermissionCheckListener(this,1)).check();

        }

    }





     public final void openNextScreen() {
        // The intro runs only when introEnabled is true and introMode is anything other than 5.
        // Both other paths open StartActivity. Every branch calls finish, so this screen leaves
        // the back stack.
        if (AdConfig.introEnabled) {
            if (5 != AdConfig.introMode) {
                startActivity(new Intent(this, IntroActivity.class));
                finish();
            } else {
                Intent intentHome = new Intent(this, StartActivity.class);
                startActivity(intentHome);
                finish();
            }
        } else {
            Intent intentHome = new Intent(this, StartActivity.class);
            startActivity(intentHome);
            finish();
        }
    }

     public final void showPermissionDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");

        // Html.fromHtml colours the button labels. The settings listener receives both this
        // activity and the context passed in, and the negative button gets a dismiss listener.
        builder.setPositiveButton(Html.fromHtml("<font color='#FF7F27'>GO SETTINGS</font>"), new SettingsClickListener(this,context,0));
        builder.setNegativeButton(Html.fromHtml("<font color='#FF7F27'>Cancel</font>"), new DialogDismissListener(0));
        builder.show();
    }
}
