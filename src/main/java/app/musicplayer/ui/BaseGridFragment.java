package app.musicplayer.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A library tab laid out in columns: the subclass picks the item layout and the span count.
 */
public abstract class BaseGridFragment<A extends RecyclerView.Adapter, LM extends RecyclerView.LayoutManager>
        extends BaseRecyclerFragment<A, LM> {
    public int itemLayoutRes;
    public int spanCount;
    public View contentView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        contentView = view;
        super.onViewCreated(view, savedInstanceState);
    }
}
