/*
 * Network-state tracker built on ConstraintTracker. Subclasses supply how the current state is
 * read and how network events and responses are handled.
 */
package app.constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import network.NetworkEvent;
import responses.NetworkResponse;

/** Tracks the network state; NetworkStateCallback and DispatchRunnable types 1-2 feed it. */
public abstract class NetworkStateTracker extends ConstraintTracker {
    /**
     * Log tag built with WorkManager's Logger prefix.
     */
    public static final String NETWORK_TAG = Logger.tagWithPrefix("NetworkStateTracker");

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    public abstract Object readNetworkState();

    public abstract void onEvent(NetworkEvent event);

    public abstract void onResponse(NetworkResponse response);
}
