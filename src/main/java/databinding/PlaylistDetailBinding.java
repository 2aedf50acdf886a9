/*
 * Inflates activity_playlist_detail and finds its views by id in the constructor. inflate is the
 * entry point; getRoot returns the view to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * Views of the playlist screen (layout activity_playlist_detail) that PlaylistDetailActivity keeps.
 */
public final class PlaylistDetailBinding {
    public final LinearLayout root;
    public final FastScrollRecyclerView recyclerView;
    public final View backButton;
    public final TextView titleText;
    public final View shuffleButton;
    public final TextView emptyView;

    /**
     * findViewById returns null for an id that is absent, so any field can be null; a view of a
     * different type than the field causes a ClassCastException.
     */
    public PlaylistDetailBinding(LinearLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.songs_recycler);
        this.backButton = root.findViewById(R.id.back_button);
        this.titleText = root.findViewById(R.id.detail_title_text);
        this.shuffleButton = root.findViewById(R.id.shuffle_button);
        // The empty-state text uses the framework id android.R.id.empty, not an app id.
        this.emptyView = root.findViewById(android.R.id.empty);
    }

    public static PlaylistDetailBinding inflate(LayoutInflater inflater) {
        // With no parent, layout_ attributes on the root are not applied until the root is
        // attached, for example as the activity's content view.
        return new PlaylistDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_playlist_detail, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
