package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.player.media.player.videomedia.tikitvideoplayer.R;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * Views of the genre screen (layout activity_genre_detail) that GenreDetailActivity keeps. The
 * shuffle button is one of the icons the screen requires, so it is looked up in the root.
 */
public final class GenreDetailBinding {
    public final LinearLayout root;
    public final TextView emptyView;
    public final ImageView backButton;
    public final FastScrollRecyclerView recyclerView;
    public final FrameLayout toolbar;
    public final ImageView actionButton;
    public final RelativeLayout headerLayout;
    public final TextView countText;
    public final TextView nameText;

    public GenreDetailBinding(LinearLayout root, TextView emptyView, ImageView backButton, FastScrollRecyclerView recyclerView,
            FrameLayout toolbar, RelativeLayout headerLayout, TextView countText, TextView nameText) {
        this.root = root;
        this.emptyView = emptyView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.actionButton = root.findViewById(R.id.shuffle_button);
        this.headerLayout = headerLayout;
        this.countText = countText;
        this.nameText = nameText;
    }
}
