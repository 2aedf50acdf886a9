package app.util;

import app.holder.ClientFactory;

/** Holds the factory of ClientHolder.client. */
public final class ClientProvider {
    public final ClientFactory factory;

    public ClientProvider(ClientFactory factory) {
        this.factory = factory;
    }
}
