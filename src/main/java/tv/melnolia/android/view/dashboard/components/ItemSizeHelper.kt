package tv.melnolia.android.view.dashboard.components

import android.content.Context
import tv.melnolia.android.R

/**
 * Direction in which items follow each other.
 */
enum class Orientation { HORIZONTAL, VERTICAL }

/**
 * Size in pixels of an item of a row (HORIZONTAL) or column (VERTICAL) on a screen of the given
 * size: portraitVisibleItemCount or landscapeVisibleItemCount items fill it between the edge
 * margins, margin_grid apart, and each keeps the ratio widthRatio : heightRatio (a poster, 2 : 3,
 * by default).
 */
class ItemSizeHelper(
    screenWidth: Int,
    screenHeight: Int,
    orientation: Orientation = Orientation.HORIZONTAL,
    context: Context?,
    portraitVisibleItemCount: Int = 3,
    landscapeVisibleItemCount: Int = 5,
    widthRatio: Int = 2,
    heightRatio: Int = 3,
) {
    val width: Int
    val height: Int

    init {
        val res = context?.resources
        val edges = 2 * (res?.getDimensionPixelSize(R.dimen.margin_grid_edges) ?: 0)
        val space = res?.getDimensionPixelSize(R.dimen.margin_grid) ?: 0
        // A square screen counts as portrait.
        val count = if (screenWidth <= screenHeight) portraitVisibleItemCount else landscapeVisibleItemCount
        val along = if (orientation == Orientation.HORIZONTAL) screenWidth else screenHeight
        // Width 1080, edges 2 * 16 = 32, space 8, 3 items: (1080 - 32 - 16) / 3 = 344 px; a count
        // of 0 divides by 1, and a negative result becomes 0.
        val size = ((along - edges - space * (count - 1)) / count.coerceAtLeast(1)).coerceAtLeast(0)

        if (orientation == Orientation.HORIZONTAL) {
            width = size
            // Integer division rounds down: 344 * 3 / 2 = 516.
            height = size * heightRatio / widthRatio
        } else {
            height = size
            width = size * widthRatio / heightRatio
        }
    }
}
