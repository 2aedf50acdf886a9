/*
 * The back and shuffle buttons of the genre detail screen share this listener; mode 0 goes back,
 * and any other mode shuffles all of the adapter's items through MusicServiceHolder.
 */
package app.playback.ui;

import android.view.View;

import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.GenreDetailActivity;

public final class GenreClickListener implements View.OnClickListener {
    public final int mode;
    public final GenreDetailActivity activity;

    public GenreClickListener(GenreDetailActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                MusicServiceHolder.shuffleAll(activity.adapter.items);
                return;
        }
    }
}
