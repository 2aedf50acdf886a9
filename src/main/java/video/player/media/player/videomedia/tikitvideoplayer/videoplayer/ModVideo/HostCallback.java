/*
 * Marker type for the host; the back button casts it to ActivityFinisher.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

public interface HostCallback {
}
