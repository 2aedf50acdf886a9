/*
 * Keeps a last-known state value and a set of listeners, both guarded by one lock. Subclasses
 * supply readState, startTracking and stopTracking. setState stores only a changed value and hands
 * a snapshot of the listeners to the serial task executor. removeListener stops tracking once the
 * last listener leaves.
 */
package app.constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import listeners.ConstraintListener;
import work.scheduling.DispatchRunnable;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker {

    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public Object state;

    public final Object lock = new Object();
    public final Context appContext;
    public final TaskExecutor taskExecutor;
    /**
     * The LinkedHashSet drops duplicate listeners and keeps insertion order, so the dispatch
     * snapshot lists each listener once, in the order it was added.
     */
    public final LinkedHashSet listeners = new LinkedHashSet<>();

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract Object readState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void removeListener(ConstraintListener listener) {
        synchronized (lock) {
            // Tracking stops only when a removal actually happened and left the set empty, so
            // removing an unknown listener does nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object newState) {
        synchronized (lock) {

            // The same reference or an equal value returns early. A repeated equal reading, or
            // null followed by null, therefore schedules no dispatch.
            if (state == newState || (state != null && state.equals(newState))) {
                return;
            }

            state = newState;
            // Copying under the lock gives the queued task a fixed list, so later add or remove
            // calls cannot change who gets this update.
            final ArrayList currentListeners = new ArrayList<>(listeners);
            final DispatchRunnable r = new DispatchRunnable(3, this, currentListeners);
            taskExecutor.getSerialTaskExecutor().execute(r);
        }
    }
}
