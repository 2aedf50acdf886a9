/*
 * A Runnable that refreshes the mini player's album art from the song the music service currently
 * holds. The kind passed to the constructor selects a switch branch, and each branch takes the
 * same steps. It extracts art from the current song's data and shows it. When no bitmap comes back
 * or any exception occurs, it shows a fixed placeholder drawable.
 */
package app.musicplayer.ui;

import android.graphics.Bitmap;
import android.util.Log;

import remote.MusicServiceHolder;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.fragment.MiniPlayerFragment;

public final class MiniPlayerArtUpdater implements Runnable {
    /**
     * Selects the switch branch in run; 0, 1 and every other value are handled.
     */
    public final int kind;
    public final MiniPlayerFragment fragment;

    public MiniPlayerArtUpdater(MiniPlayerFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // Any exception from looking up the current song or extracting its art is
                    // caught below.
                    Bitmap extractAlbumArt = MiniPlayerFragment.extractAlbumArt(fragment, MusicServiceHolder.getCurrentSong().data);
                    if (extractAlbumArt != null) {
                        fragment.binding.albumArt.setImageBitmap(extractAlbumArt);
                        return;
                    } else {
                        // With no art, the placeholder replaces whatever image the view held
                        // before.
                        fragment.binding.albumArt.setImageResource(2131231131);
                        return;
                    }
                } catch (Exception e) {
                    // Only the message is logged, and the placeholder is set, so run does not
                    // propagate the failure.
                    Log.e("musicmainaccc", "-mini--exc--" + e.getMessage());
                    fragment.binding.albumArt.setImageResource(2131231131);
                    return;
                }
            case 1:
                try {
                    // Same steps as branch 0.
                    Bitmap extractAlbumArt = MiniPlayerFragment.extractAlbumArt(fragment, MusicServiceHolder.getCurrentSong().data);
                    if (extractAlbumArt != null) {
                        fragment.binding.albumArt.setImageBitmap(extractAlbumArt);
                        return;
                    } else {
                        fragment.binding.albumArt.setImageResource(2131231131);
                        return;
                    }
                } catch (Exception e) {
                    Log.e("musicmainaccc", "-mini--exc--" + e.getMessage());
                    fragment.binding.albumArt.setImageResource(2131231131);
                    return;
                }
            default:
                try {
                    // Same steps again for every other kind.
                    Bitmap extractAlbumArt = MiniPlayerFragment.extractAlbumArt(fragment, MusicServiceHolder.getCurrentSong().data);
                    if (extractAlbumArt != null) {
                        fragment.binding.albumArt.setImageBitmap(extractAlbumArt);
                        return;
                    } else {
                        fragment.binding.albumArt.setImageResource(2131231131);
                        return;
                    }
                } catch (Exception e) {
                    Log.e("musicmainaccc", "-mini--exc--" + e.getMessage());
                    fragment.binding.albumArt.setImageResource(2131231131);
                    return;
                }
        }
    }
}
