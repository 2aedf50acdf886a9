package android.support.v4.media.session;

import android.content.Intent;

import app.ads.AdRefreshCallback;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

/**
 * The app's own merged holder (the name only looks like a support-library one). The kind says what
 * d and f hold:
 * 24: ad callback; d is the kind-25 holder, f the Intent to start after the ad.
 * 25: Start history strip listener; d is the StartActivity, f the history list.
 * 26: music library tabs binding; c the root, d the ViewPager, f the TabLayout.
 * 27: video list binding; c the root, d the ProgressBar, f the FastScrollRecyclerView.
 */
public final class q_2 implements AdRefreshCallback {

    public final int kind;
    public Object c;
    public Object d;
    public Object f;

    /** View binding kinds (26, 27): root, then the views read as d and f. */
    public q_2(Object root, Object d, Object f, int kind) {
        this.kind = kind;
        this.c = root;
        this.d = d;
        this.f = f;
    }

    /** Kind 25: the Start history strip listener. */
    public q_2(int kind, Object d, Object f) {
        this.kind = kind;
        this.d = d;
        this.f = f;
    }

    /** Kind 24: starts the intent from the parent's activity once the ad is done. */
    public q_2(q_2 parent, int kind, Intent intent, boolean unused) {
        this.kind = kind;
        this.d = parent;
        this.f = intent;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 24:
                ((StartActivity) ((q_2) this.d).d).startActivity((Intent) this.f);
                return;
            default:
                return;
        }
    }
}
