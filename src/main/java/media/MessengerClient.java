package media;

import android.os.Messenger;

/** Holds the messenger through which the player's handler can be reached. */
public final class MessengerClient {
    public final Messenger messenger;

    public MessengerClient(Messenger messenger) {
        this.messenger = messenger;
    }
}
