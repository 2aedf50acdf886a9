/*
 * A library page that lists ItemListAdapter rows in a vertical list. The adapter is built against
 * the parent LibraryTabsFragment and its MainActivity, and data is replaced by assigning dataSet
 * and notifying the adapter. Loading runs under loader id 9.
 */
package app.musicplayer.ui;

import adapters.ItemListAdapter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.ItemsCallback;
import loading.DataLoader;

import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;

public class LinearRecyclerFragment extends BaseRecyclerFragment<ItemListAdapter, LinearLayoutManager> implements ItemsCallback {
    @Override
    public final RecyclerView.Adapter createAdapter() {
        RecyclerView.Adapter currentAdapter = this.adapter;
        // Keeps the existing dataSet when the adapter is rebuilt, and starts with an empty list on
        // first creation.
        List arrayList = currentAdapter == null ? new ArrayList() : ((ItemListAdapter) currentAdapter).dataSet;
        return new ItemListAdapter((MainActivity) ((LibraryTabsFragment) getParentFragment()).getActivity(), arrayList, (LibraryTabsFragment) getParentFragment());
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        getActivity();
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public final int getTitleRes() {
        return 2131952008;
    }

    @Override
    public final void clearItems() {
        ItemListAdapter itemListAdapter = this.adapter;
        // dataSet is replaced rather than cleared in place, and notifyDataSetChanged redraws every
        // row because no finer change is reported.
        itemListAdapter.dataSet = new ArrayList();
        itemListAdapter.notifyDataSetChanged();
    }

    @Override
    public final DataLoader createLoader(Bundle bundle) {
        return new LibraryLoader(getActivity(), 3);
    }

    @Override
    public final void setItems(Object obj) {
        ItemListAdapter itemListAdapter = this.adapter;
        // The object is cast to List without a check, so any other type throws ClassCastException
        // here.
        itemListAdapter.dataSet = (List) obj;
        itemListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Id 9 is shared with startLoader: initLoader keeps an existing loader, while
        // restartLoader replaces it to force a reload.
        getLoaderManager().initLoader(9, null, this);
    }

    @Override
    public final void startLoader() {
        getLoaderManager().restartLoader(9, null, this);
    }
}
