/*
 * Entry screen that enables edge-to-edge layout, initializes the Mobile Ads SDK and AdConfig, and
 * then either starts a DataLoadTask when a network is available or shows a retry dialog whose yes
 * button is handled by InternetRetryListener. openNextScreen sends the user to
 * LanguageSelectActivity when no language is saved or AdConfig.alwaysShowLanguage is set, and to
 * StartActivity otherwise, finishing the splash in every branch. showAdAndProceed hands control to
 * InterstitialLoader or AppOpenLoader on the UI thread when the splash ad is enabled, and calls
 * openNextScreen directly otherwise.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.window.WindowInsetsDispatcher;

import app.listeners.AdInitListener;

import app.callbacks.BaseActivity;
import app.callbacks.AppOpenLoader;
import app.callbacks.InterstitialLoader;
import app.callbacks.InternetRetryListener;
import app.callbacks.DataLoadTask;

import app.config.AdConfig;
import app.config.AppPreferences;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

import video.player.media.player.videomedia.tikitvideoplayer.R;

public class SplashActivity extends BaseActivity {

    /**
     * Static, so this reference is shared by every SplashActivity instance rather than held per
     * screen.
     */
    public static InterstitialAd interstitialAd;
    public ConsentInformation consentInformation;
    public AppOpenAd appOpenAd = null;
    public final AtomicBoolean isLoadingAd = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_splash);

        View mainView = findViewById(R.id.main);
        WindowInsetsDispatcher insetsListener = new WindowInsetsDispatcher(9);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        MobileAds.initialize(this, new AdInitListener(1));

        AdConfig.initActivity(this);
        // Online path: the load task starts and the method returns, so the retry dialog below is
        // never built.
        if (AdConfig.isNetworkAvailable(this)) {
            new DataLoadTask(this).execute(new String[]{""});
            return;
        }

        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog do not dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_retry);

        AdConfig.isNetworkAvailable(this);
        TextView yesText = dialog.findViewById(R.id.button_yes);
        yesText.setOnClickListener(new InternetRetryListener(this, this, dialog));

        // Network is checked again; the dialog is shown only if the device is still offline at
        // this point, else the config load starts as on the online path.
        if (!AdConfig.isNetworkAvailable(this))
            dialog.show();
        else
            new DataLoadTask(this).execute(new String[]{""});
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public final void openNextScreen() {
        new AppPreferences(this);
        // A null default sends a missing key to the language screen, and trim() sends a blank or
        // whitespace-only value there too.
        String savedLang = AppPreferences.prefs.getString("selectedLanguage", null);
        System.out.println("selected language : " + savedLang);
        if (savedLang == null || savedLang.trim().isEmpty()) {
            Intent languageIntent = new Intent(this, LanguageSelectActivity.class);
            languageIntent.putExtra("isFromSetting", false);
            // The launching intent's data URI is copied onto the language intent so it is still
            // available after the splash finishes.
            languageIntent.setData(getIntent().getData());
            startActivity(languageIntent);
            finish();
        } else {
            // Even with a saved language, this flag forces the language screen again, with
            // isFromSetting false as in the branch above.
            if (AdConfig.alwaysShowLanguage) {
                Intent languageIntent = new Intent(this, LanguageSelectActivity.class);
                languageIntent.putExtra("isFromSetting", false);
                languageIntent.setData(getIntent().getData());
                startActivity(languageIntent);
                finish();
            } else {
                startActivity(new Intent(this, StartActivity.class));
                finish();
            }
        }
    }

    public final void showAdAndProceed() {
        // When the splash ad is enabled, this method never calls openNextScreen itself; whatever
        // happens next is left to the loader posted to the UI thread.
        if (AdConfig.splashAdEnabled) {
            if (AdConfig.useInterstitial) {
                runOnUiThread(new InterstitialLoader(this));
            } else {
                runOnUiThread(new AppOpenLoader(this));
            }
            return;
        }
        openNextScreen();
    }
}
