/*
 * Holds the CheckedTextView of one option row and sends its clicks to the owning
 * TrackOptionAdapter, which finds the row from the tag set during binding.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;

public final class TrackOptionHolder extends RecyclerView.ViewHolder {
    public final CheckedTextView checkedText;

    public TrackOptionHolder(final TrackOptionAdapter adapter, View view) {
        super(view);
        CheckedTextView checkedTextView = view.findViewById(R.id.exo_text_option);
        this.checkedText = checkedTextView;
        checkedTextView.setOnClickListener(adapter);
    }
}
