package mediaservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service a video view binds with its media state (PlaybackServiceConnection mode
 * 1, which no screen uses); it only answers the binding.
 */
public final class PlaybackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }
}
