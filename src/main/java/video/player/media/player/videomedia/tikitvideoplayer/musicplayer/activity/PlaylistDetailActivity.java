/*
 * Shows the songs of one playlist, passed in as the "extra_playlist" parcelable. onCreate uses a
 * plain AlbumAdapter for a SongSource playlist, or a DraggableAlbumAdapter wrapped by a
 * drag-and-drop manager otherwise, then starts loader 3. setItems fills the list and clearItems
 * empties it. When the base class calls onDestroyListeners, a stored playlist is checked against
 * the media store: the screen closes if the playlist is gone, the title follows a rename, and the
 * loader restarts.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity;

import app.tasks.AdLaunchRunnable;

import adapters.DispatchAdapter;

import app.window.WindowInsetsDispatcher;

import app.playback.ui.BasePlaybackActivity;
import app.playback.ui.ItemLoader;
import app.playback.ui.DataChangeObserver;
import app.playback.ui.BackOrShuffleClickListener;

import app.songs.SongSource;

import app.ActivityResultHandler;

import app.ads.InterstitialAdManager;

import app.playback.PlaybackStateHelper;

import app.config.AdConfig;

import databinding.PlaylistDetailBinding;

import adapters.AlbumAdapter;
import adapters.DraggableAlbumAdapter;

import loaders.LoaderCallbacks;

import items.ItemsCallback;

import loading.DataLoader;

import library.MediaStoreQuery;

import model.Playlist;
import model.Song;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDetailActivity extends BasePlaybackActivity implements LoaderCallbacks, ItemsCallback {
  /**
   * Static reference to the most recently created instance. It is set in onCreate and cleared in
   * onDestroy.
   */
  public static PlaylistDetailActivity instance;
  /**
   * Replaced with a fresh copy from the media store whenever the stored name differs from the
   * loaded one.
   */
  public Playlist playlist;
  public PlaylistDetailBinding binding;
  /**
   * Stays null for SongSource playlists; onPause and onDestroy check for that.
   */
  public RecyclerViewDragDropManager dragDropManager;
  public AlbumAdapter adapter;
  /**
   * Set only in the draggable case, and released through WrapperAdapterUtils in onDestroy.
   */
  public RecyclerView.Adapter wrappedAdapter;

  @Override
  public final void clearItems() {
    // Swaps in a new empty list. adapter is null after onDestroy, hence the check.
    if (adapter != null) adapter.setSongs(new ArrayList<>());
  }

  @Override
  public final void onStartListeners() {
    super.onStartListeners();
    PlaybackStateHelper.setEnabled(true);
  }

  @Override
  public final void setItems(Object items) {
    // Unchecked cast, so items must be a List of Song.
    List<Song> songList = (List<Song>) items;
    if (adapter != null) adapter.setSongs(songList);
  }

  @Override
  public final void onDestroyListeners() {
    super.onDestroyListeners();
    // SongSource playlists skip the media-store checks and only restart the loader.
    if (!(playlist instanceof SongSource)) {
      boolean exists = false;
      // An id of -1 is never queried, so exists stays false and the screen finishes.
      if (playlist.id != -1) {
        String[] params = {String.valueOf(playlist.id)};
        // Empty projection, because only the row count matters.
        Cursor cursor = getContentResolver().query(
          MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
          new String[0],
          BaseColumns._ID + "=?", params, null);
        if (cursor != null) {
          exists = cursor.getCount() != 0;
          cursor.close();
        }
      }
      if (!exists) {
        finish();
        return;
      }
      Cursor cursor = null;
      // Stays "" when the query fails or finds no row. That differs from any non-empty stored name
      // and triggers the reload below.
      String name = "";
      try {
        cursor = getContentResolver().query(ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlist.id), new String[]{MediaStore.Audio.Playlists.NAME}, null, null, null);
        if (cursor != null) {
          if (cursor.moveToFirst())
            name = cursor.getString(0);
        }
      } catch (SecurityException ignored) {
      } finally {
        if (cursor != null)
          cursor.close();
      }
      if (!name.equals(playlist.name)) {
        cursor = MediaStoreQuery.makePlaylistCursor(this, BaseColumns._ID + "=?", new String[]{String.valueOf(playlist.id)});
        // If the row is gone by now, a default-constructed Playlist takes its place.
        Playlist tempPlaylist = new Playlist();
        if (cursor != null && cursor.moveToFirst()) {
          long id = cursor.getLong(0);
          String playlistName = cursor.getString(1);
          tempPlaylist = new Playlist(id, playlistName);
        }
        if (cursor != null)
          cursor.close();
        playlist = tempPlaylist;
        // The title follows a rename.
        binding.titleText.setText("" + playlist.name);
      }
    }
    // Restarting loader 3 on each call makes the list reflect changes to the playlist. onCreate
    // used initLoader with the same id.
    getSupportLoaderManager().restartLoader(3, null, this);
  }

  @Override
  public final DataLoader onCreateLoader(Bundle bundle) {
    // Captures the current playlist, so a restart after a rename loads from the refreshed object.
    return new ItemLoader(this, playlist, 1);
  }

  @Override
  public final void onBackPressed() {
    // Stops any fling before the interstitial helper takes over, with ActivityResultHandler(this,
    // 16) as the continuation.
    binding.recyclerView.stopScroll();
    InterstitialAdManager.showInterstitialIfEnabled(this, new ActivityResultHandler(this, 16));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    binding = PlaylistDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    View rootView = findViewById(2131362255);
    ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsDispatcher(16));

    AdConfig.setUp(this);

    instance = this;
    playlist = getIntent().getExtras().getParcelable("extra_playlist");
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    if (playlist instanceof SongSource) {
      ArrayList<Song> list = new ArrayList<>();
      adapter = new AlbumAdapter(this, list, this, false, null, 1);
      binding.recyclerView.setAdapter(adapter);
    } else {
      dragDropManager = new RecyclerViewDragDropManager();
      final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();
      ArrayList<Song> songs = new ArrayList<>();
      DispatchAdapter dispatchAdapter = new DispatchAdapter(this, 1);
      DraggableAlbumAdapter albumDraggable = new DraggableAlbumAdapter(this, songs, this, false, null, 1);
      albumDraggable.callback = dispatchAdapter;
      adapter = albumDraggable;
      // The RecyclerView gets the wrapper, while adapter keeps the inner draggable adapter so
      // setSongs reaches the real data.
      wrappedAdapter = dragDropManager.createWrappedAdapter(albumDraggable);      // wrap for dragging
      binding.recyclerView.setAdapter(wrappedAdapter);                             // requires *wrapped* adapter
      binding.recyclerView.setItemAnimator(animator);
      // initialize RecyclerView
      dragDropManager.attachRecyclerView(binding.recyclerView);
    }
    // The observer watches the inner adapter in both branches.
    adapter.registerAdapterDataObserver(new DataChangeObserver(this, 2));
    binding.backButton.setOnClickListener(new BackOrShuffleClickListener(this, 0));
    // initLoader reuses an existing loader 3, for example across a configuration change, instead
    // of recreating it.
    getSupportLoaderManager().initLoader(3, null, this);
    binding.titleText.setText("" + playlist.name);
    binding.shuffleButton.setOnClickListener(new BackOrShuffleClickListener(this, 1));
  }

  /**
   * Registered as a field initializer, so it exists before the activity starts, as
   * registerForActivityResult requires. Results go to AdLaunchRunnable(this, 17).
   */
  public final ActivityResultLauncher pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
    new AdLaunchRunnable(this, 17));

  @Override
  public final void onDestroy() {
    // Teardown order: release the drag manager, detach the animator and adapter from the view,
    // then release the wrapper chain.
    if (dragDropManager != null) {
      dragDropManager.release();
      dragDropManager = null;
    }
    binding.recyclerView.setItemAnimator(null);
    binding.recyclerView.setAdapter(null);
    if (wrappedAdapter != null) {
      WrapperAdapterUtils.releaseAll(wrappedAdapter);
      wrappedAdapter = null;
    }
    adapter = null;
    // Clears the static reference only when no newer instance has already replaced it.
    if (instance == this) instance = null;
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    // An unfinished drag is cancelled so it does not carry on while the screen is paused.
    if (dragDropManager != null) {
      dragDropManager.cancelDrag();
    }
    super.onPause();
  }
}
