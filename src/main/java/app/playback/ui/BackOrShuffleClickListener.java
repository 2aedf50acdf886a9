/*
 * One click listener serves two buttons on the playlist detail screen, chosen by the mode fixed at
 * construction: mode 0 goes back, and any other mode hands the adapter's items to the shared
 * shuffle-all call.
 */
package app.playback.ui;

import android.view.View;

import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.PlaylistDetailActivity;

public final class BackOrShuffleClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistDetailActivity activity;

    public BackOrShuffleClickListener(PlaylistDetailActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // The adapter's items are read at click time, so the shuffle uses the list as it
                // stands then.
                MusicServiceHolder.shuffleAll(activity.adapter.items);
                return;
        }
    }
}
