package names;

import track.TrackInfo;

/** Gives a track's display name. */
public interface TrackNameFormatter {
    String getTrackName(TrackInfo trackInfo);
}
