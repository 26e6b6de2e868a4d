package tv.melnolia.common.view.epg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import kotlin.math.min

import tv.melnolia.android.R

/** Top edge of the line, as GridLine.getTop(). */
val GridLine.top: Int get() = getTop()

/** Bottom edge of the line, as GridLine.getBottom(). */
val GridLine.bottom: Int get() = getBottom()

/**
 * Lines of items placed by pixel position: line i spans getLineHeight() from i * height (plus the
 * shift of the lines below the pivot), an item spans left..right in it. Only the items in the
 * shown part of the grid get views from the adapter, laid out over their rectangles; onDrawItem
 * draws under each shown item.
 */
open class GridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    private class Shown(val view: View, val type: Int)

    private val defaultLineHeight = resources.getDimensionPixelSize(R.dimen.epg_grid_height)
    private val shown = HashMap<Long, Shown>()
    private val spare = HashMap<Int, MutableList<View>>()
    private val visibleRect = Rect()
    private var lineShift = 0
    private var lineShiftPivot = -1
    private var onScrolledListener: (Int, Int) -> Unit = { _, _ -> }

    var adapter: GridAdapter? = null
        set(value) {
            dropViews()
            spare.clear()
            field = value
            requestLayout()
        }

    var lines: List<GridLine> = listOf()
        set(value) {
            dropViews()
            field = value
            placeLines()
            requestLayout()
            invalidate()
        }

    init {
        setWillNotDraw(false)
    }

    open fun getLineHeight(): Int = defaultLineHeight

    /**
     * The view shown for the item, or null while the item is out of sight or there is no adapter.
     */
    fun getView(lineIndex: Int, itemIndex: Int): View? = shown[key(lineIndex, itemIndex)]?.view

    fun setOnScrolledListener(listener: (Int, Int) -> Unit) {
        onScrolledListener = listener
    }

    /**
     * Told by the scroll container that the grid is now scrolled to x, y.
     */
    fun onScrolled(x: Int, y: Int) {
        onScrolledListener(x, y)
        showItems()
        invalidate()
    }

    /** Lines below the pivot line move down by shift pixels. */
    fun setLineShift(shift: Int) {
        lineShift = shift
        placeLines()
        requestLayout()
    }

    fun setLineShiftPivot(lineIndex: Int) {
        lineShiftPivot = lineIndex
        placeLines()
        requestLayout()
    }

    open fun onDrawItem(canvas: Canvas, line: GridLine, item: GridItem, lineIndex: Int, itemIndex: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(lines.maxOfOrNull { it.getWidth() } ?: 0, widthMeasureSpec),
            resolveSize(lines.maxOfOrNull { it.getBottom() } ?: 0, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        showItems()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lines.forEachIndexed { lineIndex, line ->
            if (line.firstVisibleItemIndex < 0) return@forEachIndexed
            for (itemIndex in line.firstVisibleItemIndex..line.lastVisibleItemIndex) {
                onDrawItem(canvas, line, line[itemIndex], lineIndex, itemIndex)
            }
        }
    }

    private fun placeLines() {
        lines.forEach {
            it.height = getLineHeight()
            it.shift = if (it.index > lineShiftPivot) lineShift else 0
        }
    }

    /**
     * Finds the items in the shown part of the grid (all of it while the grid is not on screen),
     * gives each a view and lays it out; views of items gone out of sight are kept for reuse.
     */
    private fun showItems() {
        if (!getLocalVisibleRect(visibleRect)) visibleRect.set(0, 0, width, height)
        val adapter = adapter
        val keep = HashSet<Long>()
        lines.forEachIndexed { lineIndex, line ->
            line.firstVisibleItemIndex = -1
            line.lastVisibleItemIndex = -1
            if (line.getSize() == 0 || line.getBottom() <= visibleRect.top || line.getTop() >= visibleRect.bottom) {
                return@forEachIndexed
            }
            val first = line.findItemIndex(visibleRect.left).takeIf { it >= 0 }
                ?: line.items.indexOfFirst { it.right > visibleRect.left }
            val last = line.findItemIndex(visibleRect.right).takeIf { it >= 0 }
                ?: line.items.indexOfLast { it.left < visibleRect.right }
            if (first < 0 || last < first) return@forEachIndexed
            line.firstVisibleItemIndex = first
            line.lastVisibleItemIndex = last
            if (adapter == null) return@forEachIndexed
            for (itemIndex in first..last) {
                val item = line[itemIndex]
                val key = key(lineIndex, itemIndex)
                keep += key
                val view = shown[key]?.view ?: takeView(adapter, item).also {
                    shown[key] = Shown(it, item.itemType)
                    adapter.fillView(lineIndex, itemIndex, item, it)
                }
                val right = min(item.right, measuredWidth)
                view.measure(
                    MeasureSpec.makeMeasureSpec(right - item.left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(line.height, MeasureSpec.EXACTLY)
                )
                view.layout(item.left, line.getTop(), right, line.getBottom())
            }
        }
        shown.keys.filter { it !in keep }.forEach { drop(it) }
    }

    private fun takeView(adapter: GridAdapter, item: GridItem): View {
        val view = spare[item.itemType]?.removeLastOrNull() ?: adapter.createView(item, this)
        addViewInLayout(view, -1, view.layoutParams ?: generateDefaultLayoutParams(), true)
        return view
    }

    private fun drop(key: Long) {
        val item = shown.remove(key) ?: return
        removeViewInLayout(item.view)
        spare.getOrPut(item.type) { mutableListOf() } += item.view
    }

    private fun dropViews() {
        shown.keys.toList().forEach { drop(it) }
    }

    private fun key(lineIndex: Int, itemIndex: Int): Long = (lineIndex.toLong() shl 32) or itemIndex.toLong()
}
