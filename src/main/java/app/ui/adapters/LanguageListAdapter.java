/*
 * Serves two layouts from one untyped list, chosen once by the final mode. With mode 0 items must
 * hold Video objects; with any other mode they must hold LanguageItem objects, or the casts in
 * onBindViewHolder throw ClassCastException. Language rows get a LanguageViewHolder that keeps a
 * reference to this adapter, so a tap can rewrite the selected flags in items and refresh the
 * list. Clip cells use a plain anonymous holder and look up their views on every bind.
 */
package app.ui.adapters;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks.LanguageOrMenuClickListener;

import app.video.list.LanguageItem;
import app.video.list.Video;
import app.video.list.LanguageViewHolder;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * Two lists by mode. 1: the language rows of LanguageSelectActivity (LanguageItem: flag id,
 * name, code, native name; a tap selects one row, see LanguageViewHolder). 0: the short-clip grid
 * of StartActivity (app.video.list.Video items).
 */
public final class LanguageListAdapter extends RecyclerView.Adapter {
    public final int mode;
    public AppCompatActivity activity;
    public ArrayList items;

    public LanguageListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        // A null list shows nothing, so items can be assigned after the adapter is attached.
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only mode 0 gets the clip layout; every other value, not just 1, falls through to
        // language rows.
        switch (this.mode) {
            case 0:
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_clip, parent, false)) { };
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
                return new LanguageViewHolder(this, view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                // Short-clip cell: a frame of the clip and its length; a tap plays it.
                Video video = (Video) items.get(position);
                // The thumbnail is loaded from the clip's file path. The next line divides
                // duration by 1000 before formatting it as seconds: 125000 gives 125, which shows
                // as 02:05.
                Glide.with(holder.itemView).load(video.originalPath).into((ImageView) holder.itemView.findViewById(R.id.clip_thumbnail));
                ((TextView) holder.itemView.findViewById(R.id.clip_duration)).setText(DateUtils.formatElapsedTime(video.duration / 1000));
                holder.itemView.setOnClickListener(new LanguageOrMenuClickListener(1, this, video));
                return;
            }
            default:
                LanguageViewHolder row = (LanguageViewHolder) holder;
                LanguageItem item = (LanguageItem) items.get(position);
                row.titleView.setText(item.name);
                row.thumbnailView.setImageResource(item.flagId);
                // Both states are written on every bind because holders are reused; a row recycled
                // from a selected item would otherwise stay checked.
                row.radioButton.setChecked(item.selected);
                // INVISIBLE rather than GONE keeps the icon's space, so row text does not shift
                // when the selection moves.
                row.iconView.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
                return;
        }
    }
}
