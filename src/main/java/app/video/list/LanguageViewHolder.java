/*
 * Holds the four views of one language row, looked up by id, and listens for taps on the whole
 * row. A tap clears the selected flag on every item in the adapter's list, sets it on the tapped
 * position and redraws the list.
 */
package app.video.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.adapters.LanguageListAdapter;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;

/**
 * Binds a language row, and a tap on it selects that row exclusively.
 */
public final class LanguageViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

    public final TextView titleView;
    public final RadioButton radioButton;
    public final ImageView thumbnailView;
    public final ImageView iconView;
    public final LanguageListAdapter adapter;

    public LanguageViewHolder(LanguageListAdapter languageListAdapter, View view) {
        super(view);
        adapter = languageListAdapter;
        titleView = (TextView) view.findViewById(R.id.title);
        radioButton = (RadioButton) view.findViewById(R.id.radio_btn);
        thumbnailView = (ImageView) view.findViewById(R.id.ic_thumbnail);
        iconView = (ImageView) view.findViewById(R.id.ic_folder);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        LanguageListAdapter ladapter = adapter;
        // A row with no adapter position (NO_POSITION, -1) leaves the selection as it is.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        try {
            // The holder edits the adapter's list directly, and every element must be a
            // LanguageItem or the cast throws.
            ArrayList arraylist = ladapter.items;
            int size = arraylist.size();
            // Clearing all flags before setting one leaves exactly one item selected. If the later
            // lookup throws, the catch leaves every item cleared and the list is not redrawn.
            for (int j = 0; j < size; j++) {
                ((LanguageItem) arraylist.get(j)).selected = false;
            }

            ((LanguageItem) ladapter.items.get(getAdapterPosition())).selected = true;
            // Rebinds every row so the previously checked radio button redraws unchecked.
            ladapter.notifyDataSetChanged();
        } catch (Exception exception) {
            // errors while updating the selection are ignored
        }
    }
}
