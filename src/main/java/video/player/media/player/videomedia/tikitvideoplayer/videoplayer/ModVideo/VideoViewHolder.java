/*
 * Holds the views of one video row, which are found once when the holder is created so binding
 * reuses them instead of searching the row again.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView durationText;
    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView sizeText;
    public final ImageView badgeView;

    public VideoViewHolder(View view) {
        super(view);
        // Each field comes from a fixed id, and findViewById returns null when the row layout
        // lacks that id.
        this.thumbnail = view.findViewById(2131362175);
        this.titleText = view.findViewById(2131362590);
        this.durationText = view.findViewById(2131362646);
        this.sizeText = view.findViewById(2131362650);
        this.dateText = view.findViewById(2131362672);
        this.badgeView = view.findViewById(2131362192);
    }
}
