package tv.melnolia.common.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import tv.melnolia.android.R
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.view.epg.BaseGridLine
import tv.melnolia.common.view.epg.EpgGridView
import tv.melnolia.common.view.epg.GridAdapter
import tv.melnolia.common.view.epg.GridItem

/** An EpgGridView laid out over two channel lines whose programmes are placed by time. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpgGridViewTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Minute width in whole pixels, so that every boundary is an exact multiple of it.
     */
    private val minute = context.resources.getDimension(R.dimen.epg_view_minute_width).roundToInt()
    private val lineHeight = context.resources.getDimensionPixelSize(R.dimen.epg_grid_height)
    /**
     * The grid takes milliseconds, while Epg timestamps are in seconds, hence the two forms.
     */
    private val start = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(180)
    private val startSeconds = TimeUnit.MILLISECONDS.toSeconds(start)
    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test.
     */
    private val filled = mutableListOf<Pair<Int, Int>>()

    /** A programme from..to minutes after the grid's start. */
    private fun epg(from: Long, to: Long) = Epg(timestamp_start = startSeconds + from * 60, timestamp_end = startSeconds + to * 60)

    /**
     * Whole minutes after the start times the minute width. For example, 7200 seconds after the
     * start gives 120 * minute. toMinutes truncates any leftover seconds.
     */
    private fun pixel(seconds: Long) = (TimeUnit.SECONDS.toMinutes(seconds - startSeconds) * minute).toInt()

    private fun grid() = EpgGridView(context).apply {
        setStartTimestamp(start)
        adapter = object : GridAdapter() {
            override fun createView(viewType: GridItem, parent: ViewGroup) = View(parent.context)
            override fun fillView(lineIndex: Int, itemIndex: Int, viewType: GridItem, view: View) {
                filled += lineIndex to itemIndex
            }
            override fun updateScroll(left: Int) {}
        }
        // Each line keeps its index, and the lambda maps each Epg to its horizontal pixel span.
        lines = listOf(listOf(epg(0, 120), epg(120, 240), epg(240, 300)), listOf(epg(0, 300))).mapIndexed { i, epgs ->
            BaseGridLine.Epg(i, epgs) { GridItem.Epg(pixel(it.timestamp_start), pixel(it.timestamp_end)) }
        }
        layOut()
    }

    private fun View.layOut() {
        // UNSPECIFIED lets the grid take its full content size, which the test then asserts.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun programmesArePlacedByTimeAndFoundUnderATimeAndChecked() {
        val grid = grid()
        // The width reaches the end of the last programme at 300 minutes, and the height is one
        // line height per line.
        assertEquals(300 * minute, grid.width)
        assertEquals(2 * lineHeight, grid.height)
        // 30 minutes in is the first programme, now (180 min) the second, 250 min the third
        val line = grid.lines[0]
        assertEquals(0, line.findItemIndex(30 * minute))
        assertEquals(1, line.findItemIndex(180 * minute))
        assertEquals(2, line.findItemIndex(250 * minute))
        // 400 minutes lies past the last item, so the lookup gives -1.
        assertEquals(-1, line.findItemIndex(400 * minute))
        // every item has a view over its rectangle, filled once
        assertEquals(listOf(0 to 0, 0 to 1, 0 to 2, 1 to 0), filled)
        with(grid.getView(0, 1)!!) {
            assertEquals(listOf(120 * minute, 0, 240 * minute, lineHeight), listOf(left, top, right, bottom))
        }
        with(grid.getView(1, 0)!!) { assertEquals(listOf(lineHeight, 2 * lineHeight), listOf(top, bottom)) }
        // lines below the pivot move down by the shift
        grid.setLineShiftPivot(0)
        grid.setLineShift(50)
        grid.layOut()
        assertEquals(0, grid.getView(0, 0)!!.top)
        assertEquals(lineHeight + 50, grid.getView(1, 0)!!.top)
        assertEquals(2 * lineHeight + 50, grid.height)
        // the checked item's view is selected until another one is checked
        grid.setCheckedItem(0, 2)
        assertTrue(grid.getView(0, 2)!!.isSelected)
        grid.setCheckedItem(-1, -1)
        // Checking -1, -1 clears the selection without selecting another view.
        assertFalse(grid.getView(0, 2)!!.isSelected)
    }

    @Test
    fun drawsTheNowLineAndTheCurrentProgramme() {
        val grid = grid()
        // The bitmap matches the grid's laid-out size.
        val bitmap = Bitmap.createBitmap(grid.width, grid.height, Bitmap.Config.ARGB_8888)
        grid.draw(Canvas(bitmap))
        fun colour(id: Int) = ContextCompat.getColor(context, id)
        // Now sits 180 minutes from the start, and y is the middle of the first row.
        val now = 180 * minute
        val y = lineHeight / 2
        // The pixel just left of now carries the vertical line's colour, and 20 px to the right
        // lies inside the current programme (120–240). The programme at 60 minutes has ended and
        // the one at 270 has not begun, so both show the list background.
        assertEquals(colour(R.color.epgView_colorVerticalLine), bitmap.getPixel(now - 1, y))
        assertEquals(colour(R.color.epgView_colorCurrentItemBackground), bitmap.getPixel(now + 20, y))
        assertEquals(colour(R.color.colorListBackground), bitmap.getPixel(60 * minute, y))
        assertEquals(colour(R.color.colorListBackground), bitmap.getPixel(270 * minute, y))
        // a programme spanning now is the current one on its line too
        assertEquals(colour(R.color.epgView_colorCurrentItemBackground), bitmap.getPixel(60 * minute, lineHeight + y))
    }
}
