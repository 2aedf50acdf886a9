/*
 * Forces a view back to one fixed system UI visibility value whenever it reports a different one,
 * which undoes any change the system makes.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;

public final class SystemUiVisibilityRestorer implements View.OnSystemUiVisibilityChangeListener {
    public final int visibilityFlags;
    public final View targetView;

    public SystemUiVisibilityRestorer(int i, View view) {
        this.visibilityFlags = i;
        this.targetView = view;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        // An equal value needs no reset.
        if (visibility != this.visibilityFlags) {
            this.targetView.setSystemUiVisibility(this.visibilityFlags);
        }
    }
}
