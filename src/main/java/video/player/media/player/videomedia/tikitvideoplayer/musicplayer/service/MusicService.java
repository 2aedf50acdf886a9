package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.constraints.MediaActionReceiver;
import common.ReceiverCompat;
import database.RecentHistoryDatabase;
import database.SongPlayCountDatabase;
import model.Song;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;
import work.scheduling.DispatchRunnable;

/**
 * The music player: a started and bound service that plays the playing queue with ExoPlayer.
 * originalPlayingQueue keeps the order the queue was given in, playingQueue the order it plays in
 * (shuffled in shuffle mode 1); position indexes playingQueue (-1: nothing). Repeat modes: 0 none,
 * 1 the whole queue, 2 the current song. Every change is sent as a "…saga.Utils.*" broadcast that
 * the screens' MediaActionReceiver passes to their hooks; the media session and the notification
 * follow the same changes. The service pauses when audio becomes noisy, and each song counts as
 * played (play-count and recent-history databases) once it actually plays.
 */
public class MusicService extends Service {
    private static final String ACTION = "audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.";
    private static final String CHANNEL_ID = "playing_notification";
    private static final int NOTIFICATION_ID = 1;

    public final ArrayList<Song> playingQueue = new ArrayList<>();
    public final ArrayList<Song> originalPlayingQueue = new ArrayList<>();
    public int position = -1;
    public int shuffleMode;
    public int repeatMode;

    private final IBinder binder = new MusicBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Progress and play-count refresh, every 500 ms while playing.
     */
    private final DispatchRunnable progressUpdater = new DispatchRunnable(13, this, handler);
    private SimpleExoPlayer player;
    private MediaSessionCompat mediaSession;
    private MediaActionReceiver noisyReceiver;
    private ContentObserver mediaStoreObserver;
    /**
     * Whether the song at position has been recorded as played.
     */
    private boolean counted;

