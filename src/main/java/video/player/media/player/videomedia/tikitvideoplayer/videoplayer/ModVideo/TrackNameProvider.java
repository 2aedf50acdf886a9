package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

/** The track namer of the player's track dialog (see tracks.TrackNamer). */
public interface TrackNameProvider {
}
