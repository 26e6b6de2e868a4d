package tv.melnolia.common.view.epg

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * Reports its scroll position and, once per touch, a drag past either end.
 */
class MyHorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {
    private var scrollListener: (Int, Int) -> Unit = { _, _ -> }
    private var overscrollListener: EpgInterface.OverScrollListener? = null
    private var isTouched = false
    private var overscrollReported = false

    fun setOnScrollListener(listener: (Int, Int) -> Unit) {
        scrollListener = listener
    }

    fun setOverscrollListener(listener: EpgInterface.OverScrollListener) {
        overscrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener(l, t)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTouched = true
                overscrollReported = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isTouched = false
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A fling that reaches an end is not an overscroll: only a drag by the finger counts.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedX && isTouched && !overscrollReported) {
            overscrollReported = true
            if (scrollX <= 0) overscrollListener?.onOverScrollLeft() else overscrollListener?.onOverScrollRight()
        }
    }
}
