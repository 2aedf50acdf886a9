package playback;

import android.widget.MediaController;

/**
 * The player a UniversalMediaController drives (play/pause, position, duration, seek):
 * Android's MediaPlayerControl, which UniversalVideoView gets from VideoView.
 */
public interface VideoControl extends MediaController.MediaPlayerControl {
}
