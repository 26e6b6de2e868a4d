package tv.melnolia.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager (horizontal by default) whose rows take a share of the list's size:
 * with percentage 0.25 four rows fill the visible width.
 */
class PercentageLinearLayoutManager(
    context: Context,
    orientation: Int = HORIZONTAL,
    reverseLayout: Boolean = false,
    private val percentage: Float = 0.25f
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        sized(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        sized(super.generateLayoutParams(lp))

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams =
        sized(super.generateLayoutParams(c, attrs))

    /**
     * Rows sized for another list size (before layout, or before a rotation) are sized again.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val size = itemSize()
        val current = if (orientation == HORIZONTAL) lp.width else lp.height
        // Before the list is measured the size is 0 and any params pass; afterwards a mismatch
        // makes RecyclerView generate new params, which sized() sets to the current share.
        return super.checkLayoutParams(lp) && (size <= 0 || current == size)
    }

    /**
     * Width 1080 with 40 px padding on each side and percentage 0.25 gives (1080 - 80) * 0.25 =
     * 250 px.
     */
    private fun itemSize(): Int =
        if (orientation == HORIZONTAL) ((width - paddingLeft - paddingRight) * percentage).toInt()
        else ((height - paddingTop - paddingBottom) * percentage).toInt()

    private fun sized(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val size = itemSize()
        // Until the list has a size, the params are left as they came.
        if (size > 0) {
            if (orientation == HORIZONTAL) lp.width = size else lp.height = size
        }
        return lp
    }
}
