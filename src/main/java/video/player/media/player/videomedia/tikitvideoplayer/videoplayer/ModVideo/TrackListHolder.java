package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** One page of the track dialog: the list of one track type. */
public final class TrackListHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public TrackListHolder(View view) {
        super(view);
        this.recyclerView = (RecyclerView) view;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }
}
