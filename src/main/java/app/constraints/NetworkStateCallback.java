/*
 * Connects ConnectivityManager callbacks to a NetworkStateTracker. On a capability change or a
 * lost network it re-reads the network state and hands it to setState, which notifies listeners
 * only when the value differs.
 */
package app.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.Logger;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkStateTracker tracker;

    public NetworkStateCallback(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        Logger.get().debug(NetworkStateTracker.NETWORK_TAG, "Network capabilities changed: " + capabilities);
        tracker.setState(tracker.readNetworkState());
    }

    @Override
    public final void onLost(Network network) {
        Logger.get().debug(NetworkStateTracker.NETWORK_TAG, "Network connection lost");
        // Re-reading instead of storing a fixed disconnected value reports whatever
        // readNetworkState returns after the loss.
        tracker.setState(tracker.readNetworkState());
    }
}
