package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdRefreshCallback;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.LoadVideosTask;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoItemClickHandler;

/**
 * App logic under a library-looking name, in two roles. (VideoActivity): the player's
 * picture-in-picture hide task, d = the activity's hide runnable, f = the activity.
 * (11, VideoItemClickHandler, Intent): the ad callback that opens the player with the intent from
 * the list's activity.
 */
public final class g_2 implements AdRefreshCallback {
    public final int mode;
    public final Object d;
    public final Object f;
    public final Intent intent;

    public g_2(VideoActivity activity) {
        this.mode = 0;
        this.d = activity.hideControlsRunnable;
        this.f = activity;
        this.intent = null;
    }

    public g_2(int mode, Object target, Intent intent) {
        this.mode = mode;
        this.d = null;
        this.f = target;
        this.intent = intent;
    }

    @Override
    public void onRefresh() {
        if (mode == 11) {
            VideoItemClickHandler handler = (VideoItemClickHandler) f;
            Activity activity = (Activity) ((LoadVideosTask) handler.owner).activity;
            activity.startActivity(intent);
        }
    }
}
