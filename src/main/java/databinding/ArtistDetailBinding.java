/*
 * Holds views of the artist screen that the caller has already looked up; the constructor only
 * assigns them, so no field is found or checked here. listView is stored as a plain View even
 * though an ObservableListView is required at construction. divider is any View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the artist screen (layout activity_artist_detail) that ArtistDetailActivity keeps.
 */
public final class ArtistDetailBinding {
    public final LinearLayout root;
    public final TextView albumCountText;
    public final TextView durationText;
    public final LinearLayout infoLayout;
    public final View divider;
    public final CircleImageView artistImage;
    public final ImageView backButton;
    /**
     * Callers must cast back to ObservableListView to use adapter or scroll methods; the
     * constructor guarantees that cast holds.
     */
    public final View listView;
    public final RelativeLayout toolbar;
    public final TextView songCountText;
    public final TextView nameText;

    /**
     * The argument order matches the field order; swapping two arguments of the same type, such as
     * the TextViews, compiles but binds the wrong views.
     */
    public ArtistDetailBinding(LinearLayout root, TextView albumCountText, TextView durationText, LinearLayout infoLayout, View divider,
            CircleImageView artistImage, ImageView backButton, ObservableListView listView, RelativeLayout toolbar,
            TextView songCountText, TextView nameText) {
        this.root = root;
        this.albumCountText = albumCountText;
        this.durationText = durationText;
        this.infoLayout = infoLayout;
        this.divider = divider;
        this.artistImage = artistImage;
        this.backButton = backButton;
        this.listView = listView;
        this.toolbar = toolbar;
        this.songCountText = songCountText;
        this.nameText = nameText;
    }
}