    public final class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new SimpleExoPlayer.Builder(this).build();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MUSIC).build(), true);
        player.setWakeMode(C.WAKE_MODE_LOCAL);
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                refreshState();
                handler.post(new DispatchRunnable(8, MusicService.this, null));
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    if (repeatMode == 0 && position == playingQueue.size() - 1) {
                        pause();
                        player.seekTo(0);
                    } else {
                        playSongAt(getNextPosition(false));
                    }
                }
            }
        });

        mediaSession = new MediaSessionCompat(this, "MusicService");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                play();
            }

            @Override
            public void onPause() {
                pause();
            }

            @Override
            public void onSkipToNext() {
                playSongAt(getNextPosition(true));
            }

            @Override
            public void onSkipToPrevious() {
                playPreviousSong();
            }

            @Override
            public void onStop() {
                pause();
            }

            @Override
            public void onSeekTo(long pos) {
                seek((int) pos);
            }
        });
        mediaSession.setActive(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.playing_notification_name), NotificationManager.IMPORTANCE_LOW));
        }

        noisyReceiver = new MediaActionReceiver(this, 2);
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(this, noisyReceiver, filter);
        } else {
            registerReceiver(noisyReceiver, filter);
        }
        mediaStoreObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                sendChangeBroadcast(ACTION + "mediastorechanged");
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaStoreObserver);
        getContentResolver().registerContentObserver(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, true, mediaStoreObserver);
        getContentResolver().registerContentObserver(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, true, mediaStoreObserver);
    }

    /**
     * The "…saga.Utils.*" commands of the media button receiver and of the notification. A start
     * with a command may be a foreground start, so the notification is shown at once.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            startForeground(NOTIFICATION_ID, buildNotification());
            switch (intent.getAction()) {
                case ACTION + "togglepause":
                    if (isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                    break;
                case ACTION + "play":
                    play();
                    break;
                case ACTION + "pause":
                    pause();
                    break;
                case ACTION + "skip":
                    playSongAt(getNextPosition(true));
                    break;
                case ACTION + "rewind":
                    playPreviousSong();
                    break;
                case ACTION + "stop":
                    pause();
                    ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
                    stopSelf();
                    return START_NOT_STICKY;
            }
            updateNotification();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        unregisterReceiver(noisyReceiver);
        getContentResolver().unregisterContentObserver(mediaStoreObserver);
        mediaSession.release();
        player.release();
        super.onDestroy();
    }

    /**
     * Makes songs the queue and opens the song at startPosition; in shuffle mode the queue is
     * shuffled with that song first.
     */
    public void openQueue(List<Song> songs, int startPosition, boolean startPlaying) {
        originalPlayingQueue.clear();
        originalPlayingQueue.addAll(songs);
        playingQueue.clear();
        playingQueue.addAll(songs);
        if (shuffleMode == 1 && !playingQueue.isEmpty()) {
            shuffle(playingQueue, startPosition);
            startPosition = 0;
        }
        notifyChange(ACTION + "queuechanged");
        if (startPlaying) {
            playSongAt(startPosition);
        } else {
            setPosition(startPosition);
        }
    }

    /**
     * Opens the song at position (playing on if the player was playing); a position outside the
     * queue stops the player.
     */
    public void setPosition(int position) {
        this.position = position;
        counted = false;
        if (position >= 0 && position < playingQueue.size()) {
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(playingQueue.get(position).data))));
            player.prepare();
        } else {
            pause();
            player.stop();
            player.clearMediaItems();
        }
        notifyChange(ACTION + "metachanged");
    }

    public void playSongAt(int position) {
        setPosition(position);
        play();
    }

    /**
     * The position after the current one. Past the last song: the first with repeat 1, the last
     * again otherwise. With repeat 2 a forced skip moves on, an unforced one (song ended) stays.
     */
    public int getNextPosition(boolean force) {
        int next = position + 1;
        boolean last = position == playingQueue.size() - 1;
        switch (repeatMode) {
            case 1:
                if (last) next = 0;
                break;
            case 2:
                if (!force) next = position;
                else if (last) next = 0;
                break;
            default:
                if (last) next = position;
                break;
        }
        return next;
    }

    /**
     * Before the first song: the first again with repeat 0, the last otherwise.
     */
    public void playPreviousSong() {
        int previous = position - 1;
        if (previous < 0) {
            previous = repeatMode == 0 ? 0 : playingQueue.size() - 1;
        }
        playSongAt(previous);
    }

    public void play() {
        if (position < 0 || position >= playingQueue.size()) {
            return;
        }
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        player.play();
        progressUpdater.postPeriodicUpdate();
    }

    public void pause() {
        player.pause();
        handler.removeCallbacks(progressUpdater);
    }

    public void seek(int millis) {
        player.seekTo(millis);
        refreshProgress();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public Song getCurrentSong() {
        return position >= 0 && position < playingQueue.size() ? playingQueue.get(position) : Song.EMPTY;
    }

    public int getSongProgressMillis() {
        return (int) player.getCurrentPosition();
    }

    public int getSongDurationMillis() {
        long duration = player.getDuration();
        return (int) (duration == C.TIME_UNSET ? getCurrentSong().duration : duration);
    }

    /**
     * 1 shuffles the queue with the current song first; 0 goes back to the original order at the
     * current song.
     */
    public void setShuffleMode(int shuffleMode) {
        Song current = getCurrentSong();
        if (shuffleMode == 1) {
            shuffle(playingQueue, position);
            if (position >= 0) position = 0;
        } else {
            playingQueue.clear();
            playingQueue.addAll(originalPlayingQueue);
            position = playingQueue.indexOf(current);
        }
        this.shuffleMode = shuffleMode;
        notifyChange(ACTION + "shufflemodechanged");
        notifyChange(ACTION + "queuechanged");
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        notifyChange(ACTION + "repeatmodechanged");
    }

    /**
     * Takes the song (by id) out of both queues; if it was the current one, the song now at its
     * place (or the new last one) is opened.
     */
    public void removeSong(Song song) {
        boolean removedCurrent = false;
        for (int i = playingQueue.size() - 1; i >= 0; i--) {
            if (playingQueue.get(i).id == song.id) {
                playingQueue.remove(i);
                if (i < position) {
                    position--;
                } else if (i == position) {
                    removedCurrent = true;
                }
            }
        }
        for (int i = originalPlayingQueue.size() - 1; i >= 0; i--) {
            if (originalPlayingQueue.get(i).id == song.id) {
                originalPlayingQueue.remove(i);
            }
        }
        if (removedCurrent) {
            setPosition(Math.min(position, playingQueue.size() - 1));
        }
        notifyChange(ACTION + "queuechanged");
    }

    public void notifyChange(String what) {
        handleChange(what);
        sendChangeBroadcast(what);
    }

    /**
     * The service's own part of a change: the media session and the notification.
     */
    public void handleChange(String what) {
        updateSession();
    }

    public void sendChangeBroadcast(String what) {
        sendBroadcast(new Intent(what));
    }

    public void updateSession() {
        Song song = getCurrentSong();
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artist)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.duration)
                .build());
        refreshProgress();
        updateNotification();
    }

    /**
     * The session's play state and position.
     */
    public void refreshProgress() {
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, getSongProgressMillis(), 1f)
                .build());
    }

    /**
     * Records the current song in the play-count and recent-history databases once it plays;
     * checked on each play-state change and periodic refresh.
     */
    public void refreshState() {
        if (isPlaying() && !counted) {
            counted = true;
            long id = getCurrentSong().id;
            SongPlayCountDatabase.getInstance(this).increment(id);
            RecentHistoryDatabase.getInstance(this).addSongId(id);
        }
    }

    /**
     * Foreground with the notification while playing; paused, the notification stays and can be
     * swiped away; with no song it goes.
     */
    private void updateNotification() {
        if (position < 0 || position >= playingQueue.size()) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            return;
        }
        Notification notification = buildNotification();
        if (isPlaying()) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
        }
    }

    private Notification buildNotification() {
        Song song = getCurrentSong();
        boolean playing = isPlaying();
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(song.title)
                .setContentText(song.artist)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MusicPlayerActivity.class), PendingIntent.FLAG_IMMUTABLE))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, getString(R.string.action_previous), command("rewind", 1))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        getString(playing ? R.string.action_pause : R.string.action_play), command("togglepause", 2))
                .addAction(android.R.drawable.ic_media_next, getString(R.string.action_next), command("skip", 3))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .build();
    }

    private PendingIntent command(String action, int requestCode) {
        return PendingIntent.getService(this, requestCode, new Intent(this, MusicService.class).setAction(ACTION + action), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shuffles songs; the song at first (if any) goes to the front.
     */
    private static void shuffle(List<Song> songs, int first) {
        Song song = first >= 0 && first < songs.size() ? songs.remove(first) : null;
        Collections.shuffle(songs);
        if (song != null) {
            songs.add(0, song);
        }
    }
}
