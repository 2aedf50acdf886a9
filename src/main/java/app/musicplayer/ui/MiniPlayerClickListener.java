/*
 * Click handler for the mini player, with kind choosing the action: 0 opens MusicPlayerActivity, 1
 * skips to the next song, and any other value goes to the previous song. After a skip in either
 * direction, it reloads the album art of the current song. When no art is found or extraction
 * fails, it shows a placeholder instead.
 */
package app.musicplayer.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import remote.MusicServiceHolder;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.fragment.MiniPlayerFragment;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

public final class MiniPlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final MiniPlayerFragment fragment;

    public MiniPlayerClickListener(MiniPlayerFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Starts the full player screen with an explicit intent built from the host
                // activity.
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, MusicPlayerActivity.class));
                return;
            case 1:
                MusicService musicService = MusicServiceHolder.service;
                if (musicService != null) {
                    // getNextPosition(true) supplies the index that playSongAt plays; with no
                    // service bound the skip is left out, but the art is still refreshed.
                    musicService.playSongAt(musicService.getNextPosition(true));
                }
                try {
                    // Runs after the skip, so the art is taken from the song that is current by
                    // then.
                    Bitmap extractAlbumArt = MiniPlayerFragment.extractAlbumArt(fragment, MusicServiceHolder.getCurrentSong().data);
                    if (extractAlbumArt != null) {
                        fragment.binding.albumArt.setImageBitmap(extractAlbumArt);
                        return;
                    } else {
                        fragment.binding.albumArt.setImageResource(2131231131);
                        return;
                    }
                } catch (Exception e) {
                    // Any failure in the lookup or decode is logged, and the placeholder is shown
                    // instead.
                    Log.e("musicmainaccc", "-mini--exc--" + e.getMessage());
                    fragment.binding.albumArt.setImageResource(2131231131);
                    return;
                }
            default:
                MusicService musicService2 = MusicServiceHolder.service;
                if (musicService2 != null) {
                    // The previous-song path matches the next-song path except for this service
                    // call.
                    musicService2.playPreviousSong();
                }
                try {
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
