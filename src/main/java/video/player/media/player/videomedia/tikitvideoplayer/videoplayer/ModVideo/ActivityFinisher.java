/*
 * Closes its VideoActivity whenever an ad refresh callback fires, because onRefresh only calls
 * finish on the activity passed at construction.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import app.ads.AdRefreshCallback;

public final class ActivityFinisher implements HostCallback, AdRefreshCallback {
    public final VideoActivity activity;

    public ActivityFinisher(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override // app.ads.AdRefreshCallback
    public void onRefresh() {
        this.activity.finish();
    }
}
