/*
 * Binds each screen to MusicService and fans out playback broadcasts to a shared listener list.
 * onCreate starts and binds the service through a ContextWrapper of the parent activity, or of
 * this one, records the connection in MusicServiceHolder.connections and keeps the wrapper in
 * mediaBinding; onDestroy removes that entry and unbinds. When the connection reports in,
 * onStartListeners registers a MediaActionReceiver for six actions once, guarded by
 * receiverRegistered, which onServiceDisconnected and onDestroy clear after unregistering. Each
 * hook walks the listeners by index and skips null entries.
 */
package app.playback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.callbacks.BaseActivity;
import app.tasks.AdLaunchRunnable;
import common.ReceiverCompat;
import app.constraints.MediaActionReceiver;
import listeners.PlaybackListener;
import remote.MusicServiceHolder;
import remote.ServiceConnectionImpl;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

/**
 * Base activity that binds to MusicService and forwards playback events to its registered listeners.
 * Each on…Listeners hook answers one event (MediaActionReceiver): Start service connected, Pause
 * meta, PostResume play state, Resume repeat mode, Restart shuffle mode, PostCreate queue, Destroy
 * media store; screens override them and call super.
 */
public abstract class BasePlaybackActivity extends BaseActivity {

    /**
     * Holds PlaybackListener entries, cast at each dispatch; null entries are allowed and skipped.
     */
    public final ArrayList listeners = new ArrayList<>();
    public MediaActionReceiver receiver;
    /**
     * Ensures the receiver is registered at most once and unregistered only while registered,
     * since unregisterReceiver throws IllegalArgumentException for a receiver it does not know.
     */
    public boolean receiverRegistered;
    /**
     * Non-null only when bindService succeeded; its target holds the ContextWrapper used for
     * binding, which onDestroy needs to find and unbind the connection.
     */
    public AdLaunchRunnable mediaBinding;

    public void onPostResumeListeners() {
        ArrayList listeners = this.listeners;
        // The size is taken before the loop, so a listener appended during this pass is first
        // called on the next event.
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PlaybackListener listener = (PlaybackListener) listeners.get(i);
            if (listener != null) {
                listener.onPlayStateChanged();
            }
        }
    }

    public final void onServiceDisconnected() {
        // Unregistering before notifying stops broadcasts reaching listeners already told the
        // service is gone; clearing the flag lets a later connection register a fresh receiver.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PlaybackListener listener = (PlaybackListener) listeners.get(i);
            if (listener != null) {
                listener.onServiceDisconnected();
            }
        }
    }

    public void onRestartListeners() {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PlaybackListener listener = (PlaybackListener) listeners.get(i);
            if (listener != null) {
                listener.onShuffleModeChanged();
            }
        }
    }

    public void onResumeListeners() {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PlaybackListener listener = (PlaybackListener) listeners.get(i);
            if (listener != null) {
                listener.onRepeatModeChanged();
            }
        }
    }

    public void onStartListeners() {
        // After a disconnect the flag is false, so a reconnection registers a new receiver;
        // repeated connects without a disconnect keep the existing one.
        if (!receiverRegistered) {
            this.receiver = new MediaActionReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.playstatechanged");
            filter.addAction("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.shufflemodechanged");
            filter.addAction("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.repeatmodechanged");
            filter.addAction("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.metachanged");
            filter.addAction("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.queuechanged");
            filter.addAction("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.mediastorechanged");
            // On Android 13 and later registration goes through the ReceiverCompat helper; older
            // versions use the plain registerReceiver overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerReceiver(this, receiver, filter);
            } else {
                registerReceiver(receiver, filter);
            }
            receiverRegistered = true;
        }
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PlaybackListener listener = (PlaybackListener) listeners.get(i);
            if (listener != null) {
                listener.onServiceConnected();
            }
        }
    }

    public void onPauseListeners() {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PlaybackListener b = (PlaybackListener) listeners.get(i);
            if (b != null) {
                b.onMetaChanged();
            }
        }
    }

    public void onPostCreateListeners() {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PlaybackListener listener = (PlaybackListener) listeners.get(i);
            if (listener != null) {
                listener.onQueueChanged();
            }
        }
    }

    public void onDestroyListeners() {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PlaybackListener b = (PlaybackListener) listeners.get(i);
            if (b != null) {
                b.onMediaStoreChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Bind to service.
        PlaybackServiceConnection serviceBinder = new PlaybackServiceConnection(this); // Create callback.
        // When this activity is embedded in a parent, the service is started and bound on the
        // parent's context instead of this one.
        Activity callback = getParent();
        if (callback == null) {
            callback = this;
        }
        ContextWrapper contextWrapper = new ContextWrapper(callback);
        // The service is started as well as bound, so under Android's service rules it keeps
        // running after the last unbind until it is stopped.
        contextWrapper.startService(new Intent(contextWrapper, MusicService.class)); // Start service.
        ServiceConnectionImpl serviceConnection = new ServiceConnectionImpl(serviceBinder);
        // BIND_AUTO_CREATE creates the service if it is not running; the PlaybackServiceConnection
        // built above routes connect and disconnect to onStartListeners and onServiceDisconnected.
        boolean result = contextWrapper.bindService(new Intent().setClass(contextWrapper, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        AdLaunchRunnable binding; // Instantiate binding.
        if (result) {
            // The map is keyed by this wrapper, and onDestroy looks the connection up again with
            // the same wrapper instance.
            WeakHashMap weakHashMap = MusicServiceHolder.connections;
            weakHashMap.put(contextWrapper, serviceConnection);
            binding = new AdLaunchRunnable(19, false);
            binding.target = contextWrapper;
        } else {
            binding = null;
        }
        // Stays null when bindService returns false, which makes onDestroy skip unbinding.
        this.mediaBinding = binding;
    }

    /**
     * Unbind from service and unregister the playback receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdLaunchRunnable binding = mediaBinding;
        if (binding == null) {
            MusicService service = MusicServiceHolder.service;
        } else { // Unbind and clear the service reference once no connections remain.
            WeakHashMap weakHashMap = MusicServiceHolder.connections;
            ContextWrapper contextWrapper = (ContextWrapper) binding.target;
            // Removing the entry before unbinding keeps the map in step with live bindings; a
            // missing entry means there is nothing to unbind.
            ServiceConnectionImpl connection = (ServiceConnectionImpl) weakHashMap.remove(contextWrapper);
            if (connection != null) {
                contextWrapper.unbindService(connection);
                // The shared service reference is dropped only when no connection remains, e.g.
                // with two bound activities it survives the first onDestroy and is cleared by the
                // second.
                if (weakHashMap.isEmpty()) {
                    MusicServiceHolder.service = null;
                }
            }
        }
        // Covers destruction while still connected, so the receiver does not stay registered after
        // the activity is gone.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }
}
