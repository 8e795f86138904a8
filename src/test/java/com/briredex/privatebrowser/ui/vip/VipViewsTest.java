/*
 * Exercises two VIP screen views in a plain activity. SubscriptionBuyItem's price, saving badge,
 * active colours and activation callback are checked first. The second test covers BannerPager
 * with a BannerIndicator listening for page changes: the wrapped adapter's item count, the mapping
 * from adapter positions back to page indexes, auto-play after 3000 ms of looper time, pausing
 * while touched, and a single page that does not loop. pages(count) builds the page adapter, whose
 * holders are full-size TextViews labelled with their page index.
 */
package com.briredex.privatebrowser.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briredex.privatebrowser.R;
import com.briredex.privatebrowser.ui.vip.smallview.BannerIndicator;
import com.briredex.privatebrowser.ui.vip.smallview.BannerPager;
import com.briredex.privatebrowser.ui.vip.smallview.CustomBannerContainerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VipViewsTest {
    /**
     * Each test gets its own activity that has been through create, start and resume.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void buyItemShowsPriceBadgeAndActiveState() {
        // Inflated with no parent, so the root of the layout must itself be a SubscriptionBuyItem
        // for the cast to succeed.
        SubscriptionBuyItem item = (SubscriptionBuyItem) LayoutInflater.from(activity)
                .inflate(R.layout.vip_subscription_buy_item, null);
        // A zero price hides the whole item as GONE, whatever the discount.
        item.setPrice(0, 20, "USD");
        assertEquals(View.GONE, item.getVisibility());
        // With 9.99 in USD the price reads "$9.99", and a discount of 20 shows the badge "Save
        // 20%".
        item.setPrice(9.99, 20, "USD");
        assertEquals(View.VISIBLE, item.getVisibility());
        assertEquals("$9.99", item.priceView.getText().toString());
        assertEquals(View.VISIBLE, item.saveBadge.getVisibility());
        assertEquals("Save 20%", item.saveBadge.getText().toString());
        // A negative discount hides the badge as INVISIBLE rather than GONE, so it keeps its space
        // in the row.
        item.setPrice(9.99, -5, "USD");
        assertEquals(View.INVISIBLE, item.saveBadge.getVisibility());

        int[] activated = {0};
        // Activating runs the callback once, raising the counter to 1; plan name and background
        // take the active colours.
        item.setActive(true, () -> activated[0]++);
        assertEquals(1, activated[0]);
        assertEquals(ContextCompat.getColor(activity, R.color.rs), item.planNameView.getCurrentTextColor());
        assertEquals(0xFF1976D2, ((GradientDrawable) item.getBackground()).getColor().getDefaultColor());
        // Deactivating does not run the callback, so the counter stays at 1, and the inactive
        // colours return.
        item.setActive(false, () -> activated[0]++);
        assertEquals(1, activated[0]);
        assertEquals(ContextCompat.getColor(activity, R.color.rt), item.planNameView.getCurrentTextColor());
        assertEquals(0xFFEEEEEE, ((GradientDrawable) item.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void bannerLoopsAutoPlaysAndPausesOnTouch() {
        activity.setContentView(R.layout.vip_banner);
        BannerPager pager = activity.findViewById(R.id.banner_pager);
        BannerIndicator indicator = activity.findViewById(R.id.banner_indicator);
        pager.setLayoutManager(new CustomBannerContainerManager(activity));
        indicator.setCount(3);
        pager.addPageListener(indicator::setCurrentPosition);
        pager.setBannerAdapter(pages(3));
        shadowOf(Looper.getMainLooper()).idle();
        // Three pages give 13 adapter items, and adapter position 3 is bound as page 0.
        assertEquals(13, pager.wrapperAdapter.getItemCount());
        BannerPager.BannerViewHolder first = (BannerPager.BannerViewHolder) pager.findViewHolderForAdapterPosition(3);
        assertEquals(0, first.getPagePosition());
        // With four pages, adapter position 0 maps to page 1 and position 7 maps to page 0.
        assertEquals(1, pages(4).toPageIndex(0));
        assertEquals(0, pages(4).toPageIndex(7));

        // After 3000 ms of looper time auto-play has moved one step, from adapter position 3 to 4,
        // which is page 1; only dot 1 shows the selected drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentPage());
        assertEquals(4, pager.position);
        for (int i = 0; i < 3; i++) {
            ImageView dot = (ImageView) indicator.getChildAt(i);
            assertEquals(i == 1 ? indicator.selectedDrawable : indicator.unselectedDrawable, dot.getDrawable());
        }
        // The loop above would also pass if both drawables were null; this rules that out for the
        // selected one.
        assertNotNull(indicator.selectedDrawable);

        // Touching down removes the pending auto-play message, so a held finger stops the
        // carousel.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(pager.handler.hasMessages(BannerPager.MSG_AUTO_PLAY));
        // Lifting the finger posts the auto-play message again.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(pager.handler.hasMessages(BannerPager.MSG_AUTO_PLAY));

        // With a single page the wrapper holds one item and position 0 is page 0, even after 3000
        // ms of looper time.
        pager.setBannerAdapter(pages(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.wrapperAdapter.getItemCount());
        assertEquals(0, pager.getBannerAdapter().toPageIndex(0));
        assertEquals(0, ((BannerPager.BannerViewHolder) pager.findViewHolderForAdapterPosition(0)).getPagePosition());
    }

    /**
     * Each holder is a TextView showing "page N" for the page index it is bound to, so bindings
     * can be told apart.
     */
    private BannerPager.BannerAdapter<BannerPager.BannerViewHolder> pages(int count) {
        return new BannerPager.BannerAdapter<BannerPager.BannerViewHolder>() {
            public int getCount() {
                return count;
            }

            public BannerPager.BannerViewHolder createHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // -1 is MATCH_PARENT in both directions, so each page fills the pager.
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new BannerPager.BannerViewHolder(view);
            }

            public void bindHolder(BannerPager.BannerViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("page " + position);
            }
        };
    }
}
