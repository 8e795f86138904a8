/*
 * The Builder collects a content view and builds a PopupWindow sized to wrap it. showAsDropDown
 * then places the window below an anchor, and dismiss closes it.
 */
package pribrowser

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A focusable pop-up window around a content view, shown below an anchor. */
class CommonPopup private constructor(val popupWindow: PopupWindow) {

    class Builder(private val context: Context) {
        private var contentView: View? = null

        fun setContentView(view: View): Builder {
            contentView = view
            return this
        }

        fun build(): CommonPopup = CommonPopup(
            PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isOutsideTouchable = true
            }
        )
    }

    fun showAsDropDown(anchor: View?, xOff: Int, yOff: Int): CommonPopup {
        anchor?.let { popupWindow.showAsDropDown(it, xOff, yOff) }
        return this
    }

    fun dismiss() {
        popupWindow.dismiss()
    }
}
