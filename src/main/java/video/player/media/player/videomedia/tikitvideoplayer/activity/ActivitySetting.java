/*
 * Builds the settings screen. After the shared activity setup it looks up its rows and shows the
 * installed version name after a localized label. It then wires five tappable views to one
 * listener class, whose integer code from 0 to 4 tells it which action to run.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.window.WindowInsetsDispatcher;

import app.callbacks.ActivitySettingClickListener;
import app.callbacks.BaseActivity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.R;

public class ActivitySetting extends BaseActivity {

    public LinearLayout shareLayout,privacyLayout,rateLayout,feedbackLayout;
    public ImageView backButton;
    public TextView versionText;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_setting);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsDispatcher(3));

        AdConfig.setupActivity(this);

        shareLayout = findViewById(R.id.share_layout);
        rateLayout = findViewById(R.id.rate_layout);
        privacyLayout = findViewById(R.id.privacy_layout);
        versionText = findViewById(R.id.version_text);
        backButton = findViewById(R.id.back_button);
        feedbackLayout = findViewById(R.id.feedback_layout);

        try {
            // Flags 0 asks for no extra sections, since only versionName is read. If the lookup
            // throws, the text view keeps whatever the layout gave it and the screen still opens.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            versionText.setText(getString(R.string.version)+" "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each view gets its own listener instance. The second argument is the only thing that
        // tells the share, back, feedback, rate and privacy handling apart.
        shareLayout.setOnClickListener(new ActivitySettingClickListener(this,3));
        backButton.setOnClickListener(new ActivitySettingClickListener(this,1));
        feedbackLayout.setOnClickListener(new ActivitySettingClickListener(this,2));
        rateLayout.setOnClickListener(new ActivitySettingClickListener(this,0));
        privacyLayout.setOnClickListener(new ActivitySettingClickListener(this,4));
    }

}
