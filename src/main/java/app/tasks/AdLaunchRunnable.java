package app.tasks;

import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;

import app.ads.AdRefreshCallback;
import video.player.media.player.videomedia.tikitvideoplayer.activity.ShortPlayActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.AlbumDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.PlaylistDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoFolderActivity;

/**
 * Switch-style runnable/callback: mode says what target is and what runs. As an ad callback
 * (onRefresh, same as run): 13 (ShortPlayActivity), 14 (StartActivity), 16. As an activity-result
 * callback: 15, 17. 19 (with the boolean constructor) only holds the bound service's context in
 * target.
 */
public final class AdLaunchRunnable implements Runnable, AdRefreshCallback, ActivityResultCallback {
    public Object target;
    public final int mode;
    public boolean flag;

    public AdLaunchRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    public AdLaunchRunnable(int mode, boolean flag) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void onRefresh() {
        run();
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 13:
                // Back on the short-clip player, after the interstitial: leave it.
                ((ShortPlayActivity) this.target).finish();
                return;
            case 14: {
                // Home's third tile: the folder screen.
                StartActivity activity = (StartActivity) this.target;
                activity.startActivity(new Intent(activity, VideoFolderActivity.class));
                return;
            }
            case 16:
                // Back on the genre screen, after the interstitial: leave it.
                ((android.app.Activity) this.target).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.mode) {
            case 15: {
                // The system delete request of the album screen: reload its songs once it is done.
                if (((androidx.activity.result.ActivityResult) result).getResultCode() == android.app.Activity.RESULT_OK) {
                    AlbumDetailActivity album = (AlbumDetailActivity) this.target;
                    album.getSupportLoaderManager().restartLoader(1, album.getIntent().getExtras(), album);
                }
                return;
            }
            case 17: {
                // The system delete request of the playlist screen: reload its songs once it is done.
                if (((androidx.activity.result.ActivityResult) result).getResultCode() == android.app.Activity.RESULT_OK) {
                    PlaylistDetailActivity playlist = (PlaylistDetailActivity) this.target;
                    playlist.getSupportLoaderManager().restartLoader(3, null, playlist);
                }
                return;
            }
            default:
                return;
        }
    }
}
