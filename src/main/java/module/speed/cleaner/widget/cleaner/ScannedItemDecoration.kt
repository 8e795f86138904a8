/*
 * Draws the item_divider drawable under each child currently attached to a RecyclerView, spanning
 * the list's width inside its padding. onDrawOver runs after the children are drawn, so the
 * dividers sit on top of them.
 */
package module.speed.cleaner.widget.cleaner

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pribrowser.AppContext
import pribrowser.R

class ScannedItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * When the drawable is null, nothing is drawn.
     */
    private val divider: Drawable? =
        ContextCompat.getDrawable(AppContext.get(), R.drawable.item_divider)

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts at the child's bottom plus its bottom margin, and it is as tall
            // as the drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
    }
}
