/*
 * Forwards every scroll change, as the new left and top offsets, to one replaceable listener (a
 * no-op by default), and drops touch handling while isScrollLocked is true, so then only
 * programmatic scrolls move it.
 */
package tv.melnolia.common.view.epg

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * Reports its scroll position; while locked the user cannot scroll it (code still can).
 */
class MyVerticalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {
    private var scrollListener: (Int, Int) -> Unit = { _, _ -> }
    var isScrollLocked = false

    fun setOnScrollListener(listener: (Int, Int) -> Unit) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener(l, t)
    }

    /**
     * When locked, this and onTouchEvent return false without calling super, so the view neither
     * intercepts nor consumes drags.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isScrollLocked && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = !isScrollLocked && super.onTouchEvent(ev)
}
