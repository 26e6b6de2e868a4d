/*
 * FrameLayout that takes over upward vertical drags so a listener can resize the player.
 * onInterceptTouchEvent watches gestures only while a listener exists and allows shrinking. It
 * claims a move once the finger leaves a 5-pixel box, moves at least as much vertically as
 * horizontally, and has not gone below its down position. After that, onTouchEvent reports each
 * vertical step through onMoveEvent and calls onMoveFinish on release. Both methods share
 * oldEventY as the last raw Y seen.
 */
package tv.melnolia.android.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class HomeContainerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    interface HomeContainerFLListener {
        fun onMoveEvent(diff: Float)
        fun onMoveFinish()
        fun canMakePlayerSmaller(): Boolean
    }

    private var listener: HomeContainerFLListener? = null
    private var lastEvent: MotionEvent? = null
    private var diffY: Float = 0F

    private var interceptX = 0F
    private var interceptY = 0F

    private var wasMove = false

    private var oldEventY:Float = 0F

    fun setListener(gListener: HomeContainerFLListener) {
        listener = gListener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Without a permitting listener, nothing is intercepted and children receive every touch.
        return if (listener == null || listener?.canMakePlayerSmaller() == false) {
            false
        } else {
            ev?.let { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        interceptX = event.rawX
                        interceptY = event.rawY
                        oldEventY = event.rawY
                        false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val mX = interceptX - event.rawX
                        val mY = interceptY - event.rawY
                        val distance = oldEventY - event.rawY
                        // Example: a down at (100,500) followed by a move to (103,470) gives
                        // mX=-3, mY=30 and distance=30, so the move is intercepted. A move to
                        // (140,490) is mostly horizontal and is left to the children.
                        wasMove = if ((abs(mX) < 5) && (abs(mY) < 5) || distance < 0) {
                            false
                        } else {
                            (abs(mX) <= abs(mY))
                        }
                        wasMove
                    }
                    MotionEvent.ACTION_UP -> {
                        // Reports whether a drag was claimed, then clears the flag for the next
                        // gesture.
                        wasMove.also { wasMove = false }
                    }
                    else -> false
                }

            } ?: false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event == null) {
            super.onTouchEvent(event)
        } else {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    listener?.onMoveFinish()

                    wasMove = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // A positive diffY means the finger moved up. The first move after
                    // interception still measures from the down position, and later moves give the
                    // step since the previous event.
                    diffY = oldEventY - event.rawY
                    listener?.onMoveEvent(diffY)
                    oldEventY = event.rawY
                }
                // Any other action returns false without updating lastEvent.
                MotionEvent.ACTION_DOWN -> oldEventY = event.rawY
                else -> return false
            }

            lastEvent = event

            return true
        }
    }
}
