package track;

import com.google.android.exoplayer2.Format;

/**
 * One track of the playing video: its type (1 video, 2 audio, 3 subtitle), where the player's
 * track selector finds it (renderer, group, track) and its format.
 */
public final class TrackInfo {
    public final int type;
    public final int rendererIndex;
    public final int groupIndex;
    public final int trackIndex;
    public final Format format;

    public TrackInfo(int type, int rendererIndex, int groupIndex, int trackIndex, Format format) {
        this.type = type;
        this.rendererIndex = rendererIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.format = format;
    }
}
