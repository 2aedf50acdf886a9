package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

/** A listener of the player's state; none is registered in the app. */
public interface PlaybackStateListener {
}
