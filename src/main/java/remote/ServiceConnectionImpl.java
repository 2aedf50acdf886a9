/*
 * Wraps another ServiceConnection so the shared MusicServiceHolder.service field follows the
 * binding, then forwards each event to it.
 */
package remote;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

/**
 * Keeps MusicServiceHolder.service in step with a binding and passes the calls on to callback.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final ServiceConnection callback;

    public ServiceConnectionImpl(ServiceConnection callback) {
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Set before forwarding, so the callback can already use MusicServiceHolder calls.
        MusicServiceHolder.service = ((MusicService.MusicBinder) binder).getService();
        callback.onServiceConnected(name, binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        callback.onServiceDisconnected(name);
        // Cleared after forwarding, so the callback still sees the service while it handles the
        // loss.
        MusicServiceHolder.service = null;
    }
}
