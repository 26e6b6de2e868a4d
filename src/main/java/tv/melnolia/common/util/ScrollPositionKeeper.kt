/*
 * Scroll listener that remembers the first visible child position of a RecyclerView during
 * vertical scrolls. Later it scrolls the list back to that position, deferring while layout or
 * animation is in progress.
 */
package tv.melnolia.common.util

import androidx.recyclerview.widget.RecyclerView

import tv.melnolia.android.util.findFirstVisibleChildPosition

class ScrollPositionKeeper : RecyclerView.OnScrollListener() {
    private var position: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.findFirstVisibleChildPosition() <= -1) return

        // Only vertical movement updates the position, so horizontal-only scroll events keep the
        // previous value.
        if (dy != 0) position = recyclerView.findFirstVisibleChildPosition()
    }

    fun restorePosition(recyclerView: RecyclerView) {
        if (recyclerView.isComputingLayout || recyclerView.isAnimating) {
            // Retries on each later message-loop turn until the list is neither laying out nor
            // animating.
            recyclerView.post {
                restorePosition(recyclerView)
            }
        } else {
            recyclerView.scrollToPosition(position)
        }
    }
}
