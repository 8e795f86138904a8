/*
 * RecyclerView that shows a BannerAdapter's pages as an endlessly looping, auto-advancing banner.
 * WrapperAdapter exposes the pages plus ten extra positions and maps each adapter position back to
 * a page with toPageIndex, so adapter position 3 is page 0. position tracks the adapter position
 * and currentPage the page. When a snap lands near either end, a delayed MSG_RESET_POSITION jumps
 * without animation to the same page near the start. The handler advances one position every
 * autoPlayDelay milliseconds while the view is attached, auto-play is enabled and there is more
 * than one page; touches, detaching and window visibility pause and resume it.
 */
package com.briredex.privatebrowser.ui.vip.smallview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pribrowser.SnapFlingListener;

public class BannerPager extends RecyclerView {

    /**
     * Static, so it is shared by every instance; changing it affects the next scheduled advance of
     * all pagers.
     */
    public static long autoPlayDelay = 2000;
    public static final int MSG_AUTO_PLAY = 0x01;
    public static final int MSG_RESET_POSITION = 0x02;
    /**
     * First adapter position shown, which maps to page 0. The positions below it let the user
     * swipe backwards from the start.
     */
    public static final int INITIAL_OFFSET                = 3;
    /**
     * Extra adapter positions added to the page count when there are two or more pages; for
     * example, 4 pages give 14 positions.
     */
    public static final int EXTRA_ITEM_COUNT              = 10;
    /**
     * A snap at count + LOOP_THRESHOLD or beyond triggers the reset. With 4 pages that is position
     * 11 out of 0 to 13.
     */
    public static final int LOOP_THRESHOLD                = 7;
    public static final int  MAX_LOOP_POSITION             = 1000;


    /**
     * Set in the window attach and detach callbacks; while false, the auto-play message stops
     * rescheduling itself.
     */
    public boolean attached;
    public boolean autoPlay;

    public WrapperAdapter wrapperAdapter;

    public BannerAdapter bannerAdapter;

    /**
     * Both are -1 until a snap or a reset sets them. position is the adapter position, and
     * currentPage is its page index.
     */
    public int currentPage = -1;
    public int position    = -1;

    public BannerPager(Context context) {
        super(context);
        initView();
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Ignored, so the wrapper cannot be replaced from outside; adapters must go through
     * setBannerAdapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // adapters are set through setBannerAdapter
    }

