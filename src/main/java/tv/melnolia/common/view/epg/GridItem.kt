/*
 * Horizontal pixel span plus a time value for a grid cell. Only Timeline takes its time from the
 * caller; the other three kinds pass 0.
 */
package tv.melnolia.common.view.epg

sealed class GridItem(val left: Int, val right: Int, val time: Long) {
    class Epg(left: Int, right: Int) : GridItem(left, right, 0)
    class Detail(left: Int, right: Int) : GridItem(left, right, 0)
    class Channel(left: Int, right: Int) : GridItem(left, right, 0)
    class Timeline(left: Int, right: Int, time: Long) : GridItem(left, right, time)

    /**
     * Maps each subclass to a fixed integer from 0 to 3, one per kind.
     */
    val itemType get() = when(this) {
        is GridItem.Epg -> 0
        is GridItem.Detail -> 1
        is GridItem.Channel -> 2
        is GridItem.Timeline -> 3
    }
}
