/*
 * Programme-guide grid that draws each item as a rounded rectangle, highlighting the one whose
 * horizontal span contains the current-time position. Over the children it paints a vertical line
 * at that position. The position is the elapsed whole minutes since the start timestamp multiplied
 * by a per-minute pixel width, so setStartTimestamp must be called before the drawing is
 * meaningful. A checked cell is tracked by line and item index, and its view's selected state is
 * re-applied on every dispatch.
 */
package tv.melnolia.common.view.epg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import tv.melnolia.android.R
import tv.melnolia.common.util.getCompatColor
import tv.melnolia.common.util.getDimension
import tv.melnolia.common.util.getNow
import tv.melnolia.common.util.toPixels

class EpgGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : GridView(context, attrs, defStyle) {
    /**
     * Uses the same millisecond clock as getNow(). While it is still 0, progress lands far to the
     * right of any item.
     */
    private var startTimestamp: Long = 0

    private val dividerWidth = getDimension(context, R.dimen.epg_view_divider_width)
    private val minuteWidth = getDimension(context, R.dimen.epg_view_minute_width).roundToInt()
    private val currentTimeWidth = getDimension(context, R.dimen.epg_view_divider_width).roundToInt()
    private val currentTimeDrawable = ColorDrawable().apply {
        color = getCompatColor(context, R.color.epgView_colorVerticalLine)
    }
    private val currentItemPaint = Paint().apply {
        color = getCompatColor(context, R.color.epgView_colorCurrentItemBackground)
    }
    private val checkedItemPaint = Paint().apply {
        color = getCompatColor(context, R.color.epgView_colorCheckedItemBackground)
    }
    private val normalItemPaint = Paint().apply {
        color = getCompatColor(context, R.color.colorListBackground)
    }
    /**
     * Both stay -1 until setCheckedItem is called.
     */
    private var checkedLineIndex = -1
    private var checkedItemIndex = -1

    internal val progress: Int
        get() = (TimeUnit.MILLISECONDS.toMinutes(getNow() - startTimestamp) * minuteWidth).toInt()

    fun setStartTimestamp(startTimestamp: Long) {
        this.startTimestamp = startTimestamp
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // re-apply the checked item's selected state before drawing children
        setViewSelected(checkedLineIndex, checkedItemIndex, true)

        super.dispatchDraw(canvas)

        val progress = progress
        // The line is currentTimeWidth wide, ends at progress and spans the full height. It is
        // drawn after the children so it sits on top.
        currentTimeDrawable.setBounds(progress - currentTimeWidth, 0, progress, height)
        currentTimeDrawable.draw(canvas)
    }

    fun setCheckedItem(lineIndex: Int, itemIndex: Int) {
        // Deselects the previous cell first so only the new one stays selected.
        setViewSelected(checkedLineIndex, checkedItemIndex, false)
        checkedLineIndex = lineIndex
        checkedItemIndex = itemIndex
        setViewSelected(lineIndex, itemIndex, true)
    }

    private fun setViewSelected(lineIndex: Int, itemIndex: Int, selected: Boolean) {
        getView(lineIndex, itemIndex)?.isSelected = selected
    }

    override fun onDrawItem(
        canvas: Canvas, line: GridLine, item: GridItem, lineIndex: Int, itemIndex: Int
    ) {
        super.onDrawItem(canvas, line, item, lineIndex, itemIndex)

        val progress = progress
        val itemRect = RectF(
            item.left + dividerWidth, line.top + dividerWidth, item.right.toFloat(), line.bottom.toFloat()
        )

        // Uses strict bounds. An item spanning 100..220 with progress 150 gets the current paint,
        // but one whose edge is exactly at progress gets the normal paint.
        if (item.left < progress && progress < item.right) {
            canvas.drawRoundRect(
                itemRect, 6.toPixels(context.resources), 6.toPixels(context.resources), currentItemPaint
            )
        } else {
            canvas.drawRoundRect(
                itemRect, 6.toPixels(context.resources), 6.toPixels(context.resources), normalItemPaint
            )
        }
    }
}
