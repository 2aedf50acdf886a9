package completion;

import android.database.DataSetObserver;

import java.util.ArrayList;

import adapters.ItemListAdapter;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.ArtistDetailActivity;

/**
 * Runnable posted once a screen is laid out, by kind. 4: the artist screen's header lists the
 * artist's albums; they follow the song list each time it changes.
 */
public final class AdCompletionCallback implements Runnable {
    public final Object target;
    public final int kind;

    public AdCompletionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
            default:
                final ArtistDetailActivity activity = (ArtistDetailActivity) target;
                final ItemListAdapter albums = new ItemListAdapter(activity, new ArrayList(activity.artistData.albums), activity);
                activity.recyclerView.setAdapter(albums);
                activity.adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        albums.dataSet = activity.artistData.albums;
                        albums.notifyDataSetChanged();
                    }
                });
                return;
        }
    }
}
