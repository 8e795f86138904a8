/*
 * Shows a scanned item's size next to a status icon, using a view binding inflated and attached to
 * this layout. Callers pick which size to show through updateSizeText and switch the icon between
 * completed, uncompleted and default images, or hide it.
 */
package module.speed.cleaner.widget.cleaner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import pribrowser.R
import pribrowser.ViewScannedItemSizeBinding
import pribrowser.SizeFormatter

class PrbDazzleScannedItemSizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The binding is created in the constructor, so it is non-null unless a caller later sets it
     * to null, after which every method here does nothing.
     */
    @JvmField
    var binding: ViewScannedItemSizeBinding? =
        ViewScannedItemSizeBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateSizeText(scanned: Boolean, fileSize: Long, totalJunkSize: Long) {
        if (scanned) {
            // After a scan, a positive junk total replaces the file size. For example, scanned
            // with fileSize 5000 and totalJunkSize 0 still shows 5000 formatted.
            if (totalJunkSize <= 0) {
                binding?.sizeText?.text = SizeFormatter.formatSize(fileSize)
            } else {
                binding?.sizeText?.text = SizeFormatter.formatSize(totalJunkSize)
            }
        } else {
            binding?.sizeText?.text = SizeFormatter.formatSize(fileSize)
        }
    }

    fun setViewVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon stops taking space in the constraint
        // layout.
        binding?.icon?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun updateIcon(isCompleted: Boolean) {
        binding?.icon?.setImageResource(if (isCompleted) R.drawable.ic_item_completed else R.drawable.ic_item_uncompleted)
    }

    fun showDefaultIcon() {
        binding?.icon?.setImageResource(R.drawable.ic_item_default)
    }
}
