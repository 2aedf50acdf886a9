/*
 * Row holder for a folder entry. MediaAdapter.onCreateViewHolder assigns titleView and countView
 * right after construction, so both are null until then.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public TextView countView;
    public TextView titleView;

    public FolderViewHolder(View view) {
        super(view);
    }
}
