package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdRefreshCallback;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.ArtistDetailActivity;

/**
 * The app's own ad callback, by kind. 1: once the interstitial is done, opens the artist screen for
 * the given artist id.
 */
public final class OpenArtistCallback implements AdRefreshCallback {
    public final Activity activity;
    public final long id;
    public final int kind;

    public OpenArtistCallback(Activity activity, long id, int kind) {
        this.activity = activity;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 1:
            default:
                activity.startActivity(new Intent(activity, ArtistDetailActivity.class).putExtra("extra_artist_id", id));
                return;
        }
    }
}
