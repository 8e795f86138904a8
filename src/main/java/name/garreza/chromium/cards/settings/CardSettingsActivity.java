/*
 * Screen that lists the user-managed new tab page cards and lets the user toggle and drag to
 * reorder them. It takes the full card list from CardsSettingsManager, filters it into the
 * adapter's list, and on each drag step swaps the entries in both lists, updates their sorting
 * orders and saves; it saves once more on stop.
 */
package name.garreza.chromium.cards.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import name.garreza.chromium.ntp.RocketNewTabPageListItem;

import org.chromium.chrome.R;

public class CardSettingsActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, CardSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards_settings);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.cars_settings_recycler_view);
        recyclerView.addItemDecoration(
          new DivideritemDecoration(
          ResourcesCompat.getDrawable(getResources(), android.R.drawable.divider_horizontal_bright, null)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        final List<RocketNewTabPageListItem> ntpCards =
          CardsSettingsManager.getInstance(this).getNtpCards();

        // Only cards managed by the user are shown, so adapter positions are not indices into
        // ntpCards and have to be mapped back on every move.
        final List<RocketNewTabPageListItem> list = new ArrayList<>();
        for (RocketNewTabPageListItem item : ntpCards) {
          if (item.isManagedByUser()) {
            list.add(item);
          }
        }

        final CardsAdapter adapter = new CardsAdapter(list);

        recyclerView.setAdapter(adapter);

        // The move callback reaches the activity only through this weak reference and ignores
        // moves once it has been collected.
        final WeakReference<CardSettingsActivity> reference =
          new WeakReference<>(this);

        final ItemTouchCallback callback = new ItemTouchCallback(new ItemTouchCallback.MoveListener() {
          @Override
          public void onItemMove(int fromPosition, int toPosition) {
            CardSettingsActivity activity = reference.get();
            if (activity != null) {
              // Example: ntpCards [A, B, C, D] with B unmanaged gives list [A, C, D]; moving 0 to
              // 1 finds A at 0 and C at 2, yields list [C, A, D] and ntpCards [C, B, A, D], and
              // sets A's order to 2 and C's to 0.
              RocketNewTabPageListItem first = list.get(fromPosition);
              RocketNewTabPageListItem second = list.get(toPosition);
              // Both indices are read before ntpCards is swapped, since indexOf afterwards would
              // return the exchanged positions.
              int firstOrigin = ntpCards.indexOf(first);
              int secondOrigin = ntpCards.indexOf(second);
              Collections.swap(list, fromPosition, toPosition);
              Collections.swap(ntpCards, firstOrigin, secondOrigin);
              first.setSortingOrder(secondOrigin);
              second.setSortingOrder(firstOrigin);
              adapter.notifyItemMoved(fromPosition, toPosition);
              // Saves after every single step of a drag; onStop saves again, which also covers
              // changes made with the switches.
              CardsSettingsManager.getInstance(activity).saveNtpCardsList();
            }
          }
        });

        final ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        adapter.setOnDragInitiatedListener(new CardsAdapter.DragInitiatedListener() {
          @Override
          public void onDragInitiated(RecyclerView.ViewHolder viewHolder) {
            touchHelper.startDrag(viewHolder);
          }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        CardsSettingsManager.getInstance(this).saveNtpCardsList();
    }
}
