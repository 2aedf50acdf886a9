/*
 * Plain holder for views of the album screen that were already found by the caller; the
 * constructor only stores them. recyclerView is declared as View although an
 * ObservableRecyclerView is passed in, so list calls need a cast back.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Views of the album screen (layout activity_album_detail) that AlbumDetailActivity keeps.
 */
public final class AlbumDetailBinding {
    public final LinearLayout root;
    public final TextView artistText;
    public final ImageView backButton;
    /**
     * Typed as View; cast to ObservableRecyclerView to set an adapter or listen to scrolling.
     */
    public final View recyclerView;
    public final RelativeLayout toolbar;
    public final TextView songCountText;
    public final TextView albumText;

    public AlbumDetailBinding(LinearLayout root, TextView artistText, ImageView backButton, ObservableRecyclerView recyclerView,
            RelativeLayout toolbar, TextView songCountText, TextView albumText) {
        this.root = root;
        this.artistText = artistText;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.songCountText = songCountText;
        this.albumText = albumText;
    }
}
