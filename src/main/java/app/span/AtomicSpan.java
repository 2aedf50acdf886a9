package app.span;

/** A span that is deleted whole or not at all (MiscHelper.deleteSpansAround). */
public interface AtomicSpan {
}
