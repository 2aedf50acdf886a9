package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdRefreshCallback;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.LoadVideosTask;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoItemClickHandler;

/**
 * The player's task, in two roles. (VideoActivity): the player's picture-in-picture hide task,
 * hideRunnable = the activity's hide runnable, target = the activity.
 * (11, VideoItemClickHandler, Intent): the ad callback that opens the player with the intent from
 * the list's activity.
 */
public final class VideoPlayerTask implements AdRefreshCallback {
    public final int mode;
    public final Object hideRunnable;
    public final Object target;
    public final Intent intent;

    public VideoPlayerTask(VideoActivity activity) {
        this.mode = 0;
        this.hideRunnable = activity.hideControlsRunnable;
        this.target = activity;
        this.intent = null;
    }

    public VideoPlayerTask(int mode, Object target, Intent intent) {
        this.mode = mode;
        this.hideRunnable = null;
        this.target = target;
        this.intent = intent;
    }

    @Override
    public void onRefresh() {
        if (mode == 11) {
            VideoItemClickHandler handler = (VideoItemClickHandler) target;
            Activity activity = (Activity) ((LoadVideosTask) handler.owner).activity;
            activity.startActivity(intent);
        }
    }
}
