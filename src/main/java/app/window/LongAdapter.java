package app.window;

/** Converts a packed long value from one value space to another (base of IdentityLongAdapter). */
public abstract class LongAdapter {
    public LongAdapter(ValueSpace input, ValueSpace output, int factor) {
    }

    public abstract long convert(long source);
}
