/*
 * Shows one album's songs in a single-column list, and fills in the album title, artist and song
 * count once a background loader delivers the album. onCreate checks every required child view,
 * builds the binding and wires the adapter to the recycler view, then starts loader 1 with the
 * intent extras. onCreateLoader reads the album id from those extras, and onLoadFinished and
 * onLoaderReset replace albumData and push its songs into the adapter. The static instance field
 * points at this activity from the end of a successful onCreate until its own onDestroy.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity;

import app.tasks.AdLaunchRunnable;

import app.ads.InterstitialAdManager;

import adapters.AlbumAdapter;

import app.callbacks.DispatchClickListener;

import app.config.AdConfig;

import model.AlbumData;

import databinding.AlbumDetailBinding;

import items.ItemsCallback;

import loading.DataLoader;

import loaders.LoaderCallbacks;

import app.playback.PlaybackStateHelper;

import app.playback.ui.BasePlaybackActivity;

import app.playback.ui.DataChangeObserver;

import app.playback.ui.DetailClickListener;

import app.playback.ui.SongListLoader;

import app.ActivityResultHandler;

import app.view.ViewFinder;

import app.window.WindowInsetsDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;

public class AlbumDetailActivity extends BasePlaybackActivity implements LoaderCallbacks, ItemsCallback {

    /**
     * Set only after the binding exists, and cleared in onDestroy only while it still refers to
     * this activity, so an older activity's teardown cannot wipe a newer one's reference.
     */
    static public AlbumDetailActivity instance;
    public AlbumDetailBinding binding;
    public AlbumAdapter adapter;
    /**
     * Starts as an empty AlbumData in onCreate so the adapter gets a non-null song list, then is
     * replaced by each loader result, or by a fresh empty one on reset.
     */
    public AlbumData albumData;

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher intentSenderLauncher =
        registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),new AdLaunchRunnable(this, 15));

    @Override
    public final void onLoaderReset() {
        // On reset the adapter gets the songs of a new, empty AlbumData, so rows from the
        // discarded result stop showing.
        albumData = new AlbumData();
        adapter.setItems(albumData.songs);
    }

    @Override
    public final void onLoadFinished(Object data) {
        // The cast relies on the loader from onCreateLoader delivering an AlbumData; the title and
        // artist are both read from the album's first song.
        albumData = (AlbumData) data;
        // The "" + prefix always passes a String, so a null album name shows as the text "null".
        binding.albumText.setText("" + albumData.getFirstSong().albumName);
        binding.artistText.setText(albumData.getFirstSong().artist);
        binding.songCountText.setText(MusicUtils.getSongCountString(AlbumDetailActivity.this,albumData.songs.size()));
        adapter.setItems(albumData.songs);
    }

    @Override
    public final void onStartListeners() {
        super.onStartListeners();

        PlaybackStateHelper.setEnabled(true);
    }

    @Override
    public final void onDestroyListeners() {
        super.onDestroyListeners();
        // Restarting loader 1 with the same extras discards the current result and runs a fresh
        // load through onCreateLoader, which ends again in onLoadFinished.
        getSupportLoaderManager().restartLoader(1, getIntent().getExtras(), this);
    }

    @Override
    public final DataLoader onCreateLoader(Bundle intent) {
        // The bundle is the intent extras given to initLoader or restartLoader; Bundle.getLong
        // returns 0 if "extra_album_id" is absent.
        return new SongListLoader(AlbumDetailActivity.this, intent.getLong("extra_album_id"), 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 reloads the album, and the activity then sets RESULT_OK for
        // whoever started it.
        if (requestCode == 2001) {
            getSupportLoaderManager().restartLoader(1, getIntent().getExtras(), this);
            setResult(RESULT_OK);
        }
    }

    @Override
    public final void onBackPressed() {
        ((ObservableRecyclerView) binding.recyclerView).stopScroll();
        // super.onBackPressed is not called, so this method does not finish the activity itself;
        // the handler given to the interstitial manager carries this activity and code 12.
        InterstitialAdManager.showInterstitialIfEnabled(AlbumDetailActivity.this, new ActivityResultHandler(AlbumDetailActivity.this, 12));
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
        View root = getLayoutInflater().inflate(2131558428, null, false);
        // Required views are checked in turn; the first missing one is reported after the block.
        int id;
        missingId:
        {
            id = 2131361908;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131361909;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131361923;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131361924;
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
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362149;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362168;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362169;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = 2131362182;
            ImageView backButton = ViewFinder.findChildViewById(id, root);
            if (backButton == null) {
                break missingId;
            }
            id = 2131362245;
            ObservableRecyclerView recyclerView = ViewFinder.findChildViewById(id, root);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast without a check, so the layout's top element must be a LinearLayout
            // or a ClassCastException is thrown.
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
            binding = new AlbumDetailBinding(rootLayout, headerText, backButton, recyclerView, toolbar, subtitleText, titleText);
            setContentView(rootLayout);
            // This must follow setContentView, because findViewById only searches the content that
            // has already been set.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131362255), new WindowInsetsDispatcher(12));
            AdConfig.setup(this);
            instance = this;
            binding.backButton.setOnClickListener(new DispatchClickListener(AlbumDetailActivity.this,4));

            getResources().getDimensionPixelSize(2131165376);

            // Gives the adapter a non-null song list before the first load result arrives.
            if (albumData == null) {
                albumData = new AlbumData();
            }

            adapter = new AlbumAdapter(this, albumData.songs,AlbumDetailActivity.this, true,null, 0);

            ((ObservableRecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(this, 1));
            ((ObservableRecyclerView) binding.recyclerView).setAdapter(adapter);
            adapter.registerAdapterDataObserver(new DataChangeObserver(AlbumDetailActivity.this,0));

            binding.artistText.setOnClickListener(new DetailClickListener(AlbumDetailActivity.this,0));

            // Shows the list size as plain digits until onLoadFinished replaces it with the string
            // from MusicUtils.getSongCountString.
            binding.songCountText.setText(albumData.songs.size()+"");

            // Started last, so the adapter and the bound views exist before onLoadFinished writes
            // to them.
            getSupportLoaderManager().initLoader(1, getIntent().getExtras(), this);
            return;
        }
        // Reached only through a break, with id holding the first missing view; its resource name
        // goes into the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
