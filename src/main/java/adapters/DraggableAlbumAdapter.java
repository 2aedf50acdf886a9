/*
 * Adds drag-to-reorder to AlbumAdapter through the advrecyclerview DraggableItemAdapter contract.
 * Any row can be dragged and dropped anywhere. Each move reorders the shared items list in place,
 * then passes the same from and to positions to the callback when one is set.
 */
package adapters;

import androidx.appcompat.app.AppCompatActivity;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.List;

/**
 * Playlist songs that can be dragged (long press) into a new order; every move is handed to the
 * callback, which keeps it in MediaStore.
 */
public class DraggableAlbumAdapter extends AlbumAdapter implements DraggableItemAdapter<AlbumAdapter.SongHolder> {
    /**
     * Set after construction; while it is null, moves only change the local list.
     */
    public DispatchAdapter callback;

    public DraggableAlbumAdapter(AppCompatActivity activity, List items, Object cabHolder, boolean usePalette, Object unused, int mode) {
        super(activity, items, cabHolder, usePalette, unused, mode);
    }

    @Override
    public boolean onCheckCanStartDrag(SongHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(SongHolder holder, int position) {
        // Returning null sets no range limit, so a row can travel over the whole list.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A drop at the start position changes nothing and is not passed on.
        if (fromPosition == toPosition) {
            return;
        }
        // Remove then insert: moving from 1 to 3 turns [a,b,c,d] into [a,c,d,b]. The items list
        // must support add and remove.
        items.add(toPosition, items.remove(fromPosition));
        if (callback != null) {
            callback.onMoveItem(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // A full redraw at the start and end of each drag rebinds every visible row.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }
}
