/*
 * Abstract player view built on a drawer layout. It declares the surface, time and position
 * displays and the next and previous checks that the player logic calls. It also resolves a
 * child's drawer lock mode from its gravity and builds a user-agent string from the app label.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.exoplayer2.util.Util;


public abstract class PlayerControls extends DrawerLayout {
    public final Context context;
    public final Resources resources;
    public final String userAgent;

    public PlayerControls(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final int getDrawerLockMode(View view) {
        // The child's gravity is resolved against layout direction. A left or right drawer is
        // answered by the gravity overload, using its relative horizontal bits (mask 0x800007).
        // Any other child throws.
        int gravity = ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity;
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        if ((absoluteGravity & 3) == 3 || (absoluteGravity & 5) == 5) {
            return getDrawerLockMode(((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity & 0x800007);
        }
        throw new IllegalArgumentException("View " + view + " is not a drawer with appropriate layout_gravity");
    }

    public PlayerControls(Context context, AttributeSet attributeSet, int i) {
        // The style argument is ignored and 0 is passed up. The user agent combines the app's
        // visible label with ExoPlayer's default format.
        super(context, attributeSet, 0);
        this.context = context;
        this.resources = getResources();
        this.userAgent = Util.getUserAgent(context, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    public abstract void setControlsEnabled(boolean z);

    public abstract void updateTimeDisplay();

    public abstract void onPositionChanged();

    public abstract void onVideoSizeChanged(int i, int i2);

    public abstract void showControls();

    public abstract void updatePositionDisplay();

    public abstract void onPlaybackRestart();

    public abstract void onMediaUriChanged();

    public abstract boolean isPlaybackActive();

    public abstract Surface getSurface();

    public abstract boolean canPlayNext();

    public abstract boolean canPlayPrevious();

    public abstract void setOrientationLocked(boolean z);

    public abstract void setSeekable(boolean z);
}
