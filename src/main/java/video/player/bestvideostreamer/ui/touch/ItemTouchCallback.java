/*
 * Decides which rows a touch helper may drag or swipe, and passes finished moves and swipes to an
 * ItemTouchListener. Video rows can be long-pressed and dragged up or down, or swiped left. Ad and
 * empty rows get no movement at all.
 */
package video.player.bestvideostreamer.ui.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import video.player.bestvideostreamer.ui.viewholder.EmptyViewHolder;
import video.player.bestvideostreamer.ui.viewholder.NativeAdViewHolder;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchListener listener;

    public ItemTouchCallback(ItemTouchListener listener) {

        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Ad and empty-list rows can be neither dragged nor swiped
        if (viewHolder instanceof NativeAdViewHolder || viewHolder instanceof EmptyViewHolder) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        if (listener != null) {
            listener.onItemMoved(viewHolder, target);
            // Returning true tells ItemTouchHelper that the item now sits at the target's
            // position. With no listener, false leaves the item in place.
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        if (listener != null) {
            listener.onItemSwiped(viewHolder);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {

        // Drags start on a long press anywhere on the row, with no separate drag handle.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {

        return true;
    }
}
