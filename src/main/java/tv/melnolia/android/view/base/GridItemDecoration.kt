package tv.melnolia.android.view.base

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.melnolia.android.R

/**
 * Even spacing of a grid (GridLayoutManager): margin_grid_half around every cell, so neighbours are
 * margin_grid apart, and bottomOffset pixels more under the last row, which keeps it clear of a bar
 * laid over the bottom of the list.
 */
class GridItemDecoration(context: Context?, private val bottomOffset: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Without a context there is no spacing at all.
     */
    private val halfSpace = context?.resources?.getDimensionPixelSize(R.dimen.margin_grid_half) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position; it keeps the offsets it already had.
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Index of the first cell of the last row, assuming one span per item: 10 items over 3
        // spans give 9, so only item 9 gets the extra offset; 9 items give 6, so items 6 to 8 do.
        val lastRowStart = (state.itemCount - 1) / spanCount * spanCount

        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace)
        if (position >= lastRowStart) {
            outRect.bottom += bottomOffset
        }
    }
}
