/*
 * Handles the buttons of the music player screen, with mode choosing the action: 0 opens a details
 * dialog for the current song, 1 goes back, 2 and 3 skip to the previous or next song, and any
 * other mode shares the current song through a chooser. The skip modes act on
 * MusicServiceHolder.service only when it is bound, then post an AppOpenDismissTask to run 800 ms
 * later.
 */
package app.playback.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import model.Song;
import remote.MusicServiceHolder;
import songdelete.SongDetailsDialog;
import tasks.AppOpenDismissTask;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;

public final class MusicPlayerActionListener implements View.OnClickListener {
    public final int mode;
    public final MusicPlayerActivity activity;

    public MusicPlayerActionListener(MusicPlayerActivity activity, int i1) {
        this.mode = i1;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Song song = MusicServiceHolder.getCurrentSong();
                SongDetailsDialog songDetailsDialog = new SongDetailsDialog();
                Bundle bundle = new Bundle();
                // The song is passed under the "song" key in the fragment arguments.
                bundle.putParcelable("song", song);
                songDetailsDialog.setArguments(bundle);
                songDetailsDialog.show(activity.getSupportFragmentManager(), "SONG_DETAILS");
                return;
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                MusicService playCheck = MusicServiceHolder.service;
                if (playCheck != null) {
                    playCheck.playPreviousSong();
                }
                // The delayed task is posted whether or not a service was bound.
                new Handler().postDelayed(new AppOpenDismissTask(this, 7), 800L);
                return;
            case 3:
                MusicService musicService = MusicServiceHolder.service;
                if (musicService != null) {
                    // The next index comes from the service's own getNextPosition and is played
                    // with playSongAt.
                    musicService.playSongAt(musicService.getNextPosition(true));
                }
                new Handler().postDelayed(new AppOpenDismissTask(this, 8), 800L);
                return;
            default:
                Song callerPackage = MusicServiceHolder.getCurrentSong();
                MusicPlayerActivity activity;
                Context baseContext;
                activity = this.activity;
                baseContext = activity.getApplicationContext();
                // The share intent is built with the application context, and createChooser with a
                // null title shows the system picker.
                activity.startActivity(Intent.createChooser(MusicUtils.getShareSongIntent(callerPackage, baseContext), null));
        }
    }
}
