package network;

/** An event NetworkStateTracker.onEvent receives. */
public interface NetworkEvent {
}
