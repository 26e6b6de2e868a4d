package tv.melnolia.android.view.dashboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal row of small items: space pixels before the first item and after every
 * item.
 */
class DashboardSmallItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With space 8, the first item gets 8 on both sides and the others 8 only on the right, so
        // every gap and both ends are 8 px.
        outRect.left = if (position == 0) space else 0
        outRect.right = space
    }
}
