package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

/** The track namer of the player's track dialog (see tracks.ActivityResultHandler). */
public interface TrackNameProvider {
}
