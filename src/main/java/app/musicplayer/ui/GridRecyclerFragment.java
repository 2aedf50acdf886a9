/*
 * A grid page of GenreAdapter items inside the library tabs. createAdapter builds the adapter
 * against the parent LibraryTabsFragment and its MainActivity, and createLayoutManager sets the
 * column count once. Whole lists are swapped into the adapter by setItems and clearItems, and
 * loading runs under loader id 11. The parent fragment must be a LibraryTabsFragment, because both
 * factory methods cast getParentFragment() to it.
 */
package app.musicplayer.ui;

import adapters.GenreAdapter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.ItemsCallback;
import loading.DataLoader;
import app.ActivityResultHandler;

import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.SettingsStore;

public class GridRecyclerFragment extends BaseGridFragment<GenreAdapter, GridLayoutManager> implements ItemsCallback {
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * registerForActivityResult requires; results go to an ActivityResultHandler bound to this
     * fragment.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultHandler(this, 17));

    @Override
    public final RecyclerView.Adapter createAdapter() {
        this.itemLayoutRes = 2131558517;
        View view = this.contentView;
        if (view != null) {
            // Padding is cleared so the grid reaches the edges of the content view; this is
            // skipped when that view does not exist yet.
            view.setPadding(0, 0, 0, 0);
        }
        ((SharedPreferences) SettingsStore.getInstance(getActivity()).prefs).getBoolean("song_colored_footers", true);
        RecyclerView.Adapter currentAdapter = this.adapter;
        // When an adapter already exists, its items are handed to the new one, so rebuilding keeps
        // the loaded list; on first creation the list starts empty.
        List arrayList = currentAdapter == null ? new ArrayList() : ((GenreAdapter) currentAdapter).items;
        return new GenreAdapter((MainActivity) ((LibraryTabsFragment) getParentFragment()).getActivity(), arrayList, (LibraryTabsFragment) getParentFragment(), true, this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        getActivity();
        // The span count is worked out only while it is 0, so a value already set is kept:
        // landscape (orientation 2) gives 2 columns, and any other orientation gives 1.
        if (this.spanCount == 0) {
            if (getResources().getConfiguration().orientation == 2) {
                this.spanCount = 2;
            } else {
                this.spanCount = 1;
            }
        }
        return new GridLayoutManager(getActivity(), this.spanCount);
    }

    @Override
    public final int getTitleRes() {
        return 2131952009;
    }

    @Override
    public final void clearItems() {
        // A new empty list is swapped in rather than the current list being cleared in place.
        this.adapter.swapDataSet(new ArrayList());
    }

    @Override
    public final DataLoader createLoader(Bundle bundle) {
        return new LibraryLoader(getActivity(), 4);
    }

    @Override
    public final void setItems(Object obj) {
        this.adapter.swapDataSet((List) obj);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // initLoader keeps an existing loader for id 11, and startLoader restarts that same id to
        // discard it and load again.
        getLoaderManager().initLoader(11, null, this);
    }

    @Override
    public final void startLoader() {
        getLoaderManager().restartLoader(11, null, this);
    }
}
