/*
 * Drives the first-launch screens under Robolectric: splash, language choice, permission prompt
 * and intro, plus the interstitial ad helper they share. Each test builds one screen, taps its
 * views, then pulls the next started activity from the shadow application through nextStarted and
 * checks its class, extras and whether the old screen is finishing. The tests share static state:
 * AdConfig fields, a config URL system property, the ad click counter, the splash's interstitial
 * and Glide's registry. saveAdConfig takes a snapshot before each test and restore puts it all
 * back after, so no test sees another's config. Connectivity and granted permissions are set
 * through shadows before a screen is built, because the screens read them during setup.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;
import app.config.AppPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import app.ads.AdRefreshCallback;
import app.ads.InterstitialAdManager;
import app.config.AdConfig;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/** The start chain of issue 3: splash, remote config, language, permission, intro. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /**
     * The Robolectric application; its shadow records every activity and service started from any
     * screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Snapshot of each static AdConfig field's value, taken before each test and written back
     * after it.
     */
    private final Map<Field, Object> adConfig = new HashMap<>();

    @Before
    public void saveAdConfig() throws Exception {
        // getFields yields only public fields, so only public static config values are saved and
        // restored.
        for (Field f : AdConfig.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) adConfig.put(f, f.get(null));
        }
    }

    @After
    public void restore() throws Exception {
        // Clearing the property makes the next test fetch config the default way instead of from a
        // stub file.
        System.clearProperty(AppPreferences.CONFIG_URL_PROPERTY);
        for (Map.Entry<Field, Object> e : adConfig.entrySet()) e.getKey().set(null, e.getValue());
        InterstitialAdManager.clickCounter = 0;
        SplashActivity.interstitialAd = null;
        // Tearing Glide down throws away the registry that noNetworkImages replaced, so later
        // tests get a fresh one.
        Glide.tearDown();
    }

    /** Runs the main looper (and lets background tasks finish) until an activity is started. */
    private Intent nextStarted() throws InterruptedException {
        // Up to 300 rounds of 10 ms sleep allow about three seconds for a background config fetch
        // to post its result. Idling each round runs whatever that fetch posted to the main
        // thread.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(10);
        }
        // A null result means nothing started in that time; tests use it to prove that no second
        // or unexpected screen opened.
        return null;
    }

    private static void assertOpens(Class<?> expected, Intent intent) {
        assertNotNull("no activity started", intent);
        // The launch target is compared by class name through the intent's component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private void saveLanguage(String code) {
        new AppPreferences(app);
        // commit writes synchronously, so the saved language is on disk before the splash reads
        // it.
        AppPreferences.prefs.edit().putString("selectedLanguage", code).commit();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network info; offline sets no active network, matching
        // SplashActivityTest.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private LanguageSelectActivity language(boolean fromSetting) {
        Intent intent = new Intent(app, LanguageSelectActivity.class).putExtra("isFromSetting", fromSetting);
        // isFromSetting selects between the first-launch flow (false) and the return-to-settings
        // flow (true).
        return Robolectric.buildActivity(LanguageSelectActivity.class, intent).setup().get();
    }

    private static void tapLanguageRow(LanguageSelectActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns a holder only for rows already laid out, which
        // setup() has done. The tests tie row 1 to "uk", row 2 to "pt" and row 3 to "hi".
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void freshInstallOnlineSplashSettlesOnLanguageScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted();
        assertOpens(LanguageSelectActivity.class, next);
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(next.getBooleanExtra("isFromSetting", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLanguageSplashGoesToStart() throws Exception {
        saveLanguage("en");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertOpens(StartActivity.class, nextStarted());
    }

    @Test
    public void servedSampleConfigAlwaysShowsLanguageScreen() throws Exception {
        saveLanguage("en");
        // A file URI stands in for the remote config URL, so the fetch reads a local stub.
        System.setProperty(AppPreferences.CONFIG_URL_PROPERTY, new File("stubs/sample-ad-config.json").toURI().toString());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A language is already saved, yet the language screen opens because the served config
        // sets alwaysShowLanguage.
        assertOpens(LanguageSelectActivity.class, nextStarted());
        assertTrue(AdConfig.alwaysShowLanguage);
        assertFalse(AdConfig.useInterstitial); // the sample's splash ad is the app-open ad
    }

    @Test
    public void failedConfigFetchOpensOneNextScreen() throws Exception {
        saveLanguage("en");
        // The stub file does not exist, so the fetch fails; the splash must still open the start
        // screen.
        System.setProperty(AppPreferences.CONFIG_URL_PROPERTY, new File("stubs/missing.json").toURI().toString());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertOpens(StartActivity.class, nextStarted());
        // The second poll must find nothing, proving that the failure path and any timeout path do
        // not both launch a screen.
        assertNull("opened twice", nextStarted());
    }

    @Test
    public void offlineRetryButtonToastsUntilOnlineThenGoesOn() throws Exception {
        setOnline(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View retry = dialog.findViewById(R.id.button_yes);
        retry.performClick();
        // While offline, a retry only shows this toast and keeps the dialog open.
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        setOnline(true);
        retry.performClick();
        assertFalse(dialog.isShowing());
        // No language is saved, so once retry succeeds online the chain resumes at the language
        // screen.
        assertOpens(LanguageSelectActivity.class, nextStarted());
    }

    @Test
    public void languageApplySavesChoiceAndOpensPermissionScreen() throws Exception {
        LanguageSelectActivity activity = language(false);
        // Row 3 is tapped before Apply so the saved value shows which row was chosen.
        tapLanguageRow(activity, 3);
        activity.findViewById(R.id.action_play_pause).performClick();
        assertEquals("hi", AppPreferences.prefs.getString("selectedLanguage", null));
        // The permission is not granted in this test, so Apply leads to the permission screen
        // rather than the intro.
        assertOpens(PermissionActivity.class, nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionGrantedOpensIntro() throws Exception {
        // With the permission granted up front, the allow button skips the system prompt and goes
        // straight to the intro.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.allow_txt).performClick();
        assertOpens(IntroActivity.class, nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDeniedToastsAndPermanentDenialOffersAppSettings() throws Exception {
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.allow_txt).performClick();
        // Without the grant, the permission request goes through Dexter, which starts its own
        // activity to ask.
        Intent dexter = nextStarted();
        assertOpens(DexterActivity.class, dexter);
        // The recorded intent is built into a real DexterActivity so a result can be fed back to
        // it.
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        // A denial is delivered directly, as if the user refused the system dialog.
        prompt.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's positive button is what leads to the app's settings page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI's scheme-specific part is the package name, so the settings page opens for
        // this app.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void introLastPageContinueLeadsThroughAdToStart() throws Exception {
        // Glide loaders are replaced before the intro inflates, because its pages load remote
        // images.
        noNetworkImages();
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.introPager);
        // Five skip taps end on item 3, so taps past the last page leave the pager there.
        for (int i = 0; i < 5; i++) {
            activity.skipText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, pager.getCurrentItem());
        // On the last page, the next button replaces the skip text; tapping it runs the ad step
        // and then opens the start screen.
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        assertEquals(View.GONE, activity.skipText.getVisibility());
        activity.nextButton.performClick();
        assertOpens(StartActivity.class, nextStarted());
        assertTrue(activity.isFinishing());
    }

    /** The intro images are remote URLs: Glide gets no loader for them here, so no test touches the network. */
    private void noNetworkImages() {
        // replace swaps out every registered GlideUrl-to-stream loader for this one.
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return null;
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        // Claiming no URL leaves Glide with no loader that handles it, so the load
                        // fails without opening a connection.
                        return false;
                    }
                };
            }

            // The loader holds no resources, so teardown has nothing to release.
            @Override
            public void teardown() {
            }
        });
    }

    // Rules and branches the jobs rest on

    @Test
    public void languageOpenedFromSettingsJustReturns() throws Exception {
        LanguageSelectActivity activity = language(true);
        // From settings, the done button is shown; the first-launch case below expects it hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.done_button).getVisibility());
        tapLanguageRow(activity, 1);
        activity.findViewById(R.id.action_play_pause).performClick();
        assertEquals("uk", AppPreferences.prefs.getString("selectedLanguage", null));
        assertTrue(activity.isFinishing());
        // From settings the screen only saves and finishes, so no further activity starts.
        assertNull(nextStarted());
    }

    @Test
    public void languageApplyWithPermissionAlreadyGrantedSkipsPermissionScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        LanguageSelectActivity activity = language(false);
        // Apply is tapped without choosing a row, so only the permission branch is under test.
        activity.findViewById(R.id.action_play_pause).performClick();
        assertOpens(IntroActivity.class, nextStarted());
    }

    @Test
    public void languageScreenPreselectsSavedLanguageAndEveryScreenAppliesIt() throws Exception {
        // "pt" is saved before the screen is built so that the adapter can preselect it.
        saveLanguage("pt");
        LanguageSelectActivity activity = language(false);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Row 2 is the row for "pt".
        View brazilRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(((android.widget.RadioButton) brazilRow.findViewById(R.id.radio_btn)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.done_button).getVisibility());
        Activity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // A screen built after the save resolves its resources in the saved locale.
        assertEquals("pt", permission.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void interstitialAlwaysEndsInOnRefresh() throws Exception {
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // A one-element array lets the anonymous callback change the count, since captured locals
        // must be effectively final.
        final int[] refreshed = {0};
        AdRefreshCallback callback = new AdRefreshCallback() {
            @Override
            public void onRefresh() {
                refreshed[0]++;
            }
        };
        InterstitialAdManager.showInterstitial(activity, callback);
        // While online, the callback does not run during the call; it runs once the main looper
        // idles, bringing the count to 1.
        assertEquals("waits for the ad to close", 0, refreshed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshed[0]);
        setOnline(false);
        InterstitialAdManager.showInterstitial(activity, callback);
        // Offline, showInterstitial calls back before returning, so the count is 2 without idling.
        assertEquals("no ad offline: at once", 2, refreshed[0]);
        // Turning intBackAdShow off makes showInterstitialIfEnabled call back at once even when
        // online, bringing the count to 3. restore resets the flag afterwards.
        AdConfig.intBackAdShow = false;
        setOnline(true);
        InterstitialAdManager.showInterstitialIfEnabled(activity, callback);
        assertEquals("back ad off: at once", 3, refreshed[0]);
    }
}
