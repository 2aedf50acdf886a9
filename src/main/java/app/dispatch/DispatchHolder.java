package app.dispatch;

import android.content.Intent;

import app.ads.AdRefreshCallback;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

/**
 * The app's own merged holder. The kind says what first and second hold:
 * 24: ad callback; first is the kind-25 holder, second the Intent to start after the ad.
 * 25: Start history strip listener; first is the StartActivity, second the history list.
 * 26: music library tabs binding; root the root, first the ViewPager, second the TabLayout.
 * 27: video list binding; root the root, first the ProgressBar, second the FastScrollRecyclerView.
 */
public final class DispatchHolder implements AdRefreshCallback {

    public final int kind;
    public Object root;
    public Object first;
    public Object second;

    /** View binding kinds (26, 27): root, then the views read as first and second. */
    public DispatchHolder(Object root, Object first, Object second, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    /** Kind 25: the Start history strip listener. */
    public DispatchHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Kind 24: starts the intent from the parent's activity once the ad is done. */
    public DispatchHolder(DispatchHolder parent, int kind, Intent intent, boolean unused) {
        this.kind = kind;
        this.first = parent;
        this.second = intent;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 24:
                ((StartActivity) ((DispatchHolder) this.first).first).startActivity((Intent) this.second);
                return;
            default:
                return;
        }
    }
}
