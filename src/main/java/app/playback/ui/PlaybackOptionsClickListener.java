/*
 * Toggles shuffle in mode 0 and cycles repeat in any other mode on the music player screen,
 * updating the tapped icon's image and tint and showing a toast for the new state. Shuffle reads
 * the service's shuffleMode, treating an unbound service as 0, and flips between 0 and 1. Repeat
 * steps from 0 to 1, from 1 to 2 and from 2 back to 0, and changes nothing, not even the icon,
 * when no service is bound.
 */
package app.playback.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

public final class PlaybackOptionsClickListener implements View.OnClickListener {
    public final int mode;
    public final MusicPlayerActivity activity;
    public final ImageView icon;

    public PlaybackOptionsClickListener(MusicPlayerActivity activity, ImageView icon, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.icon = icon;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MusicService service = MusicServiceHolder.service;
                // With no service the value is 0, so the icon and toast still switch to the on
                // state although no mode is stored.
                int value = service != null ? service.shuffleMode : 0;
                if (value == 0) {
                    if (service != null) {
                        service.setShuffleMode(1);
                    }
                    icon.setImageResource(2131231092);
                    icon.setColorFilter(activity.getResources().getColor(2131100779));
                    Toast.makeText(activity, activity.getString(2131951995), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any nonzero value, not just 1, turns shuffle off.
                if (service != null) {
                    service.setShuffleMode(0);
                }
                icon.setImageResource(2131231092);
                icon.setColorFilter(activity.getResources().getColor(2131100790));
                Toast.makeText(activity, activity.getString(2131951996), Toast.LENGTH_SHORT).show();
                return;
            default:
                // Each branch reads getRepeatMode again and requires a bound service; e.g. mode 1
                // becomes 2 with its own icon and message.
                int repeatMode = MusicServiceHolder.getRepeatMode();
                if (repeatMode == 0) {
                    if (MusicServiceHolder.service != null) {
                        icon.setImageResource(2131231067);
                        icon.setColorFilter(activity.getResources().getColor(2131100779));
                        Toast.makeText(activity, activity.getString(2131951655), Toast.LENGTH_SHORT).show();
                        MusicServiceHolder.service.setRepeatMode(1);
                        return;
                    }
                    return;
                }
                if (MusicServiceHolder.getRepeatMode() == 1) {
                    if (MusicServiceHolder.service != null) {
                        icon.setImageResource(2131231017);
                        icon.setColorFilter(activity.getResources().getColor(2131100779));
                        Toast.makeText(activity, activity.getString(2131952023), Toast.LENGTH_SHORT).show();
                        MusicServiceHolder.service.setRepeatMode(2);
                        return;
                    }
                    return;
                }
                // Reached for mode 2 or any value outside 0 to 2; only 2 with a bound service
                // wraps back to 0, and anything else leaves the state unchanged.
                if (MusicServiceHolder.getRepeatMode() != 2 || MusicServiceHolder.service == null) {
                    return;
                }
                icon.setImageResource(2131231066);
                icon.setColorFilter(activity.getResources().getColor(2131100790));
                Toast.makeText(activity, activity.getString(2131951994), Toast.LENGTH_SHORT).show();
                MusicServiceHolder.service.setRepeatMode(0);
                return;
        }
    }
}
