package adapters;

import android.provider.MediaStore;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.PlaylistDetailActivity;

/**
 * Callback of the draggable playlist adapter, chosen by kind. 1: a song moved in the playlist
 * screen; the move is written to the MediaStore playlist shown there.
 */
public final class DispatchAdapter {
    public final Object target;
    public final int kind;

    public DispatchAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onMoveItem(int fromPosition, int toPosition) {
        switch (kind) {
            case 1:
            default:
                PlaylistDetailActivity activity = (PlaylistDetailActivity) target;
                MediaStore.Audio.Playlists.Members.moveItem(activity.getContentResolver(), activity.playlist.id, fromPosition, toPosition);
                return;
        }
    }
}
