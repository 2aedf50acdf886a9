/*
 * Lets the user pick an app language from a fixed list of eleven entries shown in a RecyclerView.
 * The entry that starts checked comes from the saved preference. Without one, it comes from the
 * current configuration's language, and English is used when no entry's code matches. The done
 * button is shown only when the IS_FIRST_TIME preference is true or the isFromSetting extra is
 * set. The action_play_pause view gets a listener holding the adapter, so that listener works on
 * the same items the list displays.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.window.WindowInsetsDispatcher;

import app.callbacks.BaseActivity;
import app.callbacks.DispatchClickListener;
import app.callbacks.LanguageOrMenuClickListener;

import app.ads.LanguageNativeAdHelper;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.adapters.LanguageListAdapter;

import app.video.list.LanguageItem;

import app.config.AdConfig;
import app.config.AppPreferences;

import video.player.media.player.videomedia.tikitvideoplayer.R;

public class LanguageSelectActivity extends BaseActivity {

    public ImageView doneButton;
    public AppPreferences preferences;
    public final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public final String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_VIDEO
    };
    /**
     * Read from the launching intent; it is false when the extra is absent.
     */
    public boolean isFromSetting = false;
    public boolean hasMatchingLanguage;
    public String selectedLanguage = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_language_select);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsDispatcher(5));

        AdConfig.setupActivity(this);

        preferences = new AppPreferences(this);

        isFromSetting = getIntent().getBooleanExtra("isFromSetting", false);

        doneButton = findViewById(R.id.done_button);
        // The preference defaults to false, so where it was never written the button is hidden.
        // The isFromSetting check below runs after this one and overrides the hide.
        if (!preferences.prefs.getBoolean("IS_FIRST_TIME", false)) {
            doneButton.setVisibility(View.GONE);
        }
        if (isFromSetting) {
            doneButton.setVisibility(View.VISIBLE);
        }

        try {
            // Any exception from ad loading is caught and only hides the shimmer placeholder, so
            // the language list is still built.
            LanguageNativeAdHelper.loadNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.shimmer_container));
        } catch (Exception e) {
            findViewById(R.id.shimmer_container).setVisibility(View.GONE);
        }

        doneButton.setOnClickListener(new DispatchClickListener(this,0));

        ArrayList<LanguageItem> items;


        new AppPreferences(this);
        // With a null default, a missing key and a blank saved value both lead into the fallback
        // below.
        selectedLanguage = preferences.prefs.getString("selectedLanguage", null);

        String language = Locale.getDefault().getLanguage();
        if (selectedLanguage == null || selectedLanguage.trim().isEmpty()) {
            try {
                // Takes the selection from the resources' configuration locale. A first launch on
                // a device set to French starts with "fr" and checks French. An exception leaves
                // selectedLanguage unchanged.
                Locale currentLocale = getResources().getConfiguration().locale;
                selectedLanguage = currentLocale.getLanguage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        items = new ArrayList<>();

        // The third argument is the code compared with selectedLanguage. A code not
        // in this list matches nothing, so English is selected.
        items.add(new LanguageItem(R.drawable.ic_usa, "English", "en", "English"));
        items.add(new LanguageItem(R.drawable.ic_ukraine, "Ukraine ", "uk", "Україна"));
        items.add(new LanguageItem(R.drawable.ic_brasil, "Brazil ", "pt", "Brasil"));
        items.add(new LanguageItem(R.drawable.ic_india, "Hindi ", "hi", "हिंदी"));
        items.add(new LanguageItem(R.drawable.ic_lnetherlands, "Africa ", "af", "afrika"));
        items.add(new LanguageItem(R.drawable.ic_arabic, "Arabic ", "ar", "عربي"));
        items.add(new LanguageItem(R.drawable.ic_china, "Chinese", "zh", "中国人"));
        items.add(new LanguageItem(R.drawable.ic_germany, "german", "de", "Deutsch"));
        items.add(new LanguageItem(R.drawable.ic_clanguage, "French", "fr", "Français"));
        items.add(new LanguageItem(R.drawable.ic_russia, "Russian", "ru", "Русский"));
        items.add(new LanguageItem(R.drawable.ic_indonesia, "Indonesia", "in", "bahasa Indonesia"));


        // Attempt to recheck a previously-selected item
        if (selectedLanguage != null && !selectedLanguage.trim().isEmpty()) {
            hasMatchingLanguage = false;
            // Every item is set, not only the match, and all eleven codes are distinct, so at most
            // one item ends checked. For example, a saved "de" checks the german entry and clears
            // the other ten.
            for (LanguageItem item : items) {
                if (selectedLanguage.equals(item.code)) {
                    item.selected = true;
                    hasMatchingLanguage = true;
                } else {
                    item.selected = false;
                }

                if (language != null && !language.trim().isEmpty()) {
                    if (language.equals(item.code)) {
                    }
                }
            }
        } else {
            // No previous selection
            hasMatchingLanguage = false;
        }

        // If there was no previous selection, or there was a selection but it didn't match,
        // automatically select English as the default (if present in list).
        if (!hasMatchingLanguage) {
            // The break stops at the first "en" entry, so this fallback checks a single item.
            for (LanguageItem item : items) {
                if (item.code.equals("en")) {
                    item.selected = true;
                    break;
                }
            }
        }

        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        // A vertical list, not reversed.
        LinearLayoutManager linearlayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearlayout);

        // This adapter also gets its data through public fields, which are set before setAdapter.
        LanguageListAdapter adapter = new LanguageListAdapter(1);
        adapter.activity = this;
        adapter.items = items;
        recycler_view.setAdapter(adapter);

        findViewById(R.id.action_play_pause).setOnClickListener(new LanguageOrMenuClickListener(0,this,adapter));
    }
}
