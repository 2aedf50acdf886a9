package handlers;

/** Released after DispatchRunnable type 5 has run its task. */
public interface ResourceReleaser {
    void release();
}
