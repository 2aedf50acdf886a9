package mediaservice;

import android.os.Binder;

/**
 * What PlaybackService hands to a binding client (PlaybackServiceConnection mode 1).
 */
public final class ServiceBinder extends Binder {
}
