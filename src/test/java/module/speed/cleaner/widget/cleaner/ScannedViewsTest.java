/*
 * Checks the scanned item size view's size text, icon and visibility updates, and that the scanned
 * item decoration draws one divider rectangle under every list row. The divider check lays out a
 * RecyclerView of three fixed-height rows in the activity and reads its drawRect calls from the
 * shared RecordingCanvas.
 */
package module.speed.cleaner.widget.cleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import module.speed.cleaner.widget.CleanerWidgetsTest.RecordingCanvas;
import pribrowser.R;
import pribrowser.SizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ScannedViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void itemSizeViewShowsSizeAndIcons() {
        PrbDazzleScannedItemSizeView view = new PrbDazzleScannedItemSizeView(activity);
        TextView size = view.binding.sizeText;
        // With true the second size shows when it is nonzero, else the first: (100, 0) shows 100
        // and (100, 5000) shows 5000, while false shows 100 either way. Expected text comes from
        // SizeFormatter, so the formatting rules don't matter here.
        view.updateSizeText(true, 100, 0);
        assertEquals(SizeFormatter.formatSize(100), size.getText().toString());
        view.updateSizeText(true, 100, 5000);
        assertEquals(SizeFormatter.formatSize(5000), size.getText().toString());
        view.updateSizeText(false, 100, 5000);
        assertEquals(SizeFormatter.formatSize(100), size.getText().toString());

        // updateIcon(true) shows the completed drawable, showDefaultIcon the default one, and
        // setViewVisible(false) makes the icon GONE.
        view.updateIcon(true);
        assertEquals(R.drawable.ic_item_completed, shadowOf(view.binding.icon.getDrawable()).getCreatedFromResId());
        view.showDefaultIcon();
        assertEquals(R.drawable.ic_item_default, shadowOf(view.binding.icon.getDrawable()).getCreatedFromResId());
        view.setViewVisible(false);
        assertEquals(View.GONE, view.binding.icon.getVisibility());
    }

    @Test
    public void dividerUnderEachRow() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(activity);
                // Rows 40 pixels high put the row bottoms at 40, 80 and 120.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 3; }
        });
        list.addItemDecoration(new ScannedItemDecoration());
        activity.setContentView(list);
        // Running the main looper lets the pending layout pass create and place the rows before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();

        RecordingCanvas canvas = new RecordingCanvas();
        list.draw(canvas);
        // Row i expects a rectangle across the full list width from its bottom at 40 * (i + 1), as
        // tall as the divider drawable, so the last row gets one too; indexes 0 to 2 hold only if
        // these are the first logged draws.
        int height = activity.getDrawable(R.drawable.item_divider).getIntrinsicHeight();
        for (int i = 0; i < 3; i++) {
            assertEquals(new RectF(0, 40 * (i + 1), list.getWidth(), 40 * (i + 1) + height), canvas.drawn.get(i));
        }
    }
}
