/*
 * Home screen that binds three option rows, a horizontal history list, a menu icon, a settings
 * label and a top native ad, and runs a Dexter permission check as soon as it is created. On
 * Android 13 (TIRAMISU) and above only READ_MEDIA_VIDEO is checked, and below it the legacy
 * read/write storage pair, with both results going to StartPermissionsListener in mode 0 or 1.
 * loadHistory runs on every onResume and rebuilds the history adapter from a Gson-serialized list
 * kept in the VIDPlayer preferences. Back press opens an exit dialog instead of closing, and
 * showPermissionRationale offers a shortcut to app settings.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.window.WindowInsetsDispatcher;

import app.callbacks.StartPermissionsListener;
import app.callbacks.StartPermissionRequestClickListener;
import app.callbacks.StartFallbackPermissionRequestClickListener;
import app.callbacks.StartPermissionRequestWithAdClickListener;
import app.callbacks.DispatchClickListener;
import app.callbacks.DialogDismissListener;
import app.callbacks.GsonTypeToken;
import app.callbacks.StartActionListener;
import app.callbacks.SettingsClickListener;

import app.ui.adapters.LanguageListAdapter;

import app.ads.NativeAdLoader;

import app.config.AdConfig;
import app.dispatch.DispatchHolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.Collections;

import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.MediaAdapter;

public class StartActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;
    /**
     * Raw list that onCreate replaces with a fresh empty list, so the clear() that follows there
     * acts on a list that is already empty.
     */
    public ArrayList selectedItems = new ArrayList();

    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;
    public LinearLayout thirdOptionLayout;
    public RecyclerView historyRecycler;
    public LinearLayout historyEmptyLayout;
    public TextView settingsText;
    public ImageView menuIcon;
    public LanguageListAdapter adapter;
    public RecyclerView featuredRecycler;
    public TextView noVideosText;
    public ProgressBar loadingProgress;

    /**
     * Legacy read/write pair that onCreate checks below TIRAMISU, where the media-specific
     * permissions do not exist.
     */
    public final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public final String[] videoPermissions = new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO"};

    public final String[] audioPermissions = new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_AUDIO"};

    /**
     * The default back handling is not called, so the activity stays open; a new exit dialog is
     * built on each press, with keep_playing wired to DispatchClickListener code 2 and exit to
     * StartActionListener code 0.
     */
    @Override
    public final void onBackPressed() {
        Dialog exitDialog = new Dialog(this, R.style.DialogTheme_new);
        exitDialog.setContentView(R.layout.dialog_exit);
        // A transparent window background means only the dialog layout's own background is drawn.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView keepPlaying = exitDialog.findViewById(R.id.keep_playing);
        TextView exit = exitDialog.findViewById(R.id.exit);

        keepPlaying.setOnClickListener(new DispatchClickListener(exitDialog, 2));
        exit.setOnClickListener(new StartActionListener(this, 0));

        exitDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_start);

        View mainView = findViewById(R.id.main);
        WindowInsetsDispatcher insetsListener = new WindowInsetsDispatcher(10);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        AdConfig.initActivity(this);
        selectedItems = new ArrayList<>();
        selectedItems.clear();

        firstOptionLayout = findViewById(R.id.first_option_layout);
        secondOptionLayout = findViewById(R.id.second_option_layout);
        thirdOptionLayout = findViewById(R.id.third_option_layout);
        historyRecycler = findViewById(R.id.history_recycler);
        historyEmptyLayout = findViewById(R.id.history_empty_layout);
        settingsText = findViewById(R.id.settings_text);
        menuIcon = findViewById(R.id.menu_icon);
        featuredRecycler = findViewById(R.id.featured_recycler);
        noVideosText = findViewById(R.id.no_videos_text);
        loadingProgress = findViewById(R.id.loading_progress);

        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container_top);
        ShimmerFrameLayout shimmerContainer = findViewById(R.id.banner_shimmer);

        // If the loader throws synchronously, the shimmer placeholder is hidden so the screen does
        // not keep showing a loading state; failures reported later are not caught here.
        try {
            NativeAdLoader.loadNativeAd(
                    this,
                    nativeAdContainer,
                    shimmerContainer
            );
        } catch (Exception e) {
            shimmerContainer.setVisibility(View.GONE);
        }

        // Android 13 replaced broad storage reads with media-specific permissions, so the check
        // branches on SDK level and tells the listener which set was checked (0 or 1).
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this)
                    .withPermissions("android.permission.READ_MEDIA_VIDEO")
                    .withListener(new StartPermissionsListener(this, 0))
                    .check();
        } else {
            Dexter.withContext(this)
                    .withPermissions(storagePermissions)
                    .withListener(new StartPermissionsListener(this, 1))
                    .check();
        }

        // Each option row gets its own permission-request listener, and the third one also
        // involves an ad.
        firstOptionLayout.setOnClickListener(new StartPermissionRequestClickListener(this));
        secondOptionLayout.setOnClickListener(new StartFallbackPermissionRequestClickListener(this));
        thirdOptionLayout.setOnClickListener(new StartPermissionRequestWithAdClickListener(this));
        // The menu icon and settings label share StartActionListener with codes 1 and 2, and the
        // exit dialog uses code 0.
        menuIcon.setOnClickListener(new StartActionListener(this, 1));
        settingsText.setOnClickListener(new StartActionListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception from loadHistory, such as malformed JSON in preferences, is swallowed so
        // onResume still returns normally and the old adapter stays in place.
        try {
            loadHistory();
        } catch (Exception e) {
        }
    }

    public final void loadHistory() {
        Gson gson = new Gson();
        SharedPreferences prefs = getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
        // When nothing is stored, the empty default makes Gson return null, which the next check
        // turns into an empty list so the adapter is never given null.
        ArrayList videoHistoryList = (ArrayList) gson.fromJson(prefs.getString("video_history", ""), new GsonTypeToken().getType());
        if (videoHistoryList == null) {
            videoHistoryList = new ArrayList<>();
        }
        // Reversed in place, so the stored order is shown last to first, e.g. stored [A, B, C]
        // displays as C, B, A.
        Collections.reverse(videoHistoryList);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The click callback gets code 25 and the same reversed list object the adapter displays,
        // so positions from the adapter index the same items.
        DispatchHolder callback = new DispatchHolder(25, this, videoHistoryList);

        // Create the adapter object
        MediaAdapter mediaAdapter = new MediaAdapter();
        mediaAdapter.context = this;
        mediaAdapter.items = videoHistoryList;
        mediaAdapter.listener = callback;

        // Set the created adapter to the RecyclerView
        historyRecycler.setAdapter(mediaAdapter);
        if (videoHistoryList.size() > 0) {
            historyEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            historyEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog builder and SettingsClickListener (code 1) use the activity argument rather than
     * this, so a different host can be passed in; Cancel is handled by DialogDismissListener code
     * 1.
     */
    public final void showPermissionRationale(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton(Html.fromHtml("<font color='#FF7F27'>GO SETTINGS</font>"), new SettingsClickListener(this, activity, 1));
        builder.setNegativeButton(Html.fromHtml("<font color='#FF7F27'>Cancel</font>"), new DialogDismissListener(1));
        builder.show();
    }
}
