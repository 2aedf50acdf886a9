/*
 * Names a TrackInfo by passing its ExoPlayer Format to a DefaultTrackNameProvider built from the
 * given resources.
 */
package tracks;

import android.content.res.Resources;

import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import names.TrackNameFormatter;
import track.TrackInfo;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.TrackNameProvider;

/** Names the player's tracks as ExoPlayer's DefaultTrackNameProvider does. */
public final class TrackNamer implements TrackNameProvider, TrackNameFormatter {
    public final DefaultTrackNameProvider names;

    public TrackNamer(Resources resources) {
        this.names = new DefaultTrackNameProvider(resources);
    }

    @Override
    public String getTrackName(TrackInfo trackInfo) {
        // Only the format counts, so tracks with equal formats get equal names whatever their
        // indexes.
        return names.getTrackName(trackInfo.format);
    }
}
