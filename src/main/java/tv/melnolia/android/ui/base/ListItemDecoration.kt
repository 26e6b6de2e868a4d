package tv.melnolia.android.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a linear list, in pixels. Every row gets bottom below it, end after it and
 * topDecoration above it; the first row also gets top, from (where the list starts under a bar
 * laid over it) and extraTopDecoration above it and start before it; the last row also gets
 * bottomDecoration below it.
 */
class ListItemDecoration(
    private val bottom: Int = 0,
    private val start: Int = 0,
    private val top: Int = 0,
    private val end: Int = 0,
    private val from: Int = 0,
    private val topDecoration: Int = 0,
    private val bottomDecoration: Int = 0,
    private val extraTopDecoration: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gets no offsets from this decoration.
        if (position == RecyclerView.NO_POSITION) return
        val isFirst = position == 0
        // With a single item the row is both first and last, so it gets both extra offsets.
        val isLast = position == state.itemCount - 1
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val startOffset = if (isFirst) start else 0

        // E.g. topDecoration 8, top 16, from 56 and extraTopDecoration 4: the first row gets 84
        // above it, the others 8.
        outRect.top = topDecoration + if (isFirst) top + from + extraTopDecoration else 0
        outRect.bottom = bottom + if (isLast) bottomDecoration else 0
        // start and end follow the layout direction; in RTL, start goes on the right.
        outRect.left = if (isRtl) end else startOffset
        outRect.right = if (isRtl) startOffset else end
    }
}
