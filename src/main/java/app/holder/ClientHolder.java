package app.holder;

import app.util.ClientProvider;

/**
 * Abstract so it cannot be instantiated directly; only the static field is used.
 */
public abstract class ClientHolder {

    /**
     * Shared instance, created once when this class is initialized.
     */
    public static final ClientProvider client =
            new ClientProvider(ClientFactory.INSTANCE);
}
