package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DispatchClickListener;

/**
 * Base of the playlist adapter in the player's drawer. Each row click goes to
 * DispatchClickListener's playlist case, which plays the row and then calls
 * highlighter.highlight(position, true): the view closes its drawer (position is the drawer's
 * gravity).
 */
public abstract class BasePlaylistAdapter extends RecyclerView.Adapter {
    public RecyclerView recyclerView;
    public TextureVideoView highlighter;
    public int position;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.itemView.setOnClickListener(new DispatchClickListener(this, 7));
    }
}
