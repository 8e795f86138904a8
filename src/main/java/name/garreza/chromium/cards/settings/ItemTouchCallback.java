/*
 * Lets rows be dragged only up or down, with swiping off, and passes each step of a drag to its
 * MoveListener as the two adapter positions.
 */
package name.garreza.chromium.cards.settings;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets rows be dragged up and down and reports each move to its listener.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public interface MoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    private final MoveListener listener;

    public ItemTouchCallback(MoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was made, so the listener is expected to
        // move the item in its adapter for the rows to match.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
