package app.holder;

/** The single factory ClientHolder.client is built with. */
public final class ClientFactory {
    public static final ClientFactory INSTANCE = new ClientFactory();
}