    /**
     * Rebinds all positions and, with two or more pages, jumps back to page 0 at INITIAL_OFFSET.
     * currentPage is not updated here.
     */
    public void refresh() {
        if ( wrapperAdapter != null && bannerAdapter != null )
        {
            wrapperAdapter.notifyDataSetChanged();
            if ( bannerAdapter.getCount() > 1 )
            {
                scrollToPosition(INITIAL_OFFSET);
                this.position = INITIAL_OFFSET;
            }
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public BannerAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    /**
     * Passing null tears the pager down: it stops auto-play, detaches the wrapper and clears both
     * references. A single page is shown at position 0 with no initial scroll.
     */
    public void setBannerAdapter(final BannerAdapter bannerAdapter) {
        if ( bannerAdapter != null )
        {
            this.bannerAdapter = bannerAdapter;
            wrapperAdapter = new WrapperAdapter(bannerAdapter);

            super.setAdapter(wrapperAdapter);
            if ( bannerAdapter.getCount() > 1 )
            {
                scrollToPosition(INITIAL_OFFSET);
                this.position = INITIAL_OFFSET;
            }

            setAutoPlay(true);
        } else
        {
            setAutoPlay(false);
            super.setAdapter(null);
            this.bannerAdapter = null;
            this.wrapperAdapter = null;
        }
    }

    /**
     * Adding INITIAL_OFFSET lands on the requested page, because toPageIndex(3 + k) is k for every
     * k below the count. For example, with 4 pages, item 2 goes to position 5, which is page (5 -
     * 3) % 4 = 2. currentPage is not changed here.
     */
    public void setCurrentItem(int item) {
        if ( bannerAdapter == null )
        {
            return;
        }

        if ( item == currentPage || item > bannerAdapter.getCount() )
        {
            return;
        }

        item += INITIAL_OFFSET;
        this.position = item;
        scrollToPosition(item);
    }

    /**
     * Clears a pending auto-advance and a pending reset before deciding whether to reschedule. So
     * pausing also cancels a scheduled jump back, and repeated calls never stack messages.
     */
    public void setAutoPlay(final boolean enable) {
        this.autoPlay = enable;

        handler.removeMessages(MSG_RESET_POSITION);
        handler.removeMessages(MSG_AUTO_PLAY);

        if ( enable && bannerAdapter != null )
        {
            handler.sendEmptyMessageDelayed(MSG_AUTO_PLAY, autoPlayDelay);
        }
    }

    /**
     * Auto-play pauses while a finger is down and restarts its full delay on release or cancel;
     * the event is still passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch ( ev.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
                setAutoPlay(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAutoPlay(true);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public final void initView() {
        setHasFixedSize(true);
        setOnFlingListener(new SnapFlingListener(this) {
            // On each snap, records the snapped adapter position and its page, schedules a jump
            // back if the position is near either end, and tells the listeners the page.
            @Override
            public void onSnap(View snapView) {

                // Drops any earlier pending reset, so only the latest snap decides the jump.
                handler.removeMessages(MSG_RESET_POSITION);

                if ( bannerAdapter == null )
                {
                    return;
                }

                int itemCount = bannerAdapter.getCount();

                // Zero or one page has no extra positions, so there is nothing to loop or report.
                if ( itemCount < 2 )
                {
                    return;
                }

                int position = getChildAdapterPosition(snapView);
                BannerPager.this.position = position;
                BannerPager.this.currentPage = bannerAdapter.toPageIndex(position);

                // Positions at or below INITIAL_OFFSET, and positions at count + LOOP_THRESHOLD
                // and above, reset after one second to currentPage + INITIAL_OFFSET. Example with
                // 4 pages: a snap at 2 is page 3 and resets to 6, and a snap at 11 is page 0 and
                // resets to 3.
                if ( BannerPager.this.position > INITIAL_OFFSET )
                {
                    if ( BannerPager.this.position >= itemCount + LOOP_THRESHOLD )
                    {
                        // jump back to the matching inner position
                        handler.sendEmptyMessageDelayed(MSG_RESET_POSITION, 1000);
                    }
                } else
                {
                    // jump to the matching inner position
                    handler.sendEmptyMessageDelayed(MSG_RESET_POSITION, 1000);
                }

                if ( pageListeners != null )
                {
                    for ( PageListener pageListener : pageListeners )
                    {
                        pageListener.onPageSelected(currentPage);
                    }
                }
            }
        });
    }

    /**
     * Created on the first add. The same listener can be added more than once and is then called
     * once per entry.
     */
    public List<PageListener> pageListeners;

    public void removePageListener(final PageListener pageListener) {
        if ( this.pageListeners != null )
        {
            this.pageListeners.remove(pageListener);
        }
    }

    public void addPageListener(final PageListener pageListener) {
        if ( this.pageListeners == null )
        {
            this.pageListeners = new ArrayList<>();
        }
        this.pageListeners.add(pageListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        setAutoPlay(true);
    }

    /**
     * Stops auto-play and jumps to the last tracked position without animation, cutting short any
     * smooth scroll, before the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        attached = false;
        setAutoPlay(false);
        scrollToPosition(position);
        super.onDetachedFromWindow();
    }

    /**
     * Auto-play runs only while the window is VISIBLE; any other visibility pauses it.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        setAutoPlay(visibility == View.VISIBLE);
    }

    /**
     * Bound to the looper of the thread that creates the view. MSG_AUTO_PLAY reschedules itself
     * only when all of its checks pass, so a single failed check ends the cycle until
     * setAutoPlay(true) is called again.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch ( msg.what )
            {
                case MSG_AUTO_PLAY:
                    if ( bannerAdapter != null )
                    {
                        if ( attached )
                        {
                            if ( autoPlay )
                            {
                                if ( bannerAdapter.getCount() > 1 )
                                {
                                    // Advances from the tracked position rather than the visible
                                    // one; position itself is not updated here.
                                    smoothScrollToPosition(position + 1);
                                }
                                handler.sendEmptyMessageDelayed(MSG_AUTO_PLAY, autoPlayDelay);
                            }
                        }
                    }
                    break;

                case MSG_RESET_POSITION:
                    // Maps the page back into the first band of positions; for example, page 2
                    // becomes position 5.
                    int newPosition = currentPage + INITIAL_OFFSET;

                    scrollToPosition(newPosition);
                    position = newPosition;
                    break;
            }
        }
    };

    public static class PagerHandler extends Handler {

    }

    /**
     * 首尾额外添加子项, 实现循环轮播
     */
    public static class WrapperAdapter extends RecyclerView.Adapter<BannerViewHolder> {

        /**
         * Receives every forwarded callback. View types and binding use page indexes, while
         * getItemId receives the raw adapter position.
         */
        public final BannerAdapter<BannerViewHolder> adapter;

        public WrapperAdapter(BannerAdapter<BannerViewHolder> delegate) {
            this.adapter = delegate;
        }

        @Override
        public void setHasStableIds(boolean hasStableIds) {
            adapter.setStableIds(hasStableIds);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            position = adapter.toPageIndex(position);
            return adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.createHolder(parent, viewType);
        }

        /**
         * Stores the page index on the holder before binding, so bindHolder can read it through
         * getPagePosition.
         */
        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            position = adapter.toPageIndex(position);
            holder.pagePosition = position;
            adapter.bindHolder(holder, position);
        }

        /**
         * Delegates to the base class, which ignores payloads and calls the two-argument bind
         * above.
         */
        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        /**
         * Zero or one page is shown as is, with no looping. Two or more pages get EXTRA_ITEM_COUNT
         * more positions; for example, 4 pages give 14.
         */
        @Override
        public int getItemCount() {
            int count = adapter.getCount();
            return count < 2 ? count : count + EXTRA_ITEM_COUNT;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.attachRecyclerView(recyclerView);
        }

        /**
         * Forwarded to onHolderRecycled, whose base version resets pagePosition to NO_POSITION.
         */
        @Override
        public void onViewRecycled(@NonNull BannerViewHolder holder) {
            adapter.onHolderRecycled(holder);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.detachRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BannerViewHolder holder) {
            adapter.onHolderAttached(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BannerViewHolder holder) {
            adapter.onHolderDetached(holder);
        }
    }

    public static abstract class BannerAdapter<VH extends BannerViewHolder> {

        /**
         * 取得元素的总数目
         * <p>
         * result == 1 只显示一项, 不需要循环轮播
         * result >1 可以触发
         */
        public abstract int getCount();

        public abstract VH createHolder(ViewGroup parent, int viewType);

        /**
         * @param holder 可以通过`holder.getPagePosition()`取得真实的位置
         */
        public abstract void bindHolder(VH holder, int position);

        /**
         * Override this for stable id support, also see `getItemId`
         */
        public void setStableIds(boolean hasStableIds) {

        }

        /**
         * Override this for custom view type support.
         */
        public int getItemViewType(int pagePosition) {
            return 0;
        }

        /**
         * Override this for stable id support, also see `setStableIds`
         */
        public long getItemId(int position) {
            return RecyclerView.NO_ID;
        }

        /**
         * Subclasses must call super, so that a recycled holder does not report a stale page.
         */
        @CallSuper
        public void onHolderRecycled(VH holder) {
            holder.pagePosition = RecyclerView.NO_POSITION;
        }

        /**
         * Called when the holder's view is attached to the window
         */
        public void onHolderAttached(VH holder) {

        }

        /**
         * Called when the holder's view is detached from the window
         */
        public void onHolderDetached(VH holder) {

        }

        /**
         * Called when the adapter is attached to a RecyclerView
         */
        public void attachRecyclerView(RecyclerView bannerContainer) {

        }

        /**
         * Called when the adapter is detached from a RecyclerView
         */
        public void detachRecyclerView(RecyclerView bannerContainer) {

        }

        /**
         * Convert adapter position to page position
         */
        public final int toPageIndex(int adapterPosition) {
            // Rotates positions so that adapter position INITIAL_OFFSET is page 0 and the
            // positions before it are the last pages. With 4 pages the offset is 3: positions 0, 1
            // and 2 give 1, 2 and 3, and position 3 gives 0. With 3 pages the offset is 0, and
            // plain modulo already puts page 0 at position 3.
            final int count = getCount();

            if ( count < 2 )
            {
                return adapterPosition;
            }

            final int offset = INITIAL_OFFSET % count;

            if ( offset == 0 )
            {
                return adapterPosition % count;
            }

            // backOffset moves the positions below the offset to the end pages; with 5 pages,
            // positions 0, 1 and 2 map to 2, 3 and 4.
            final int backOffset = count - offset;

            if ( adapterPosition < offset )
            {
                return adapterPosition + backOffset;
            }

            return (adapterPosition - offset) % count;
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on bind and reset on recycle, so it is NO_POSITION while the holder is unbound.
         */
        public int pagePosition = RecyclerView.NO_POSITION;
        public final SparseArray<View> views = new SparseArray<>();

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Caches findViewById results by id. A missing view is stored as null, which get also
         * returns for absent keys, so it is looked up again on each call. The cast is unchecked,
         * so a wrong T fails at the caller.
         */
        public <T extends View> T getView(int viewId) {

            View view = views.get(viewId);

            if ( view == null )
            {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }

            return (T) view;
        }

        public int getPagePosition() {
            return pagePosition;
        }
    }

    public interface PageListener {

        /**
         * Receives the page index, not the adapter position.
         */
        void onPageSelected(int currentPage);
    }
}
