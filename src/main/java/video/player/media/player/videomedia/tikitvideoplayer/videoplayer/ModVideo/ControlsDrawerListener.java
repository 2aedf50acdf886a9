/*
 * Keeps the video view's playback controls in step with the drawer: the controls hide as the
 * drawer opens and come back as it closes, and bit value 2 of privateFlags records that the drawer
 * hid them. onDrawerStateChanged stores each state after handling it. onDrawerSlide acts only
 * while that stored state is settling (2), and compares each offset with the previous one to tell
 * which way the drawer is moving.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

public final class ControlsDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final TextureVideoView videoView;
    /**
     * Offset from the previous slide event; 0 means the drawer last ended fully closed.
     */
    public float lastOffset;
    public int lastState;

    public ControlsDrawerListener(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
        if (this.lastState == 2) {
            TextureVideoView textureVideoView = this.videoView;
            // Below half and falling counts as closing, e.g. 0.3 after 0.4 shows the controls;
            // above half and rising hides them. An offset of exactly 0.5 changes nothing.
            if (f < 0.5f && f < this.lastOffset) {
                if (!textureVideoView.areControlsShown()) {
                    textureVideoView.privateFlags &= -3;
                    textureVideoView.setControlsShown(true, true);
                }
            } else if (f > 0.5f && f > this.lastOffset && textureVideoView.areControlsShown()) {
                textureVideoView.setControlsShown(false, true);
                textureVideoView.privateFlags |= 2;
            }
        }
        this.lastOffset = f;
    }

    @Override
    public final void onDrawerStateChanged(int i) {
        TextureVideoView textureVideoView = this.videoView;
        if (i == 0) {
            // When idle (0), a drawer that closed fully has its content hidden again.
            if (this.lastOffset == 0.0f) {
                View view = textureVideoView.drawerContent;
                if (view.getVisibility() == 0) {
                    view.setVisibility(View.GONE);
                }
            }
        } else if (i == 2) {
            // The drawer's open state is read from its layout params through reflection
            Field field = TextureVideoView.openStateField;
            if (field != null) {
                try {
                    // Bit 2 of the reflected state hides the controls and bit 4 shows them; if
                    // both are clear, nothing changes. A failed read is only printed, and the
                    // state is still recorded below.
                    int i2 = field.getInt(textureVideoView.drawerView.getLayoutParams());
                    if ((i2 & 2) != 0) {
                        textureVideoView.setControlsShown(false, true);
                        textureVideoView.privateFlags |= 2;
                    } else if ((i2 & 4) != 0) {
                        textureVideoView.privateFlags &= -3;
                        textureVideoView.setControlsShown(true, true);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        this.lastState = i;
    }
}
