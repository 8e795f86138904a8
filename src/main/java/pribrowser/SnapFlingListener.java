package pribrowser;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fling listener of a paging RecyclerView: a fling or a scroll comes to rest on one whole page,
 * and {@link #onSnap(View)} then reports the view of that page.
 */
public class SnapFlingListener extends PagerSnapHelper {

    public SnapFlingListener(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
                    return;
                }
                View snapView = findSnapView(layoutManager);
                if (snapView == null) {
                    return;
                }
                int[] distance = calculateDistanceToFinalSnap(layoutManager, snapView);
                // a page not yet at rest is first scrolled into place; it is reported when it stops there
                if (distance[0] == 0 && distance[1] == 0) {
                    onSnap(snapView);
                }
            }
        });
    }

    /** Called with the view of the page the pager came to rest on. */
    public void onSnap(View snapView) {
    }
}
