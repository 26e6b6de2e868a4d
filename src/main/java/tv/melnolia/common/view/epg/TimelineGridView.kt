/*
 * Draws a timeline strip over the GridView content, with a progress bar along the bottom edge and
 * a clock label centred on the bar's end. setStartTimestamp sets the origin. Progress is the whole
 * minutes elapsed since that origin times the pixel width of one minute. The label comes from an
 * inflated binding that is not added as a child. It is measured and laid out by hand, then drawn
 * through a translated canvas. It is re-measured only when its formatted time text changes.
 */
package tv.melnolia.common.view.epg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToInt
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ItemObsoleteEpgTimeBinding
import tv.melnolia.android.util.getTextColorOnBrandColorBackground
import tv.melnolia.common.util.getCompatColor
import tv.melnolia.common.util.getDimension
import tv.melnolia.common.util.getInflater
import tv.melnolia.common.util.getNow
import tv.melnolia.common.util.toPx

class TimelineGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GridView(context, attrs, defStyle) {

    private val lineHeight = getDimension(context, R.dimen.epg_view_timeline_height).roundToInt()
    /**
     * Pixels per minute on the time axis; with a width of 4, 30 elapsed minutes give a 120 px bar.
     */
    private val minuteWidth = getDimension(context, R.dimen.epg_view_minute_width).roundToInt()

    private val linePaint = Paint().also { it.color = getCompatColor(context, R.color.colorWindowBackground) }

    private val currentTimeLabelTimeFormat = DateFormat.getTimeFormat(context)

    private val binding = ItemObsoleteEpgTimeBinding.inflate(getInflater(), this, false)

    private val timeLayout: ConstraintLayout by lazy {
        with (binding.layout) {
            // Measured on first use and again when the time text changes, against the view height
            // at that moment; height changes alone do not re-measure the label.
            prepareForDrawing(this@TimelineGridView.measuredHeight)
            this
        }
    }

    private var startTimestamp = 0L

    init {
        // Posted so the colour is applied on a later UI-thread pass rather than during
        // construction.
        post { binding.clockText.setTextColor(context.getTextColorOnBrandColorBackground()) }
    }

    override fun getLineHeight(): Int = lineHeight

    /**
     * The bar occupies the bottom getPx(2) pixels of the view's measured height.
     */
    private fun getLineTop(): Int = getLineBottom() - getPx(2)

    private fun getLineBottom(): Int = measuredHeight

    /**
     * toMinutes truncates, so 90 seconds elapsed counts as 1 minute; a start time in the future
     * gives a negative value, which dispatchDraw avoids by returning early.
     */
    private fun getProgress(): Int = (TimeUnit.MILLISECONDS.toMinutes(getNow() - startTimestamp) * minuteWidth).toInt()

    fun setStartTimestamp(gStartTimestamp: Long) { startTimestamp = gStartTimestamp }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val now = getNow()
        if (now < startTimestamp) return

        // Clamped to the view width; once the bar reaches the right edge, the clock label is no
        // longer drawn.
        val progress = min(getProgress(), width).toFloat()
        val isEndOfLine = progress == width.toFloat()
        canvas.drawRect(0f, getLineTop().toFloat(), progress, getLineBottom().toFloat(), linePaint)

        if (!isEndOfLine) {
            val timeText = currentTimeLabelTimeFormat.format(Date())
            // Comparing the text first avoids re-measuring the label on every frame.
            if (binding.clockText.text.toString() != timeText) {
                binding.clockText.text = timeText
                timeLayout.prepareForDrawing(measuredHeight)
            }
            // Shifts the label left by half its width so it is centred on the bar's end; near zero
            // progress it extends past the left edge.
            val progressDelta = progress - timeLayout.measuredWidth / 2f
            val versicalDelta = measuredHeight / 2f - timeLayout.measuredHeight / 2f
            canvas.translate(progressDelta, versicalDelta) { timeLayout.draw(it) }
        }
    }

    fun getPx(px: Int): Int = px.toPx(resources).roundToInt()

    /**
     * save and restore keep the translation from affecting drawing done after body.
     */
    private fun Canvas.translate(dx: Float, dy: Float, body: (Canvas) -> Unit) {
        save()
        translate(dx, dy)
        body(this)
        restore()
    }

    /**
     * Width is measured against an unbounded limit and height against maxHeight; the layout is
     * placed at the origin because the canvas translation positions it.
     */
    private fun View.prepareForDrawing(maxHeight: Int) {
        layoutParams.run {
            measure(measureSpecFromDimension(width, Integer.MAX_VALUE), measureSpecFromDimension(height, maxHeight))
        }
        layout(0, 0, measuredWidth, measuredHeight)
        requestLayout()
    }

    /**
     * MATCH_PARENT becomes exactly maxDimension, WRAP_CONTENT becomes at most maxDimension, and a
     * fixed size such as 40 becomes exactly 40.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int =
        when (dimension) {
            ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.EXACTLY)
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
        }
}
