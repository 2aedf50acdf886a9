package app.musicplayer.ui;

import android.graphics.Bitmap;
import android.util.Log;

import remote.MusicServiceHolder;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.fragment.MiniPlayerFragment;

/**
 * Runs on the mini player to refresh its album art from the current song. Every value of kind
 * takes the same path, so the value passed in does not change the result.
 */
public final class MiniPlayerArtUpdater implements Runnable {
    public final int kind;
    public final MiniPlayerFragment fragment;

    public MiniPlayerArtUpdater(MiniPlayerFragment miniPlayerFragment, int i) {
        this.kind = i;
        this.fragment = miniPlayerFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MiniPlayerFragment miniPlayerFragment = this.fragment;
                try {
                    // Any exception here, whether from looking up the current song or from reading
                    // its art, is caught below. The view then gets the fixed resource instead.
                    Bitmap extractAlbumArt = MiniPlayerFragment.extractAlbumArt(miniPlayerFragment, MusicServiceHolder.getCurrentSong().data);
                    if (extractAlbumArt != null) {
                        miniPlayerFragment.binding.albumArt.setImageBitmap(extractAlbumArt);
                        return;
                    } else {
                        // With no art extracted, the view gets a fixed image resource, so art from
                        // a previous song never stays on screen.
                        miniPlayerFragment.binding.albumArt.setImageResource(2131231131);
                        return;
                    }
                } catch (Exception e) {
                    // The error is only logged. The fallback image below is still applied, so the
                    // view is always updated.
                    Log.e("musicmainaccc", "-mini--exc--" + e.getMessage());
                    miniPlayerFragment.binding.albumArt.setImageResource(2131231131);
                    return;
                }
            case 1:
                MiniPlayerFragment miniPlayerFragment2 = this.fragment;
                try {
                    Bitmap extractAlbumArt2 = MiniPlayerFragment.extractAlbumArt(miniPlayerFragment2, MusicServiceHolder.getCurrentSong().data);
                    if (extractAlbumArt2 != null) {
                        miniPlayerFragment2.binding.albumArt.setImageBitmap(extractAlbumArt2);
                        return;
                    } else {
                        miniPlayerFragment2.binding.albumArt.setImageResource(2131231131);
                        return;
                    }
                } catch (Exception e2) {
                    Log.e("musicmainaccc", "-mini--exc--" + e2.getMessage());
                    miniPlayerFragment2.binding.albumArt.setImageResource(2131231131);
                    return;
                }
            default:
                MiniPlayerFragment miniPlayerFragment3 = this.fragment;
                try {
                    Bitmap extractAlbumArt3 = MiniPlayerFragment.extractAlbumArt(miniPlayerFragment3, MusicServiceHolder.getCurrentSong().data);
                    if (extractAlbumArt3 != null) {
                        miniPlayerFragment3.binding.albumArt.setImageBitmap(extractAlbumArt3);
                        return;
                    } else {
                        miniPlayerFragment3.binding.albumArt.setImageResource(2131231131);
                        return;
                    }
                } catch (Exception e3) {
                    Log.e("musicmainaccc", "-mini--exc--" + e3.getMessage());
                    miniPlayerFragment3.binding.albumArt.setImageResource(2131231131);
                    return;
                }
        }
    }
}
