/*
 * onCreateView inflates the tab layout and looks up the list and the empty text. onViewCreated
 * then asks the subclass for a layout manager and an adapter and attaches both. A media-store
 * change goes straight to the subclass's startLoader, which reloads the data.
 */
package app.musicplayer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ui.DataChangeObserver;
import loaders.LoaderCallbacks;
import loading.DataLoader;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * A library tab: a RecyclerView fed by one loader, with a text shown while it is empty. The
 * subclass makes the adapter, the layout manager and the loader, and reloads on media-store
 * changes.
 */
public abstract class BaseRecyclerFragment<A extends RecyclerView.Adapter, LM extends RecyclerView.LayoutManager>
        extends BaseFragment implements LoaderCallbacks {
    public A adapter;
    public LM layoutManager;
    public RecyclerView recyclerView;
    public TextView emptyText;

    public abstract RecyclerView.Adapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract int getTitleRes();

    @Override
    public abstract DataLoader createLoader(Bundle bundle);

    @Override
    public abstract void setItems(Object obj);

    @Override
    public abstract void clearItems();

    public abstract void startLoader();

    public int getEmptyMessage() {
        return R.string.empty_library;
    }

    public int getLayoutRes() {
        return R.layout.fragment_library_recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // A subclass that overrides getLayoutRes must keep the songs_recycler id. If it is
        // missing, recyclerView is null and onViewCreated fails at setLayoutManager.
        recyclerView = view.findViewById(R.id.songs_recycler);
        emptyText = view.findViewById(android.R.id.empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass factories return raw types, which are cast unchecked to A and LM. A wrong
        // type fails only when the field is later used as that type.
        layoutManager = (LM) createLayoutManager();
        adapter = (A) createAdapter();
        // The observer is registered before the adapter is handed to the RecyclerView, so it
        // already sees the adapter's first notifications.
        adapter.registerAdapterDataObserver(new DataChangeObserver(this, 3));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onMediaStoreChanged() {
        startLoader();
    }
}
