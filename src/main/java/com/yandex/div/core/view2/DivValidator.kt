package com.yandex.div.core.view2

import com.yandex.div.core.dagger.DivScope
import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize
import javax.inject.Inject
import kotlin.math.max

@DivScope
open class DivValidator @Inject constructor() : DivVisitor<Boolean>() {
    override fun defaultVisit(data: Div, resolver: ExpressionResolver): Boolean {
        return true
    }

    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        // Validate dimensions
        val columnCount = data.value.columnCount.evaluate(resolver).toIntSafely()
        // Each slot counts how many more rows an earlier item occupies in that column; 0 means
        // free.
        val columns = IntArray(columnCount)
        var wrapWidthMatchParentCount = 0
        var wrapHeightMatchParentCount = 0
        for (item in data.value.items) {
            val smallestColumn = columns.minOrNull() ?: 0
            val startOffset = columns.indexOf(smallestColumn)
            // Move down to the first row that has a free column
            for (index in 0 until columnCount) {
                // Subtracting the minimum moves down to the next row. For example, [2,1,3] becomes
                // [1,0,2] and the item starts at column 1.
                columns[index] = max(0, columns[index] - smallestColumn)
            }
            val value = item.value()
            val span = value.columnSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            val rowSpan = value.rowSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            // For example startOffset = 1, span = 2 => endOffset = 3
            val endOffset = startOffset + span
            // Check that the item is inside the bounds
            if (endOffset > columnCount) return false
            // Check that selected span of columns do not contain already used columns
            for (index in startOffset until endOffset) {
                if (columns[index] > 0) return false
            }

            // Mark item's row span
            for (index in startOffset until endOffset) {
                columns[index] = rowSpan
            }

            if (value.width is DivSize.MatchParent) {
                wrapWidthMatchParentCount += 1
            }

            if (value.height is DivSize.MatchParent) {
                wrapHeightMatchParentCount += 1
            }
        }

        // An empty item list also matches here, since 0 equals the size, so an empty wrap-content
        // grid is rejected.
        if (data.value.width is DivSize.WrapContent && wrapWidthMatchParentCount == data.value.items.size) {
            return false
        }

        if (data.value.height is DivSize.WrapContent && wrapHeightMatchParentCount == data.value.items.size) {
            return false
        }

        // Check that every value in columns[] equals the first one to ensure that there are no empty cells
        for (index in columns.indices) {
            // A ragged last row fails. For example, two columns with one single-cell item leave
            // [1,0].
            if (columns[index] != columns.first()) return false
        }

        return true
    }

    open fun validate(div: Div, resolver: ExpressionResolver): Boolean {
        return visit(div, resolver)
    }

    // Clamps values outside the Int range to Int.MIN_VALUE / Int.MAX_VALUE, reporting the overflow
    private fun Long.toIntSafely(): Int {
        // Only values inside the Int range give 0 or -1 after shifting out the low 31 bits.
        val high = this shr 31
        return if (high != 0L && high != -1L) {
            if (Assert.isEnabled()) {
                Assert.fail("Unable convert '$this' to Int")
            }
            if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
        } else {
            toInt()
        }
    }
}
