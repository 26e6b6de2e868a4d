package tv.melnolia.common.view.epg

/**
 * Abstract Class for the EPG view program tracks
 *
 */
abstract class GridLine(val index: Int, val items: List<GridItem>) {

    /**
     * Stays 0 until assigned, so getTop and getBottom give shift alone until then.
     */
    var height = 0
    var shift = 0

    /**
     * -1 means no item is visible yet.
     */
    var firstVisibleItemIndex = -1
    var lastVisibleItemIndex = -1

    /**
     * Top edge of the line, computed from its index, the line height and the shift
     * @return Top offset of the program line
     */
    fun getTop() = index * height + shift

    /**
     * Bottom edge of the line
     * @return Top offset plus the line height
     */
    fun getBottom() = getTop() + height

    /**
     * Get gridline width
     * @return The width of the gridline
     */
    fun getWidth() = if (items.isEmpty()) 0 else items.lastOrNull()?.right ?: 0

    /**
     * Get the number of program elements in the track
     * @return get the number of program elements in the track
     */
    fun getSize() = items.size

    /**
     * Get the program item at the index index
     */
    operator fun get(index: Int) = items[index]

    /**
     * Binary search for the program item whose span contains the given position
     *
     * @param timeFrame position to search for
     * @return index of the desired element, or -1 if there is none
     */
    fun findItemIndex(timeFrame: Int): Int {
        if (items.isEmpty()) return -1
        var startIndex = 0
        var endIndex = items.size - 1
        while (startIndex <= endIndex) {
            // Assumes items are sorted by position and do not overlap, otherwise the search can
            // miss a matching item. Both edges are inclusive, so a position equal to one item's
            // right and the next item's left returns whichever is probed first.
            val middleIndex = (startIndex + endIndex) / 2
            val middleItem = this[middleIndex]
            if (timeFrame > middleItem.right) startIndex = middleIndex + 1
            else if (timeFrame < middleItem.left) endIndex = middleIndex - 1
            else return middleIndex
        }
        // Reached when the position falls in a gap between items or outside the whole line.
        return -1
    }
}
