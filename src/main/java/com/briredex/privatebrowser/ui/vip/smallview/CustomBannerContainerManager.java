/*
 * LinearLayoutManager for banner pages. Children without their own layout params fill the whole
 * RecyclerView, item prefetch is off, and smooth scrolls run at a configurable speed.
 */
package com.briredex.privatebrowser.ui.vip.smallview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomBannerContainerManager extends LinearLayoutManager {

    /**
     * Milliseconds to scroll one inch, so a higher value means a slower scroll.
     */
    public static final float DEFAULT_SCROLL_SPEED = 75f;
    public float scrollSpeed = DEFAULT_SCROLL_SPEED;

    /**
     * Horizontal, not reversed, at the default speed.
     */
    public CustomBannerContainerManager(Context context) {
        this(context, RecyclerView.HORIZONTAL, false);
        setItemPrefetchEnabled(false);
    }

    public CustomBannerContainerManager(Context context, int orientation, float scrollSpeed) {
        this(context, orientation, false, scrollSpeed);
        setItemPrefetchEnabled(false);
    }

    public CustomBannerContainerManager(Context context, int orientation, boolean reverse) {
        super(context, orientation, reverse);
        setItemPrefetchEnabled(false);
    }

    /**
     * A speed of 10 or less is ignored, and the default of 75 is kept.
     */
    public CustomBannerContainerManager(Context context, int orientation, boolean reverse, float scrollSpeed) {
        super(context, orientation, reverse);
        if ( scrollSpeed > 10f )
        {
            this.scrollSpeed = scrollSpeed;
        }
        setItemPrefetchEnabled(false);
    }


    /**
     * Children without their own layout params default to MATCH_PARENT in both directions, so one
     * page fills the view.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds a new scroller for each call. Example: a speed of 75 at 480 dpi gives 0.15625 ms per
     * pixel, so a 1080-pixel move takes about 169 ms.
     */
    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state,
                                       final int position) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public float calculateSpeedPerPixel
                            (DisplayMetrics displayMetrics) {
                        return scrollSpeed / displayMetrics.densityDpi;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


    /**
     * Any exception from the base layout is printed and swallowed, so the layout pass returns
     * instead of propagating the exception.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try
        {
            super.onLayoutChildren(recycler, state);
        } catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }
}
