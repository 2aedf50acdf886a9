/*
 * One RecyclerView adapter observer is shared by several screens, and its mode picks both the
 * target's type and the reaction. Modes 0 to 3 react only to a full onChanged: mode 0 closes an
 * album screen whose list became empty, modes 1 and 2 toggle the genre or playlist empty view, and
 * mode 3 refreshes a fragment's empty message. Any other mode treats the target as a
 * DataChangedCallback that onChanged invokes; in mode 4 every range callback invokes it too, while
 * range events do nothing in the remaining modes.
 */
package app.playback.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import events.DataChangedCallback;
import app.musicplayer.ui.BaseRecyclerFragment;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.AlbumDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.GenreDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.PlaylistDetailActivity;

public final class DataChangeObserver extends RecyclerView.AdapterDataObserver {
    public final int mode;
    /**
     * The target is cast to a different type per mode, so mode and target must be paired as
     * onChanged expects or the cast throws ClassCastException.
     */
    public final Object target;

    public DataChangeObserver(Object obj, int i) {
        super();
        this.mode = i;
        this.target = obj;
    }

    public final void onChanged() {
        switch (this.mode) {
            case 0:
                AlbumDetailActivity albumActivity = (AlbumDetailActivity) this.target;
                // An album with no items left, e.g. after its last entry is removed, ends the
                // screen instead of showing an empty page.
                if (albumActivity.adapter.items.size() == 0) {
                    albumActivity.finish();
                    return;
                }
                return;
            case 1:
                final GenreDetailActivity genreActivity = (GenreDetailActivity) this.target;
                // The empty view shows only when the adapter has no items.
                genreActivity.binding.emptyView.setVisibility(genreActivity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                return;
            case 2:
                PlaylistDetailActivity playlistDetailActivity = (PlaylistDetailActivity) this.target;
                playlistDetailActivity.binding.emptyView.setVisibility(playlistDetailActivity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                return;
            case 3:
                BaseRecyclerFragment fragment = (BaseRecyclerFragment) this.target;
                // When the fragment has no empty text view, nothing is updated.
                if (fragment.emptyText != null) {
                    fragment.emptyText.setText(fragment.getEmptyMessage());
                    View view = fragment.emptyText;
                    RecyclerView.Adapter adapter = fragment.adapter;
                    // A missing adapter counts as empty, so the message also shows before any
                    // adapter is set.
                    view.setVisibility((adapter == null || adapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            // Every mode outside 0 to 3, including 4 and negative values, reaches this branch.
            default:
                ((DataChangedCallback) this.target).invoke();
                return;
        }
    }

    public void onItemRangeChanged(final int i, int i2) {
        switch (this.mode) {
            case 4:
                ((DataChangedCallback) this.target).invoke();
                return;
            default:
                return;
        }
    }

    public void onItemRangeInserted(final int i, int i2) {
        switch (this.mode) {
            case 4:
                ((DataChangedCallback) this.target).invoke();
                return;
            default:
                return;
        }
    }

    public void onItemRangeMoved(final int i, final int i2, int i3) {
        switch (this.mode) {
            case 4:
                ((DataChangedCallback) this.target).invoke();
                return;
            default:
                return;
        }
    }

    public void onItemRangeRemoved(final int i, int i2) {
        switch (this.mode) {
            case 4:
                ((DataChangedCallback) this.target).invoke();
                return;
            default:
                return;
        }
    }

    /**
     * Mode 4 ignores the payload; other modes go to the base implementation, which forwards to the
     * two-argument form, where they do nothing.
     */
    public void onItemRangeChanged(int i, int i2, Object obj) {
        switch (this.mode) {
            case 4:
                // The two-argument overload invokes the callback in mode 4, once per event.
                onItemRangeChanged(i, i2);
                return;
            default:
                super.onItemRangeChanged(i, i2, obj);
                return;
        }
    }
}
