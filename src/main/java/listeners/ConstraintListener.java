package listeners;

/** Told by ConstraintTracker (through DispatchRunnable type 3) when the tracked state changes. */
public abstract class ConstraintListener {
    public Object tag;
    public Object state;

    public abstract void onConstraintChanged(Object tag, Object state);
}
