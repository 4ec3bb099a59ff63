/*
 * Callbacks for a row swiped away and for a row dragged onto another row's position.
 */
package video.player.bestvideostreamer.ui.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchListener {

    void onItemSwiped(RecyclerView.ViewHolder viewHolder);

    void onItemMoved(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);
}
