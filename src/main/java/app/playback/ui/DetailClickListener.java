/*
 * Opens the artist of the album shown on the album detail screen behind an interstitial ad: the
 * artist id comes from the album's first song and is wrapped in an OpenArtistCallback, which
 * showInterstitial receives along with the activity.
 */
package app.playback.ui;

import android.view.View;

import app.ads.InterstitialAdManager;
import app.callbacks.OpenArtistCallback;
import model.AlbumData;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.AlbumDetailActivity;

/**
 * In mode 0 the target must be an AlbumDetailActivity; every other mode does nothing.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DetailClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AlbumDetailActivity albumActivity = (AlbumDetailActivity) this.target;
                AlbumData albumData = albumActivity.albumData;
                // A click before the album data has loaded is ignored.
                if (albumData != null) {
                    long artistId = albumData.getFirstSong().artistId;
                    InterstitialAdManager.showInterstitial(albumActivity, new OpenArtistCallback(albumActivity, artistId, 1));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
