/*
 * Shows the songs of one genre that arrives as a parcelable intent extra. Its name and song count
 * come straight from that extra, and a background loader fills the song list. onCreate checks each
 * required child view, builds the binding, reads the genre, sets up a linear list with an empty
 * adapter, and starts loader 4 with no arguments. onCreateLoader builds its loader from the genre
 * field, not from the bundle, so the genre must be read before the loader starts. onLoadFinished
 * and onLoaderReset swap the adapter's items and skip the update when onDestroy has already
 * cleared the adapter.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity;

import app.tasks.AdLaunchRunnable;

import app.ads.InterstitialAdManager;

import adapters.GenreAdapter;

import app.config.AdConfig;

import model.GenreData;

import model.Song;

import databinding.GenreDetailBinding;

import items.ItemsCallback;

import loading.DataLoader;

import loaders.LoaderCallbacks;

import app.playback.PlaybackStateHelper;

import app.playback.ui.BasePlaybackActivity;

import app.playback.ui.DataChangeObserver;

import app.playback.ui.GenreClickListener;

import app.playback.ui.ItemLoader;

import app.ActivityResultHandler;

import app.view.ViewFinder;

import app.window.WindowInsetsDispatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GenreDetailActivity extends BasePlaybackActivity implements LoaderCallbacks, ItemsCallback {

    static public GenreDetailActivity instance;
    public GenreDetailBinding binding;
    public GenreAdapter adapter;
    public GenreData genre;
    public final ActivityResultLauncher intentSenderLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),new ActivityResultHandler(GenreDetailActivity.this,14));

    @Override
    public final void onLoaderReset() {
        // adapter is null before onCreate assigns it and after onDestroy, so reset only clears the
        // list while the adapter exists.
        if (adapter != null) {
            adapter.setItems(new ArrayList<>());
        }
    }

    @Override
    public final void onLoadFinished(Object data) {
        // Unchecked cast; the loader for this screen is expected to deliver a List of Song.
        final List<Song> songList = (List<Song>) data;

        if (adapter != null) {
            adapter.setItems(songList);
        }
    }

    @Override
    public final void onStartListeners() {
        super.onStartListeners();

        PlaybackStateHelper.setEnabled(true);
    }

    @Override
    public final void onDestroyListeners() {
        super.onDestroyListeners();
        // Restarts loader 4 with no bundle, since onCreateLoader takes the genre from the field.
        getSupportLoaderManager().restartLoader(4, null, this);
    }

    @Override
    public final DataLoader onCreateLoader(Bundle intent) {
        // The bundle argument is ignored; the loader is built from the genre read in onCreate.
        return new ItemLoader(GenreDetailActivity.this, genre, 0);
    }

    @Override
    public final void onBackPressed() {
        binding.recyclerView.stopScroll();
        // super.onBackPressed is not called, so the activity is not finished here; the
        // interstitial manager receives an AdLaunchRunnable with code 16.
        InterstitialAdManager.showInterstitialIfEnabled(GenreDetailActivity.this, new AdLaunchRunnable(GenreDetailActivity.this,16));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View root = getLayoutInflater().inflate(2131558430, null, false);
        // Required views are checked in turn; the first missing one is reported after the block.
        int id;
        missingId:
        {
            id = android.R.id.empty;
            TextView emptyText = ViewFinder.findChildViewById(id, root);
            if (emptyText == null) {
                break missingId;
            }
            id = 2131362171;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362182;
            ImageView backButton = ViewFinder.findChildViewById(id, root);
            if (backButton == null) {
                break missingId;
            }
            id = 2131362183;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362201;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            // The cast is unchecked, so the layout's top element must be a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) root;
            id = 2131362441;
            FastScrollRecyclerView recyclerView = ViewFinder.findChildViewById(id, root);
            if (recyclerView == null) {
                break missingId;
            }
            id = 2131362455;
            FrameLayout toolbar = ViewFinder.findChildViewById(id, root);
            if (toolbar == null) {
                break missingId;
            }
            id = 2131362456;
            RelativeLayout headerLayout = ViewFinder.findChildViewById(id, root);
            if (headerLayout == null) {
                break missingId;
            }
            id = 2131362661;
            TextView subtitleText = ViewFinder.findChildViewById(id, root);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131362662;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362670;
            TextView titleText = ViewFinder.findChildViewById(id, root);
            if (titleText == null) {
                break missingId;
            }
            binding = new GenreDetailBinding(rootLayout, emptyText, backButton, recyclerView, toolbar, headerLayout,
                    subtitleText, titleText);
            setContentView(rootLayout);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131362255), new WindowInsetsDispatcher(14));
            AdConfig.setup(this);
            instance = this;

            // Must come before initLoader below, because onCreateLoader reads this field.
            genre = getIntent().getExtras().getParcelable("extra_genre");

            // The "" + prefix passes a String, so a numeric songCount shows as digits and is not
            // taken by setText(int) as a string resource id.
            binding.nameText.setText(""+genre.name);
            binding.countText.setText(""+genre.songCount);
            binding.backButton.setOnClickListener(new GenreClickListener(GenreDetailActivity.this,0));

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Starts with an empty list; loader results replace it through setItems.
            adapter = new GenreAdapter(GenreDetailActivity.this,new ArrayList<>(),GenreDetailActivity.this,true,null);
            binding.recyclerView.setAdapter(adapter);

            adapter.registerAdapterDataObserver(new DataChangeObserver(GenreDetailActivity.this,1));
            // Started only after genre and adapter are set, since the load uses the first and its
            // result goes to the second.
            getSupportLoaderManager().initLoader(4, null, this);

            binding.actionButton.setOnClickListener(new GenreClickListener(GenreDetailActivity.this,1));
            return;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Detaching the adapter and nulling the field make any later loader callback skip its
        // update through the null checks.
        binding.recyclerView.setAdapter(null);
        adapter = null;
        // Cleared only while it still refers to this activity, so a newer instance's reference
        // survives.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
