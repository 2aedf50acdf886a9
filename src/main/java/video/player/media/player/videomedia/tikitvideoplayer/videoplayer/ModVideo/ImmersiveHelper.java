/*
 * Ties a window to an attach listener on its decor view and calls that listener at once if the
 * view is already attached, because no attach callback arrives for a view that was attached
 * earlier.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;
import android.view.Window;


import listeners.AttachStateListener;

public final class ImmersiveHelper {
    public final Window window;
    public int uiVisibility;
    public boolean forceBlack;
    public boolean hasNotch;
    public boolean hasCutout;
    public boolean fullscreen;
    public SettingsObserver settingsObserver;
    public boolean attached;

    public ImmersiveHelper(Window window) {
        AttachStateListener attachListener = new AttachStateListener(this, 5);
        this.window = window;
        View decorView = window.getDecorView();
        if (decorView.isAttachedToWindow()) {
            attachListener.onViewAttachedToWindow(decorView);
        }
        decorView.addOnAttachStateChangeListener(attachListener);
    }
}
