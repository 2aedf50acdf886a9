package playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import remote.MusicServiceHolder;

/**
 * Progress ticker of the now-playing screen and the mini player: message 1 reports the playing
 * song's position and duration to its owner and posts itself again, about twice a second, until
 * the owner removes message 1 (onPause).
 */
public final class MusicPlayerController extends Handler {
    public final Object callback;

    public MusicPlayerController(PlaybackCallbacks callbacks) {
        super(Looper.getMainLooper());
        this.callback = callbacks;
    }

    public MusicPlayerController(MusicServiceListener listener) {
        super(Looper.getMainLooper());
        this.callback = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            int progress = MusicServiceHolder.getSongProgressMillis();
            int total = MusicServiceHolder.getSongDurationMillis();
            if (callback instanceof PlaybackCallbacks) {
                ((PlaybackCallbacks) callback).onProgressUpdate(progress, total);
            } else {
                ((MusicServiceListener) callback).onProgressChanged(progress, total);
            }
            sendMessageDelayed(obtainMessage(1), 500);
        }
    }
}
