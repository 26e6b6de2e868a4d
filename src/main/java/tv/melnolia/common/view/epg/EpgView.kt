package tv.melnolia.common.view.epg

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.roundToInt

import tv.melnolia.android.R
import tv.melnolia.android.databinding.ViewEpgBinding
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.getDimension

/**
 * The EPG of one day (view_epg): the channel column, the timeline and the programme grid, with
 * their scrolling kept together. A programme is placed by its times, minuteWidth pixels per
 * minute from the start of the adapter's day.
 */
class EpgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    class ViewHolder(val epg: EpgGridView, val epgVerticalScroll: MyVerticalScrollView)

    val binding: ViewEpgBinding = ViewEpgBinding.inflate(LayoutInflater.from(context), this, true)
    val epgHorizontalScroll: MyHorizontalScrollView get() = binding.epgViewHorizontalGridScrollview

    private val viewHolder = ViewHolder(binding.epgViewGrid, binding.epgViewVerticalGridScrollview)
    private val minuteWidth = getDimension(context, R.dimen.epg_view_minute_width).roundToInt()
    private var epgAdapter: EpgMultiAdapter? = null

    val adapter: EpgMultiAdapter? get() = epgAdapter
    val xScroll: Int get() = epgHorizontalScroll.scrollX
    val yScroll: Int get() = binding.epgViewVerticalGridScrollview.scrollY

    init {
        with(binding) {
            epgViewHorizontalGridScrollview.setOnScrollListener { x, _ ->
                epgAdapter?.updateScroll(x)
                epgViewTimelineScrollview.scrollTo(x, 0)
                epgViewGrid.onScrolled(x, yScroll)
                epgViewTimelineGrid.onScrolled(x, 0)
            }
            epgViewTimelineScrollview.setOnScrollListener { x, _ -> epgViewHorizontalGridScrollview.scrollTo(x, 0) }
            epgViewVerticalGridScrollview.setOnScrollListener { _, y ->
                epgViewChannelScrollview.scrollTo(0, y)
                epgViewGrid.onScrolled(xScroll, y)
                epgViewChannelGrid.onScrolled(0, y)
            }
            epgViewChannelScrollview.setOnScrollListener { _, y -> epgViewVerticalGridScrollview.scrollTo(0, y) }
        }
    }

    fun getViewHolder(): ViewHolder = viewHolder

    fun setAdapter(adapter: EpgMultiAdapter) {
        epgAdapter = adapter
        binding.epgViewGrid.adapter = adapter
        binding.epgViewChannelGrid.adapter = adapter
        binding.epgViewTimelineGrid.adapter = adapter
        adapter.setListener(object : EpgMultiAdapter.ChangeListener {
            override fun onChanged(data: Map<Channel, List<Epg>>, date: Calendar) = show(data, date)
        })
        show(adapter.data, adapter.date)
    }

    /** Values past either end scroll to that end. */
    fun setXScroll(x: Int) {
        epgHorizontalScroll.scrollTo(x.coerceIn(0, max(0, binding.epgViewGrid.width - epgHorizontalScroll.width)), 0)
    }

    fun setYScroll(y: Int) {
        with(binding.epgViewVerticalGridScrollview) {
            scrollTo(0, y.coerceIn(0, max(0, binding.epgViewHorizontalGridScrollview.height - height)))
        }
    }

    /** Brings the now line to the middle of the grid. */
    fun scrollToNow() {
        setXScroll(binding.epgViewGrid.progress - epgHorizontalScroll.width / 2)
    }

    fun setLineShift(shift: Int) {
        binding.epgViewGrid.setLineShift(shift)
        binding.epgViewChannelGrid.setLineShift(shift)
    }

    fun setLineShiftPivot(lineIndex: Int) {
        binding.epgViewGrid.setLineShiftPivot(lineIndex)
        binding.epgViewChannelGrid.setLineShiftPivot(lineIndex)
    }

    fun setVerticalScrollLocked(locked: Boolean) {
        binding.epgViewVerticalGridScrollview.isScrollLocked = locked
        binding.epgViewChannelScrollview.isScrollLocked = locked
    }

    fun setItemChecked(lineIndex: Int, itemIndex: Int) {
        binding.epgViewGrid.setCheckedItem(lineIndex, itemIndex)
    }

    /**
     * One line per channel, in the map's order; a programme reaching over midnight is cut at the
     * day's edge. The timeline has an item for every half hour, its time in seconds.
     */
    private fun show(data: Map<Channel, List<Epg>>, date: Calendar) {
        val start = date.timeInMillis
        val end = (date.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        val dayWidth = toPixels(end, start)
        val place = { seconds: Long -> toPixels(TimeUnit.SECONDS.toMillis(seconds), start).coerceIn(0, dayWidth) }
        val halfHour = TimeUnit.MINUTES.toMillis(30)

        binding.epgViewSelectedDay.text =
            DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEdM"), date)
        binding.epgViewGrid.setStartTimestamp(start)
        binding.epgViewTimelineGrid.setStartTimestamp(start)
        binding.epgViewTimelineGrid.lines = listOf(BaseGridLine.MultiGeneric(0, (start until end step halfHour).map {
            GridItem.Timeline(toPixels(it, start), toPixels(it + halfHour, start).coerceAtMost(dayWidth), TimeUnit.MILLISECONDS.toSeconds(it))
        }))
        binding.epgViewChannelGrid.lines = data.keys.mapIndexed { index, _ ->
            BaseGridLine.SingleGeneric(index, GridItem.Channel(0, Int.MAX_VALUE))
        }
        binding.epgViewGrid.lines = data.values.mapIndexed { index, epgs ->
            BaseGridLine.Epg(index, epgs) { GridItem.Epg(place(it.timestamp_start), place(it.timestamp_end)) }
        }
    }

    private fun toPixels(time: Long, start: Long): Int = (TimeUnit.MILLISECONDS.toMinutes(time - start) * minuteWidth).toInt()
}
