package util;

import track.TrackList;

/** An int-keyed map; the player's track dialog keeps its track lists in it and its values are TrackLists. */
public class IntArrayMap extends TrackList {
    public IntArrayMap(int capacity) {
        super(capacity);
    }
}
