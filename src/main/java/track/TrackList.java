package track;

import android.util.SparseArray;

/** The options of one track type, keyed by the player's track index (-1 = Auto). */
public class TrackList extends SparseArray<Object> {
    public TrackList(int capacity) {
        super(capacity);
    }
}
