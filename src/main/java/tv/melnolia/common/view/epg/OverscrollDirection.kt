/*
 * Pairs each overscroll direction with a scroll value; UNDEFINED carries -1.
 */
package tv.melnolia.common.view.epg

enum class OverscrollDirection(val scroll: Int) {
    LEFT(Integer.MAX_VALUE),
    RIGHT(0),
    UNDEFINED(-1)
}
