package items;

/**
 * Marks the screens and tabs that list songs and hand themselves to the song adapters.
 */
public interface ItemsCallback {
}
