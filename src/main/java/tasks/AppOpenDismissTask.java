package tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.config.AdConfig;
import app.playback.ui.MusicPlayerActionListener;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.IntroActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.LanguageSelectActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.PermissionActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

/**
 * Switch-style task: mode says what target is and what runs. 4: LanguageSelectActivity after a
 * language was applied.
 */
public final class AppOpenDismissTask implements Runnable {
    public final Object target;
    public final int mode;

    public AppOpenDismissTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 4: {
                // Opened from settings it just returns there; else the permission screen while the
                // media permission is missing, then the intro (as PermissionActivity.openNextScreen
                // decides) or the home screen.
                LanguageSelectActivity activity = (LanguageSelectActivity) this.target;
                if (!activity.isFromSetting) {
                    String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? activity.mediaPermissions[0] : activity.storagePermissions[0];
                    Class next;
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        next = PermissionActivity.class;
                    } else if (AdConfig.introEnabled && 5 != AdConfig.introMode) {
                        next = IntroActivity.class;
                    } else {
                        next = StartActivity.class;
                    }
                    activity.startActivity(new Intent(activity, next));
                }
                activity.finish();
                return;
            }
            case 6:
            case 7:
            case 8: {
                // The now-playing screen's album art, 800 ms after it opened (6) or after previous
                // (7) / next (8): the song's embedded picture, else the default art.
                MusicPlayerActivity player = mode == 6 ? (MusicPlayerActivity) this.target : ((MusicPlayerActionListener) this.target).activity;
                Bitmap art = null;
                try {
                    art = MusicPlayerActivity.loadEmbeddedArt(player, MusicServiceHolder.getCurrentSong().data);
                } catch (Exception e) {
                }
                if (art != null) {
                    player.albumArtView.setImageBitmap(art);
                } else {
                    player.albumArtView.setImageResource(2131231131);
                }
                return;
            }
            case 15:
                // The video player's rotation-lock button hides 2.5 s after it was shown.
                ((video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity) this.target).setCoverVisibility(false);
                return;
            default:
                return;
        }
    }
}
