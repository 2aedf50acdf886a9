/*
 * Shows a compact now-playing bar that mirrors the music service: title, play/pause icon, elapsed
 * and total time, a progress bar and album art. onCreateView builds a MiniPlayerBinding from the
 * inflated layout, and every later callback writes through that binding, so none of them may run
 * before it exists. Service events arrive through the MusicServiceListener hooks, which read
 * current state from MusicServiceHolder, and art refreshes are queued as MiniPlayerArtUpdater
 * tasks on the UI thread. The MusicPlayerController created in onCreate receives message 1, which
 * onResume schedules and onPause cancels.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.fragment;

import databinding.MiniPlayerBinding;

import playback.MusicPlayerController;
import remote.MusicServiceHolder;
import playback.MusicServiceListener;

import app.musicplayer.ui.BaseFragment;
import app.musicplayer.ui.MiniPlayerArtUpdater;
import app.musicplayer.ui.MiniPlayerClickListener;
import app.musicplayer.ui.PlaybackClickListener;
import app.musicplayer.ui.SwipeSkipListener;
import app.musicplayer.ui.TouchDispatchListener;

import app.view.ViewFinder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import java.io.IOException;

public class MiniPlayerFragment extends BaseFragment implements MusicServiceListener {

  /**
   * Created in onCreate with this fragment; it is a Handler, since onResume uses it as one.
   */
  public MusicPlayerController handler;
  public MiniPlayerBinding binding;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new MusicPlayerController(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with no parent and not attached, so the fragment framework adds the returned root
    // itself.
    View view = inflater.inflate(2131558494, null, false);

    // Looks up each child view in turn; the id of the first missing one is reported
    int id = 2131361998;
    ImageView actionButton = ViewFinder.findChildViewById(2131361998, view);
    if (actionButton != null) {
      id = 2131362168;
      CircleImageView albumArt = ViewFinder.findChildViewById(2131362168, view);
      if (albumArt != null) {
        id = 2131362323;
        TextView timeText = ViewFinder.findChildViewById(2131362323, view);
        if (timeText != null) {
          id = 2131362324;
          TextView titleText = ViewFinder.findChildViewById(2131362324, view);
          if (titleText != null) {
            id = 2131362369;
            ImageView nextButton = ViewFinder.findChildViewById(2131362369, view);
            if (nextButton != null) {
              id = 2131362421;
              ImageView playPauseButton = ViewFinder.findChildViewById(2131362421, view);
              if (playPauseButton != null) {
                id = 2131362430;
                ImageView previousButton = ViewFinder.findChildViewById(2131362430, view);
                if (previousButton != null) {
                  id = 2131362432;
                  MaterialProgressBar progressBar =
                      ViewFinder.findChildViewById(2131362432, view);
                  if (progressBar != null) {
                    // The root must be a RelativeLayout; it is passed twice, as the binding's root
                    // and as the container that onViewCreated makes clickable.
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new MiniPlayerBinding(root, actionButton, albumArt, timeText, titleText,
                        nextButton, playPauseButton, previousButton, progressBar, root);

                    // onCreateView runs on the main thread, so runOnUiThread runs this updater at
                    // once; binding is assigned just before so the updater can reach the views.
                    getActivity().runOnUiThread(new MiniPlayerArtUpdater(MiniPlayerFragment.this, 0));
                    return binding.root;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; id still holds that view's id, so the message
    // names the missing resource.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final void onPause() {
    super.onPause();
    // Drops any queued message 1 so nothing scheduled by onResume is handled while the fragment is
    // paused.
    handler.removeMessages(1);
  }

  @Override public final void onResume() {
    super.onResume();
    Handler handler = this.handler;
    // Pending copies are removed before sending, so a resume never adds a second message 1 behind
    // one already queued; this one runs after 1 ms.
    Message message = handler.obtainMessage(1);
    handler.removeMessages(1);
    handler.sendMessageDelayed(message, 1L);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Every touch on the root view is fed to a GestureDetector with a SwipeSkipListener.
    TouchDispatchListener swipeListener = new TouchDispatchListener();
    swipeListener.target = new GestureDetector(getActivity(), new SwipeSkipListener());
    view.setOnTouchListener(swipeListener);
    binding.playPauseButton.setOnClickListener(new PlaybackClickListener(1));
    binding.progressBar.setSupportProgressTintList(
        ColorStateList.valueOf(getResources().getColor(2131100779)));
    getActivity().runOnUiThread(new MiniPlayerArtUpdater(MiniPlayerFragment.this, 1));

    // container is the root layout itself, so this listener covers the whole bar.
    binding.container.setOnClickListener(new MiniPlayerClickListener(MiniPlayerFragment.this, 0 ));
    binding.actionButton.setOnClickListener(new PlaybackClickListener(0));
    binding.nextButton.setOnClickListener(new MiniPlayerClickListener(MiniPlayerFragment.this, 1));
    binding.previousButton.setOnClickListener(new MiniPlayerClickListener(MiniPlayerFragment.this, 2));
    // The host may have bound the service before this view existed.
    onServiceConnected();
  }

  @Override public final void onTrackChanged() {
    binding.titleText.setText(MusicServiceHolder.getCurrentSong().title);
  }

  /**
   * Refreshes both the title and the play/pause icon, using the same play-state rule as
   * onPlayStateChanged.
   */
  @Override public final void onSessionChanged() {
    binding.titleText.setText(MusicServiceHolder.getCurrentSong().title);
    if (MusicServiceHolder.isPlaying()) {
      binding.playPauseButton.setImageResource(2131231087);
    } else {
      binding.playPauseButton.setImageResource(2131231088);
    }
  }

  /**
   * The host activity's playback events reach the mini player's hooks: a (re)connection is a new
   * session, a meta change a new track. The bar shows only while the queue holds songs, so closing
   * it (the queue is cleared) hides it.
   */
  @Override public final void onServiceConnected() {
    onSessionChanged();
    onQueueChanged();
  }

  @Override public final void onMetaChanged() {
    onTrackChanged();
  }

  @Override public final void onQueueChanged() {
    // Visible only with a connected service and a non-empty playingQueue; a null service hides the
    // bar rather than failing.
    binding.root.setVisibility(MusicServiceHolder.service != null && !MusicServiceHolder.service.playingQueue.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override public final void onPlayStateChanged() {
    if (MusicServiceHolder.isPlaying()) {
      binding.playPauseButton.setImageResource(2131231087);
    } else {
      binding.playPauseButton.setImageResource(2131231088);
    }
  }

  @Override public final void onProgressChanged(int progress, int max) {
    // Max is set before progress because ProgressBar clamps progress to the current max; in the
    // other order a position past the old max would be cut down.
    binding.progressBar.setMax(max);
    binding.progressBar.setProgress(progress);
    // For example, progress 90000 and max 200000 show "(01:30/03:20)".
    binding.timeText.setText("("+formatTime(progress)+"/"+formatTime(max)+")");
    // Art is refreshed on every progress callback, not just on track changes.
    getActivity().runOnUiThread(new MiniPlayerArtUpdater(MiniPlayerFragment.this, 2));

  }

  /**
   * Returns null when the file has no embedded picture or its bytes can't be decoded. The
   * retriever is released whether or not the file opens.
   */
  public static Bitmap extractAlbumArt(MiniPlayerFragment fragment, String url) throws IOException {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    byte [] data;
    try {
      retriever.setDataSource(url);
      data = retriever.getEmbeddedPicture();
    } finally {
      // Any exception from setDataSource still propagates to the caller, after release.
      retriever.release();
    }
    Bitmap bitmap = null;
    if (data != null) {
      bitmap = BitmapFactory.decodeByteArray (data, 0, data.length);
    }
    return bitmap;
  }

  /**
   * Duration in milliseconds, shown as mm:ss with the hours in front when there are any: 3,725,000
   * ms gives "1:02:05".
   */
  public final String formatTime(long duration){
    String hms ="00:00";
    try {
      // Whole hours are removed by the modulo first, so minutes stay below 60 and the hours prefix
      // carries the rest; 3,725,000 leaves 125,000, that is 2 minutes and 5 seconds.
      int minutes   = (int) (duration  % (1000*60*60) / 60000);
      int seconds = (int) (duration % (1000*60*60) % 60000 / 1000);

      // Minutes and seconds from 0 to 9 get a leading zero, giving two digits, while the hours
      // prefix is not padded.
      String minutesStr = minutes==0?"0"+minutes:minutes<10?"0"+minutes:""+minutes;
      String secondsStr = seconds==0?"0"+seconds:seconds<10?"0"+seconds:""+seconds;
      hms = (duration >= 1000*60*60 ? duration / (1000*60*60) + ":" : "") + minutesStr + ":" + secondsStr;
    }catch (Exception e){ }
    return hms;
  }
}
