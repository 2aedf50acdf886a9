package app.result;

/** An item of PrimitivePool's (count, items) form. */
public final class ResultItem {
}
