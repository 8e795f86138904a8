/*
 * Drives the card settings screen: it lists the user-managed new-tab-page cards with names and
 * switches, drag reordering is saved at once, switch changes are saved on stop, and the close
 * button finishes. Each test builds and sets up its own activity, and list is looked up from it
 * once. names turns cards into "key+order " runs, so the whole order and the sort values compare
 * as one string; a freshly built CardsSettingsManager shows what storage holds.
 */
package name.garreza.chromium.cards.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import name.garreza.chromium.ntp.RocketNewTabPageListItem;

import org.chromium.chrome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CardSettingsActivityTest {
    private final ActivityController<CardSettingsActivity> controller =
            Robolectric.buildActivity(CardSettingsActivity.class).setup();
    /**
     * Fields initialise in declaration order, so controller must come first for this lookup to
     * find the set-up view.
     */
    private final RecyclerView list = controller.get().findViewById(R.id.cars_settings_recycler_view);

    private String row(int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.card_text_name)).getText().toString();
    }

    private static String names(List<RocketNewTabPageListItem> cards) {
        StringBuilder b = new StringBuilder();
        for (RocketNewTabPageListItem c : cards) b.append(c.getKey()).append(c.getSortingOrder()).append(' ');
        return b.toString();
    }

    @Test
    public void listsUserManagedCardsInOrderWithNameAndSwitch() {
        // The search box card is in the full card list but gets no row.
        assertEquals(3, list.getChildCount());
        assertEquals("Most visited sites", row(0));
        assertEquals("Trending searches", row(1));
        assertEquals("News", row(2));
        assertTrue(((SwitchCompat) list.getChildAt(2).findViewById(R.id.card_switch)).isChecked());
    }

    @Test
    public void dragSwapsRowsInFullListAndSaves() {
        // Pressing on the first row and dragging down past the second swaps most visited and
        // trending searches; in the full list trending takes order 1, most visited 2, and the
        // search box keeps 0.
        touch(MotionEvent.ACTION_DOWN, 28);
        touch(MotionEvent.ACTION_MOVE, 60);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_UP, 100);
        String expected = "search_box0 search_buzz1 most_visited2 news3 ";
        // Both the shared instance and a new manager show the new order, so the drag was stored
        // without waiting for stop.
        assertEquals(expected, names(CardsSettingsManager.getInstance(controller.get()).getNtpCards()));
        assertEquals("Trending searches", row(0));
        assertEquals(expected, names(new CardsSettingsManager(controller.get()).getNtpCards()));
    }

    @Test
    public void switchSavedOnStopAndCloseFinishes() {
        list.getChildAt(0).findViewById(R.id.card_switch).performClick();
        // The click turns most visited off on screen, but storage still has it on until the
        // activity stops.
        assertTrue(new CardsSettingsManager(controller.get()).getNtpCards().get(1).isEnabled());
        controller.pause().stop();
        assertFalse(new CardsSettingsManager(controller.get()).getNtpCards().get(1).isEnabled());
        // The close button finishes the activity.
        controller.get().findViewById(R.id.close).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void rebindingARowLeavesItsFormerCardAlone() {
        // row 0 (most visited, on) is bound again to trending searches, just switched off:
        // most visited stays on
        list.getChildAt(1).findViewById(R.id.card_switch).performClick();
        // Row 0's holder is bound to position 1, so a switch listener from its earlier binding
        // must not write to most visited.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        controller.pause().stop();
        assertTrue(new CardsSettingsManager(controller.get()).getNtpCards().get(1).isEnabled());
    }

    /**
     * Each event is at x = 10 with times of 0; idling afterwards runs posted work before the next
     * event is sent.
     */
    private void touch(int action, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
