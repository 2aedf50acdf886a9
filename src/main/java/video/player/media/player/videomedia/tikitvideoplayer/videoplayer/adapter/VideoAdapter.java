/*
 * Binds VideoInfo rows into either list or grid layouts, choosing one for all its rows from
 * viewMode. A constructor is used for each kind of owner, a fragment or an activity, and each
 * stores the matching click callback. Each holder gets its click handler once, when it is created.
 * Binding then only loads the thumbnail from the file path and fills the title and details.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks.LanguageOrMenuClickListener;
import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * Video rows of the videos tab, the history tab and SubVideoActivity: list rows (viewMode 0) or
 * two-column grid cells (any other mode), each with thumbnail, title, details and a menu button.
 * A tap hands the row position to the listener (ItemSelectionCallback or ItemClickCallback).
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    public final Object owner;
    public final int viewMode;
    public final AppCompatActivity context;
    /**
     * An untyped list whose items must all be VideoInfo, since binding casts each one.
     */
    public final ArrayList items;
    /**
     * Holds whichever callback the chosen constructor took; the row click tests its type.
     */
    public final Object listener;

    public VideoAdapter(Fragment owner, int viewMode, AppCompatActivity activity, ArrayList items, ItemSelectionCallback listener) {
        this.owner = owner;
        this.viewMode = viewMode;
        this.context = activity;
        this.items = items;
        this.listener = listener;
    }

    public VideoAdapter(AppCompatActivity activity, int viewMode, ArrayList items, ItemClickCallback listener) {
        this.owner = activity;
        this.viewMode = viewMode;
        this.context = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only mode 0 gives list rows; every other value gives grid cells.
        int layout = viewMode == 0 ? R.layout.item_video_list : R.layout.item_video_grid;
        VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        holder.thumbView = holder.itemView.findViewById(R.id.ic_thumbnail);
        holder.infoView = holder.itemView.findViewById(R.id.video_details);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so it stays right after moves. A
            // row that was removed or is still pending reports NO_POSITION and its tap is ignored.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Any listener that is not an ItemSelectionCallback is cast to ItemClickCallback.
            if (listener instanceof ItemSelectionCallback) {
                ((ItemSelectionCallback) listener).onItemClick(position);
            } else {
                ((ItemClickCallback) listener).onItemClick(position);
            }
        });
        holder.itemView.findViewById(R.id.menu_button).setOnClickListener(new LanguageOrMenuClickListener(2, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoInfo video = (VideoInfo) items.get(position);
        // Glide loads the thumbnail straight from the video's file path into the row's image view.
        Glide.with(context).load(video.path).into(holder.thumbView);
        ((TextView) holder.itemView.findViewById(R.id.video_title)).setText(video.title);
        holder.infoView.setText(video.details);
    }
}
