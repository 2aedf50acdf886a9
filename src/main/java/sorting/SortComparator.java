/*
 * Comparator on Song objects; every code, 7 or any other, orders by track number, then by title
 * ignoring case.
 */
package sorting;

import java.util.Comparator;

import model.Song;

/**
 * Song orders picked by code. 7: album track order (track number, then title).
 */
public final class SortComparator implements Comparator {
    public final int code;

    public SortComparator(int code) {
        this.code = code;
    }

    @Override
    public final int compare(Object a, Object b) {
        Song first = (Song) a;
        Song second = (Song) b;
        switch (code) {
            case 7:
            default:
                int order = Integer.compare(first.trackNumber, second.trackNumber);
                // String.valueOf keeps a null title from throwing; for two songs on track 3 titled
                // "b" and "C", "b" comes first.
                return order != 0 ? order : String.valueOf(first.title).compareToIgnoreCase(String.valueOf(second.title));
        }
    }
}
