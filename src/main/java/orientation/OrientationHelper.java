package orientation;

import android.view.OrientationEventListener;

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;

/**
 * The player's sensor state: the activity told of each change, the last orientation the sensor
 * gave (an ActivityInfo SCREEN_ORIENTATION value) and the sensor listener.
 */
public final class OrientationHelper {
    public VideoActivity activity;
    public int orientation;
    public OrientationEventListener listener;
}
