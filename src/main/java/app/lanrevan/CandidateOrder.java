package app.lanrevan;

import functions.SortKeySelector;

/** The two sort keys of the scroll-capture candidates. */
public final class CandidateOrder {
    public static SortKeySelector primarySelector;
    public static SortKeySelector secondarySelector;
}
