/*
 * Runs the full-screen music player screen. onCreate binds the views, sets the shuffle and repeat
 * button looks from the shared service state, wires the click and seek listeners, and starts a
 * sleep countdown. When listeners start, onStartListeners refreshes the song text. It then turns
 * the launching intent into a song list (from a play-from-search request, a content or file URI,
 * or a playlist, album or artist id) and hands it to MusicServiceHolder.playAll or shuffleAll.
 * After a request is consumed, the intent is replaced so it is not replayed. The progressHandler's
 * message 1 is scheduled in onResume and removed in onPause, and onProgressUpdate writes position
 * and length into the seek bar and time labels.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity;

import app.ActivityResultHandler;

import sorting.SortComparator;

import app.playback.ui.BasePlaybackActivity;
import app.playback.ui.MusicPlayerActionListener;
import app.playback.ui.PlaybackOptionsClickListener;
import app.playback.ui.SeekBarListener;
import app.playback.ui.LogCountDownTimer;

import app.musicplayer.ui.PlaybackClickListener;

import app.ads.InterstitialAdManager;

import tasks.AppOpenDismissTask;

import app.window.WindowInsetsDispatcher;

import app.config.AdConfig;

import remote.MusicServiceHolder;
import playback.MusicPlayerController;
import playback.PlaybackCallbacks;

import library.MediaStoreQuery;

import model.AlbumData;
import model.Song;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.SettingsStore;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Implements PlaybackCallbacks, so playback reports position and length through onProgressUpdate.
 */
public class MusicPlayerActivity extends BasePlaybackActivity implements PlaybackCallbacks {
  public static final int NO_POSITION = 0;
  public ImageView albumArtView, playPauseButton;
  /**
   * Created in onCreate with this activity. Its message 1 is rescheduled on every resume and
   * removed on every pause.
   */
  public MusicPlayerController progressHandler;
  public SeekBar seekBar;
  public TextView titleView;
  public TextView artistView;
  public TextView elapsedTimeView;
  public TextView totalTimeView;
  /**
   * Built in onCreate from the stored sleep deadline and cancelled in onDestroy.
   */
  public LogCountDownTimer sleepTimer;

  /**
   * Returns null when the file has no embedded picture or its bytes cannot be decoded as a bitmap.
   * The retriever is released whether or not the file opens.
   */
  public static Bitmap loadEmbeddedArt(MusicPlayerActivity musicPlayerActivity, String filePath) throws IOException {
    Bitmap bm = null;
    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
    byte[] data;
    try {
      mmr.setDataSource(filePath);
      data = mmr.getEmbeddedPicture();
    } finally {
      mmr.release();
    }
    if (data != null) {
      bm = BitmapFactory.decodeByteArray(data, 0, data.length);
    }
    return bm;
  }

  /**
   * Reads the long extra first. When it is missing or negative, it parses the string extra stored
   * under the other name instead. For example, a missing long with alternate "42" gives 42, while
   * "abc" leaves -1. Callers treat any negative result as no usable id and test id >= 0.
   */
  public static long getIdExtra(Intent intent, String idName, String alternateIdName) {
    long id = intent.getLongExtra(idName, -1);
    if (id < 0) {
      String idStr = intent.getStringExtra(alternateIdName);
      if (idStr != null) {
        try {
          id = Long.parseLong(idStr);
        } catch (NumberFormatException ignored) {
        }
      }
    }
    return id;
  }

  @Override
  public final void onPauseListeners() {
    super.onPauseListeners();
    // Re-reads title and artist from the service after the base class handles the event.
    updateSongInfo();
  }

