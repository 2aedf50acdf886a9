package events;

/**
 * Told by DataChangeObserver (mode 4 and above) whenever the observed adapter changes.
 */
public interface DataChangedCallback {
    void invoke();
}
