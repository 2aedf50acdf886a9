/*
 * Shows one artist's songs in a list view whose header holds a horizontal recycler view, and fills
 * in the artist name, song count, album count and total duration once a background loader delivers
 * the artist. onCreate checks each required child view and builds the binding. It then pads the
 * list, attaches the header and adapter, and starts loader 2 with the intent extras.
 * onCreateLoader reads the artist id from those extras, and onLoadFinished and onLoaderReset
 * replace artistData and refill the adapter from its songs. The static instance field refers to
 * this activity from onCreate until its own onDestroy.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity;

import completion.AdCompletionCallback;

import app.ads.InterstitialAdManager;

import adapters.ArtistAdapter;

import app.callbacks.DispatchClickListener;

import app.config.AdConfig;

import model.AlbumData;

import model.ArtistData;

import model.Song;

import databinding.ArtistDetailBinding;

import items.ItemsCallback;

import loading.DataLoader;

import loaders.LoaderCallbacks;

import app.playback.PlaybackStateHelper;

import app.playback.ui.ArtistDeleteResultHandler;

import app.playback.ui.BasePlaybackActivity;

import app.playback.ui.SongListLoader;

import app.ActivityResultHandler;

import app.view.ViewFinder;

import app.window.WindowInsetsDispatcher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import de.hdodenhof.circleimageview.CircleImageView;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.SettingsStore;

public class ArtistDetailActivity extends BasePlaybackActivity implements LoaderCallbacks, ItemsCallback {

    public static ArtistDetailActivity instance;
    public ArtistDetailBinding binding;
    /**
     * Inflated from its own layout and added to the list as a header, so it scrolls with the
     * songs.
     */
    public View headerView;
    public ArtistAdapter adapter;
    public ArtistData artistData;
    /**
     * Lives inside headerView, not in the activity layout, and stays null until onCreate inflates
     * the header; onBackPressed relies on it.
     */
    public RecyclerView recyclerView;
    public final ActivityResultLauncher intentSenderLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),new ArtistDeleteResultHandler(ArtistDetailActivity.this));

    public final ActivityResultHandler scrollCallbacks = new ActivityResultHandler(ArtistDetailActivity.this, 13);
    /**
     * Read from a dimension resource in onCreate and applied as the list view's top padding.
     */
    public int headerPadding;

    @Override
    public final void onLoaderReset() {
        artistData = new ArtistData();
        // adapter.items is replaced first; the adapter's contents are then cleared, refilled from
        // that list, and redrawn with notifyDataSetChanged.
        adapter.items = artistData.getSongs();
        adapter.clear();
        adapter.addAll(adapter.items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadFinished(Object data) {
        artistData = (ArtistData) data;
        // The "" + prefix passes a String, so a null name shows as "null".
        binding.nameText.setText("" + artistData.getName());

        // The song count is summed over the artist's albums, so albums of 3 and 5 songs give 8;
        // the duration below is summed over getSongs() instead.
        int albums = artistData.albums.size();
        int totalTracks=0;
        for (AlbumData album : artistData.albums) {
            totalTracks += album.songs.size();
        }
        binding.songCountText.setText(MusicUtils.getSongCountString(ArtistDetailActivity.this, totalTracks));

        binding.albumCountText.setText(MusicUtils.getAlbumCountString(ArtistDetailActivity.this, albums));

        // Adds each song.duration into a long; durations of 180000 and 240000 give 420000, which
        // getDurationString then formats.
        long totalDuration=0;
        for (Song song : artistData.getSongs()) {
            totalDuration += song.duration;
        }
        binding.durationText.setText(MusicUtils.getDurationString(totalDuration));

        // Same refill order as onLoaderReset: replace items, clear, addAll, notify.
        adapter.items = artistData.getSongs();
        adapter.clear();
        adapter.addAll(adapter.items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStartListeners() {
        super.onStartListeners();

        PlaybackStateHelper.setEnabled(true);
    }

    @Override
    public final void onDestroyListeners() {
        super.onDestroyListeners();
        // Restarting loader 2 with the same extras discards the current result and runs a fresh
        // load through onCreateLoader.
        getSupportLoaderManager().restartLoader(2, getIntent().getExtras(), this);
    }

    @Override
    public final DataLoader onCreateLoader(Bundle intent) {
        // Uses the same loader class as the album screen but with 1 as its last argument; the id
        // comes from "extra_artist_id", or 0 if that key is absent.
        return new SongListLoader(ArtistDetailActivity.this, intent.getLong("extra_artist_id"), 1);
    }

    @Override
    public final void onBackPressed() {
        recyclerView.stopScroll();
        // super.onBackPressed is not called, so the activity is not finished here; the
        // interstitial manager receives an ArtistDeleteResultHandler for this activity.
        InterstitialAdManager.showInterstitialIfEnabled(ArtistDetailActivity.this, new ArtistDeleteResultHandler(ArtistDetailActivity.this));
    }

    @Override
    public final void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View root = getLayoutInflater().inflate(2131558429, null, false);
        // Required views are checked in turn; the first missing one is reported after the block.
        int id;
        missingId:
        {
            id = 2131361906;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131361907;
            TextView headerText = ViewFinder.findChildViewById(id, root);
            if (headerText == null) {
                break missingId;
            }
            id = 2131361971;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362061;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362062;
            TextView secondaryText = ViewFinder.findChildViewById(id, root);
            if (secondaryText == null) {
                break missingId;
            }
            id = 2131362149;
            LinearLayout infoLayout = ViewFinder.findChildViewById(id, root);
            if (infoLayout == null) {
                break missingId;
            }
            id = 2131362150;
            View divider = ViewFinder.findChildViewById(id, root);
            if (divider == null) {
                break missingId;
            }
            id = 2131362168;
            CircleImageView artistImage = ViewFinder.findChildViewById(id, root);
            if (artistImage == null) {
                break missingId;
            }
            id = 2131362182;
            ImageView backButton = ViewFinder.findChildViewById(id, root);
            if (backButton == null) {
                break missingId;
            }
            id = 2131362245;
            ObservableListView listView = ViewFinder.findChildViewById(id, root);
            if (listView == null) {
                break missingId;
            }
            // The cast is unchecked, so the layout's top element must be a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) root;
            id = 2131362452;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362455;
            RelativeLayout toolbar = ViewFinder.findChildViewById(id, root);
            if (toolbar == null) {
                break missingId;
            }
            id = 2131362521;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362522;
            TextView subtitleText = ViewFinder.findChildViewById(id, root);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131362601;
            TextView titleText = ViewFinder.findChildViewById(id, root);
            if (titleText == null) {
                break missingId;
            }
            binding = new ArtistDetailBinding(rootLayout, headerText, secondaryText, infoLayout, divider,
                    artistImage, backButton, listView, toolbar, subtitleText, titleText);
            setContentView(rootLayout);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131362255), new WindowInsetsDispatcher(13));
            instance = this;

            AdConfig.setup(this);
            // Reads the coloured-footer preference; the value is not used here
            ((SharedPreferences) SettingsStore.getInstance(ArtistDetailActivity.this).prefs).getBoolean("album_artist_colored_footers", true);

            // The list view is passed only as the parent for layout parameters (attachToRoot is
            // false); addHeaderView below is what inserts the header.
            headerView = LayoutInflater.from(ArtistDetailActivity.this).inflate(2131558449, (ObservableListView) binding.listView, false);
            // Looked up inside the header rather than the activity layout, and not checked for
            // null, unlike the views above.
            recyclerView = headerView.findViewById(2131362441);
            headerPadding = getResources().getDimensionPixelSize(2131165376);

            ((ObservableListView) binding.listView).setPadding(0, headerPadding, 0, 0);
            ((ObservableListView) binding.listView).setScrollViewCallbacks(scrollCallbacks);
            ((ObservableListView) binding.listView).addHeaderView(headerView);

            // Gives the adapter a non-null song list before the first load result arrives.
            if (artistData == null) {
                artistData = new ArtistData();
            }

            adapter = new ArtistAdapter(ArtistDetailActivity.this, artistData.getSongs(), ArtistDetailActivity.this);
            ((ObservableListView) binding.listView).setAdapter(adapter);

            // Posted to the content view, so the callback runs on the main thread only after
            // onCreate returns.
            getWindow().getDecorView().findViewById(android.R.id.content).post(new AdCompletionCallback(ArtistDetailActivity.this,4));
            // The header's recycler view scrolls horizontally; this is set before the posted
            // callback can run.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));

            binding.backButton.setOnClickListener(new DispatchClickListener(ArtistDetailActivity.this,5));

            // Started last, so the header, adapter and bound views exist before onLoadFinished
            // touches them.
            getSupportLoaderManager().initLoader(2, getIntent().getExtras(), this);
            return;
        }
        // Reached only through a break, with id naming the first missing view in the exception.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
