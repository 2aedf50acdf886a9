/*
 * Fills an ImmersiveHelper's cutout state when its view is attached, and stops watching when the
 * view is detached. On attach it sets helper.attached, records any display cutout, then creates a
 * SettingsObserver on the view's handler and registers it. On detach it unregisters that observer
 * and clears the flag, so a later attach does the work again.
 */
package listeners;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.ImmersiveHelper;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.SettingsObserver;

/**
 * Kind 5: once the decor view is attached, fills the ImmersiveHelper's cutout facts (cutout, notch
 * size in px as uiVisibility) and watches the vendor "force_black" setting.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ImmersiveHelper helper;
    public final int kind;

    public AttachStateListener(ImmersiveHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // A second attach while the flag is still set does nothing, so at most one observer is
        // registered at a time.
        if (helper.attached) {
            return;
        }
        helper.attached = true;
        WindowInsets insets = view.getRootWindowInsets();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null) {
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                helper.hasCutout = true;
                helper.hasNotch = true;
                // The largest safe inset is kept: top 80 px with left and right 0 gives 80.
                helper.uiVisibility = Math.max(cutout.getSafeInsetTop(), Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
            }
        }
        helper.settingsObserver = new SettingsObserver(helper, view.getHandler(), view.getContext(), false, true, 0);
        helper.settingsObserver.register();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (helper.settingsObserver != null) {
            view.getContext().getContentResolver().unregisterContentObserver(helper.settingsObserver);
            helper.settingsObserver = null;
        }
        helper.attached = false;
    }
}
