/*
 * A VideoView that is itself the VideoControl its overlay drives. setMediaController links the two
 * both ways, and both preparation and completion show the controls with no timeout, so they stay
 * up until the user hides them.
 */
package video.player.media.player.videomedia.tikitvideoplayer.utils.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import playback.VideoControl;

/**
 * The short-clip player view: Android's VideoView driven by a UniversalMediaController.
 */
public class UniversalVideoView extends VideoView implements VideoControl {

    public UniversalMediaController mediaController;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Before setMediaController there is no controller, so these events change nothing on
        // screen.
        setOnPreparedListener(mp -> {
            if (this.mediaController != null) this.mediaController.show();
        });
        setOnCompletionListener(mp -> {
            if (this.mediaController != null) this.mediaController.show();
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        this.mediaController = controller;
        controller.setMediaPlayer(this);
    }
}
