/*
 * Adapts ConstraintTracker to Android broadcasts: startTracking registers one receiver built in
 * the constructor against the subclass's filter, and stopTracking unregisters that same receiver.
 * The receiver passes each non-null intent back to onIntentReceived, where a subclass turns it
 * into state.
 */
package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class BroadcastConstraintTracker extends ConstraintTracker {

    public static final String TAG2 = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
    public final MediaActionReceiver receiver;

    public BroadcastConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        // Kind 0 makes onReceive forward to this tracker. The same instance has to be used for
        // both register and unregister, because unregisterReceiver matches by object.
        receiver = new MediaActionReceiver(this, 0);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onIntentReceived(Intent intent);

    @Override
    public final void startTracking() {
        Logger.get().debug(TAG2, getClass().getSimpleName() + ": registering receiver");
        appContext.registerReceiver(receiver, createIntentFilter());
    }

    @Override
    public final void stopTracking() {
        Logger.get().debug(TAG2, getClass().getSimpleName() + ": unregistering receiver");
        appContext.unregisterReceiver(receiver);
    }
}
