/*
 * Reads "kind" from the required arguments on every call, so the fragment must be created with
 * that argument or requireArguments throws. The loader id 6 + kind is shared by initLoader and
 * restartLoader. Each result replaces the adapter's whole list.
 */
package app.musicplayer.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.ItemListAdapter;
import items.ItemsCallback;
import loading.DataLoader;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * The albums, artists and genres tabs: argument "kind" 0, 1 or 2 picks the LibraryLoader kind and
 * its own loader id (6, 7, 8).
 */
public class CategoryListFragment extends BaseRecyclerFragment<ItemListAdapter, LinearLayoutManager> implements ItemsCallback {

    public final int getKind() {
        return requireArguments().getInt("kind");
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new ItemListAdapter((AppCompatActivity) getActivity(), new ArrayList(), getParentFragment());
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public final int getTitleRes() {
        // Any kind other than 0 or 1, such as 2, falls through to the genres title.
        return getKind() == 0 ? R.string.albums : getKind() == 1 ? R.string.artists : R.string.genres;
    }

    @Override
    public final void clearItems() {
        setItems(new ArrayList());
    }

    @Override
    public final DataLoader createLoader(Bundle bundle) {
        return new LibraryLoader(getActivity(), getKind());
    }

    @Override
    public final void setItems(Object obj) {
        // Unchecked cast to List, then a full refresh with no diffing.
        adapter.dataSet = (List) obj;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // For example, kind 2 gives loader id 8. initLoader reuses a live loader with that id,
        // while startLoader's restartLoader discards it and loads again.
        getLoaderManager().initLoader(6 + getKind(), null, this);
    }

    @Override
    public final void startLoader() {
        getLoaderManager().restartLoader(6 + getKind(), null, this);
    }
}