  @Override
  public final void onStartListeners() {
    super.onStartListeners();
    updateSongInfo();
    // Picks one drawable while the service reports playing and the other otherwise.
    if (MusicServiceHolder.isPlaying())
      playPauseButton.setImageResource(2131231087);
    else playPauseButton.setImageResource(2131231088);
    Intent intent = getIntent();
    // Set by whichever branch consumes the intent, so the request is acted on only once.
    boolean handledPlaySource = false;
    if (intent != null) {
      Uri uri = intent.getData();
      String mimeType = intent.getType();

      String action = intent.getAction();
      // Play-from-search: every query is a case-insensitive exact match on trimmed values, widened
      // step by step until something matches. The order is artist+album+title, artist+title,
      // album+title, artist, album, title, then the free-text query tried as artist, album and
      // title.
      if (action != null && intent.getAction().equals(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)) {
        Bundle extras = intent.getExtras();
        ArrayList<Song> arrayList = new ArrayList<>();
        String focus = extras.getString(SearchManager.QUERY, null);
        String artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST, null);
        String album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM, null);
        String title = extras.getString(MediaStore.EXTRA_MEDIA_TITLE, null);
        if (artist != null && album != null && title != null) {
          arrayList = MediaStoreQuery.getSongsFromCursor(
            MediaStoreQuery.makeSongCursor(
              this,
              "lower(artist) = ? AND lower(album) = ? AND lower(title) = ?",
              new String[]{artist.toLowerCase().trim(), album.toLowerCase().trim(), title.toLowerCase().trim()})
          );
        }
        if (arrayList.isEmpty()) {
          if (artist != null && title != null) {
            arrayList = MediaStoreQuery.getSongsFromCursor(
              MediaStoreQuery.makeSongCursor(this, "lower(artist) = ? AND lower(title) = ?",
                new String[]{artist.toLowerCase().trim(), title.toLowerCase().trim()})
            );
          }
          if (arrayList.isEmpty()) {
            if (album != null && title != null) {
              arrayList = MediaStoreQuery.getSongsFromCursor(
                MediaStoreQuery.makeSongCursor(this, "lower(album) = ? AND lower(title) = ?",
                  new String[]{album.toLowerCase().trim(), title.toLowerCase().trim()})
              );
            }
            if (arrayList.isEmpty()) { // Query by artist
              if (artist != null) {
                arrayList = MediaStoreQuery.getSongsFromCursor(
                  MediaStoreQuery.makeSongCursor(this, "lower(artist) = ?", new String[]{artist.toLowerCase().trim()})
                );
              }
              if (arrayList.isEmpty()) {
                if (album != null) {
                  arrayList = MediaStoreQuery.getSongsFromCursor(
                    MediaStoreQuery.makeSongCursor(this, "lower(album) = ?", new String[]{album.toLowerCase().trim()})
                  );
                }
                if (arrayList.isEmpty()) {
                  if (title != null) {
                    arrayList = MediaStoreQuery.getSongsFromCursor(
                      MediaStoreQuery.makeSongCursor(this, "lower(title) = ?", new String[]{title.toLowerCase().trim()})
                    );
                  }
                  if (arrayList.isEmpty()) {
                    // general fallbacks
                    arrayList = MediaStoreQuery.getSongsFromCursor(
                      MediaStoreQuery.makeSongCursor(this, "lower(artist) = ?", new String[]{focus.toLowerCase().trim()})
                    );
                    if (arrayList.isEmpty()) {
                      arrayList = MediaStoreQuery.getSongsFromCursor(
                        MediaStoreQuery.makeSongCursor(this, "lower(album) = ?", new String[]{focus.toLowerCase().trim()})
                      );
                      if (arrayList.isEmpty()) {
                        arrayList = MediaStoreQuery.getSongsFromCursor(
                          MediaStoreQuery.makeSongCursor(this, "lower(title) = ?", new String[]{focus.toLowerCase().trim()})
                        );
                        if (arrayList.isEmpty()) {
                          // The final step wraps the untrimmed query in % signs, so any title
                          // containing it matches.
                          arrayList = MediaStoreQuery.getSongsFromCursor(
                            MediaStoreQuery.makeSongCursor(this, "title LIKE ?", new String[]{"%" + focus + "%"})
                          );
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Shuffle mode 1 shuffles the found songs. Any other mode, or no service at all, plays
        // them in order from index 0.
        int which = MusicServiceHolder.service != null ? (MusicServiceHolder.service).shuffleMode : 0;
        if (which == 1) {
          MusicServiceHolder.shuffleAll(arrayList);
        } else {
          MusicServiceHolder.playAll(0, arrayList);
        }
        handledPlaySource = true;
      }
      // A non-empty URI wins over the playlist, album and artist types, which sit in the else
      // chain. It counts as handled even when no service exists or no song matches.
      if (uri != null && uri.toString().length() > 0) {
        // If there is a data file associated with the given intent decode it and
        // set it as active.
        if (MusicServiceHolder.service != null) {
          // content:// style URLs for a single track
          List<Song> arrayList = null;
          if (uri.getScheme() != null
              && uri.getAuthority() != null &&
              uri.getScheme().equals("content")) {
            String mediaId = null;
            // A media documents id has the form type:number, and the part after the colon is the
            // media id. For the media provider itself, the last path segment is the id.
            if (uri.getAuthority().equals("com.android.providers.media.documents")) {
              mediaId = DocumentsContract.getDocumentId(uri).split(":")[1];
            } else if (uri.getAuthority().equals(MediaStore.AUTHORITY)) {
              mediaId = uri.getLastPathSegment();
            }
            if (mediaId != null) {
              arrayList = MediaStoreQuery.getSongsFromCursor(
                MediaStoreQuery.makeSongCursor(MusicServiceHolder.service, BaseColumns._ID + "=?", new String[]{mediaId})
              );
            }
          }
          // No media id match: resolve the URI to a file, then look the song up by its DATA
          // column.
          if (arrayList == null || arrayList.isEmpty()) {
            // content:// style URLs
            File fileToPlay = null;
            if (uri.getAuthority() != null &&
                uri.getAuthority().equals("com.android.externalstorage.documents")) {
              // External-storage document paths hold volume:relative-path. Split limit 2 keeps any
              // later colons inside the relative path, which is taken under the external storage
              // root.
              String[] split = uri.getPath().split(":", 2);
              fileToPlay = new File(Environment.getExternalStorageDirectory(), split[1]);
            }
            if (fileToPlay == null) {
              // Asks the provider for the DATA column of the URI. Any error is logged and leaves
              // filePath null.
              Context context = MusicServiceHolder.service;
              String filePath = null;
              String[] proj = {MediaStore.Files.FileColumns.DATA};
              Cursor cursor = null;
              try {
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                  int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                  filePath = cursor.getString(column_index);
                }
              } catch (Exception e) {
                Log.e("b", e.getMessage());
              } finally {
                if (cursor != null) {
                  cursor.close();
                }
              }
              if (filePath != null) {
                fileToPlay = new File(filePath);
              }
            }
            // Last resort for plain file URIs: the URI path itself is used as the file.
            if (fileToPlay == null && uri.getPath() != null) {
              // handle a straight-up file path
              fileToPlay = new File(uri.getPath());
            }
            if (fileToPlay != null) {
              arrayList = MediaStoreQuery.getSongsFromCursor(
                MediaStoreQuery.makeSongCursor(MusicServiceHolder.service, MediaStore.Audio.Media.DATA + "=?", new String[]{fileToPlay.getAbsolutePath()})
              );
            }
          }
          // If every lookup came back empty, nothing is played and the current queue is kept.
          if (arrayList != null && !arrayList.isEmpty()) {
            MusicServiceHolder.playAll(0, arrayList);
          }
        }
        handledPlaySource = true;
      } else if (MediaStore.Audio.Playlists.CONTENT_TYPE.equals(mimeType)) {
        // Playlist, album and artist requests are handled only with a non-negative id. Otherwise
        // handledPlaySource stays false and the intent is kept.
        long id = getIdExtra(intent, "playlistId", "playlist");
        if (id >= 0) {
          int position = intent.getIntExtra("position", 0);
          MusicServiceHolder.playAll(position, new ArrayList<>(MediaStoreQuery.getPlaylistSongs(this, id)));
          handledPlaySource = true;
        }
      } else if (MediaStore.Audio.Albums.CONTENT_TYPE.equals(mimeType)) {
        long id = getIdExtra(intent, "albumId", "album");
        if (id >= 0) {
          int position = intent.getIntExtra("position", 0);
          ArrayList<Song> songs = MediaStoreQuery.getSongsFromCursor(
            MediaStoreQuery.makeSortedSongCursor(this, MediaStore.Audio.Media.ALBUM_ID + "=?", new String[]{String.valueOf(id)}, MediaStoreQuery.getAlbumSongSortOrder(this))
          );
          // After the cursor's album sort order, the list is sorted again in memory with
          // SortComparator(7).
          Collections.sort(songs, new SortComparator(7));
          MusicServiceHolder.playAll(position, songs);
          handledPlaySource = true;
        }
      } else if (MediaStore.Audio.Artists.CONTENT_TYPE.equals(mimeType)) {
        long id = getIdExtra(intent, "artistId", "artist");
        if (id >= 0) {
          int position = intent.getIntExtra("position", 0);
          ArrayList<Song> artistSongs = MediaStoreQuery.getSongsFromCursor(
            MediaStoreQuery.makeSortedSongCursor(this, MediaStore.Audio.Media.ARTIST_ID + "=?", new String[]{String.valueOf(id)}, MediaStoreQuery.getArtistSongSortOrder(this))
          );
          ArrayList<Song> tempList = new ArrayList<>();
          // Flattens the artist's songs album by album, so each album's tracks are contiguous in
          // the queue.
          for (AlbumData album : MediaStoreQuery.groupByAlbum(artistSongs)) {
            for (Song song : album.songs)
              tempList.add(song);
          }
          MusicServiceHolder.playAll(position, tempList);
          handledPlaySource = true;
        }
      }
      // An empty intent takes its place, so a later start does not queue the same songs again.
      if (handledPlaySource) setIntent(new Intent());
    }
  }

  @Override
  public final void onPostResumeListeners() {
    super.onPostResumeListeners();
    // Same drawable choice as in onStartListeners, repeated after resume.
    if (MusicServiceHolder.isPlaying()) {
      playPauseButton.setImageResource(2131231087);
    } else {
      playPauseButton.setImageResource(2131231088);
    }
  }

  @Override
  public final void onProgressUpdate(int progress, int total) {
    // Max is set before progress so the new position is not clamped to an older, smaller max. Both
    // values go through formatTime as milliseconds.
    seekBar.setMax(total);
    seekBar.setProgress(progress);
    elapsedTimeView.setText(formatTime(progress));
    totalTimeView.setText(formatTime(total));
  }

  @Override
  public final void onBackPressed() {
    // Back does not call super. It hands over to the interstitial helper, with
    // ActivityResultHandler(this, 15) as the continuation.
    InterstitialAdManager.showInterstitialIfEnabled(this, new ActivityResultHandler(this, 15));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    setContentView(2131558435);
    View rootView = findViewById(2131362255);
    ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsDispatcher(15));

    AdConfig.setUp(this);

    albumArtView = findViewById(2131362178);
    progressHandler = new MusicPlayerController(this);
    seekBar = findViewById(2131362422);
    titleView = findViewById(2131362324);
    artistView = findViewById(2131362322);
    elapsedTimeView = findViewById(2131362423);
    totalTimeView = findViewById(2131362424);
    playPauseButton = findViewById(2131362421);
    findViewById(2131362185).setOnClickListener(new MusicPlayerActionListener(this, 0));
    ImageView shuffleButton = findViewById(2131362197);
    // Shuffle mode 0, or no service, gives one tint and any other mode the other. The image is the
    // same in both cases.
    if ((MusicServiceHolder.service != null ? (MusicServiceHolder.service).shuffleMode : 0) == 0) {
      shuffleButton.setImageResource(2131231092);
      shuffleButton.setColorFilter(getResources().getColor(2131100790));
    } else {
      shuffleButton.setImageResource(2131231092);
      shuffleButton.setColorFilter(getResources().getColor(2131100779));
    }
    findViewById(2131362197).setOnClickListener(new PlaybackOptionsClickListener(this, shuffleButton, 0));
    ImageView loopButton = findViewById(2131362194);
    // Repeat modes 0, 1 and 2 each pick an image and a tint. With no service, or any other mode,
    // the button keeps its layout look.
    if (MusicServiceHolder.getRepeatMode() == 0) {
      if (MusicServiceHolder.service != null) {
        loopButton.setImageResource(2131231066);
        loopButton.setColorFilter(getResources().getColor(2131100790));
      }
    } else if (MusicServiceHolder.getRepeatMode() == 1) {
      if (MusicServiceHolder.service != null) {
        loopButton.setImageResource(2131231067);
        loopButton.setColorFilter(getResources().getColor(2131100779));
      }
    } else if (MusicServiceHolder.getRepeatMode() == 2) {
      if (MusicServiceHolder.service != null) {
        loopButton.setImageResource(2131231017);
        loopButton.setColorFilter(getResources().getColor(2131100779));
      }
    }
    findViewById(2131362194).setOnClickListener(new PlaybackOptionsClickListener(this, loopButton, 1));
    seekBar.setOnSeekBarChangeListener(new SeekBarListener());
    findViewById(2131362182).setOnClickListener(new MusicPlayerActionListener(this, 1));
    playPauseButton.setOnClickListener(new PlaybackClickListener(1));
    findViewById(2131362193).setOnClickListener(new MusicPlayerActionListener(this, 2));
    findViewById(2131362189).setOnClickListener(new MusicPlayerActionListener(this, 3));
    findViewById(2131362196).setOnClickListener(new MusicPlayerActionListener(this, 4));

    // Duration is the stored deadline minus now, both on the elapsed-realtime clock. With no
    // stored deadline, the default -1 makes the duration negative. The timer ticks every 1000 ms.
    sleepTimer = new LogCountDownTimer(
      ((SharedPreferences) SettingsStore.getInstance(this).prefs).getLong("next_sleep_timer_elapsed_real_time", -1) - SystemClock.elapsedRealtime(), 1000);
    sleepTimer.start();

    // Posts AppOpenDismissTask to run 800 ms after creation on the handler of the thread running
    // onCreate.
    new Handler().postDelayed(new AppOpenDismissTask(this, 6), 800);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Stops the sleep countdown so it does not keep ticking once the screen is gone.
    sleepTimer.cancel();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Stops the progress refresh while the screen is hidden. onResume schedules it again.
    progressHandler.removeMessages(1);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // restart the progress refresh right away
    Handler handler = progressHandler;
    // The message is obtained, any pending message 1 is removed, then the new one is sent. This
    // leaves exactly one queued, and the 1 ms delay makes the first refresh nearly immediate.
    Message message = handler.obtainMessage(1);
    handler.removeMessages(1);
    handler.sendMessageDelayed(message, 1);
  }

  /**
   * Minutes and seconds, with the hours in front when there are any. Despite the names, hr holds
   * minutes and min holds seconds. Example: 3,725,000 ms is 1 hour, then 125,000 / 60,000 = 2 and
   * 5,000 / 1000 = 5, giving "1:02:05".
   */
  public final String formatTime(long time) {
    try {
      int ONE_HOUR = 1000 * 60 * 60;
      int ONE_SECOND = 1000 * 60;
      int ONE_MILI = 1000;
      int hr = (int) (((time % ONE_HOUR) / (ONE_SECOND)));
      int min = (int) ((time % ONE_HOUR) % ONE_SECOND / ONE_MILI);

      // Each part pads to two digits, so 7 becomes "07". The hour prefix appears only from
      // 3,600,000 ms upward and is not padded.
      String inf = (time >= ONE_HOUR ? time / ONE_HOUR + ":" : "") + (hr == 0 ? "0" + hr : hr < 10 ? "0" + hr : "" + hr) + ":" +
        (min == 0 ? "0" + min : min < 10 ? "0" + min : "" + min);
      return inf;
    } catch (Exception e) {
      // Any exception falls back to "00:00".
      return "00:00";
    }
  }

  /**
   * Fills title and artist only when the service queue is non-empty. With no service, the empty
   * list leaves the labels as they were. Elapsed time resets to "00:00", and the total is left for
   * onProgressUpdate.
   */
  public final void updateSongInfo() {
    List<Song> arrayList = MusicServiceHolder.service != null ? (MusicServiceHolder.service).playingQueue : new ArrayList<>();
    if (!arrayList.isEmpty()) {
      Song currentSong = MusicServiceHolder.getCurrentSong();
      titleView.setText(currentSong.title);
      artistView.setText(currentSong.artist);
      elapsedTimeView.setText("00:00");
    }
  }
}
