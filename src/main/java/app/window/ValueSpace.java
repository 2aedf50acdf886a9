package app.window;

/** The value space a LongAdapter converts from or to. */
public interface ValueSpace {
}
