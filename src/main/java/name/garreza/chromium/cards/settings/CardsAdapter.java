/*
 * RecyclerView adapter that binds each card to a row with its name and an enable switch, writing
 * switch changes straight into the card item. A touch-down anywhere on a row asks the registered
 * drag listener to start dragging that row's holder.
 */
package name.garreza.chromium.cards.settings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import name.garreza.chromium.ntp.RocketNewTabPageListItem;

import org.chromium.chrome.R;

public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RocketNewTabPageListItem> cards;
    /**
     * May stay null, in which case touches start no drag.
     */
    private DragInitiatedListener dragListener;

    interface DragInitiatedListener {
        void onDragInitiated(RecyclerView.ViewHolder holder);
    }
    public CardsAdapter(List<RocketNewTabPageListItem> cards) {
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_settings_list_item, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CardHolder h = (CardHolder) holder;
        final RocketNewTabPageListItem item = cards.get(position);
        h.nameView.setText(item.getFriendlyNameStringId());
        // The old listener is removed first so that setting the checked state of a recycled row
        // does not write into the item the row was previously bound to.
        h.switchView.setOnCheckedChangeListener(null);
        h.switchView.setChecked(item.isEnabled());
        h.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the item in memory changes here; CardSettingsActivity saves the list in
                // onStop.
                item.setEnabled(isChecked);
            }
        });
        h.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (dragListener != null) {
                            dragListener.onDragInitiated(holder);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after the drag request.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void setOnDragInitiatedListener(DragInitiatedListener l) {
        dragListener = l;
    }

    /**
     * Looks up both child views once per holder so that binding only sets values.
     */
    private static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final SwitchCompat switchView;
        public CardHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.card_text_name);
            switchView = (SwitchCompat) itemView.findViewById(R.id.card_switch);
        }
    }
}
