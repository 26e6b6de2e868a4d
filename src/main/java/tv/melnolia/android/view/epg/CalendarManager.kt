/*
 * Builds the list of EPG day entries and keeps the selected day in range, storing both the list
 * and the selection on the listener. showCalendar spans the configured hours back and forward from
 * now and adds one entry per calendar day, stamped at day start plus two hours. It also moves a
 * selection that is too old or not yet set. onFragmentResume rebuilds the list only when the date
 * has changed since the last check. The overscroll callbacks step the selection to the
 * neighbouring entry and record the direction.
 */
package tv.melnolia.android.view.epg

import android.text.format.DateUtils
import java.util.Calendar
import tv.melnolia.android.util.BaseCalendarRVItem
import tv.melnolia.common.model.entity.DateEPG
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.dayStart
import tv.melnolia.common.view.epg.EpgInterface
import tv.melnolia.common.view.epg.OverscrollDirection

class CalendarManager(private val listener: CalendarManagerListener, private val config: Config)
        : EpgInterface.OverScrollListener {

    private val today = Calendar.getInstance().dayStart()

    /**
     * Matches on exact millis, so a selection must use the same start-plus-two-hours stamp as the
     * entries. Any other value gives -1.
     */
    val selectedIndex: Int
        get() = listener.dates.indexOfFirst { it.item.time == listener.selectedDay }

    val selectedDay: Calendar
        get() = Calendar.getInstance().also { it.timeInMillis = listener.selectedDay }

    private fun updateToday(): Boolean {
        val todayStart = Calendar.getInstance().dayStart()

        var result = false

        // Becomes true once the current day start differs from the stored one, for example after
        // midnight passes while the screen is paused.
        if (today != todayStart) {
            today.timeInMillis = todayStart.timeInMillis
            result = true
        }

        return result
    }

    fun onFragmentResume() {
        if (updateToday())
            showCalendar()
    }

    override fun onOverScrollRight() {
        // Past the last entry getOrNull gives null and nothing changes. With selectedIndex -1,
        // this picks entry 0.
        listener.dates.getOrNull(selectedIndex + 1)?.let {
            listener.overscrollDirection = OverscrollDirection.RIGHT
            listener.selectedDay = it.item.time
        }
    }

    override fun onOverScrollLeft() {
        listener.dates.getOrNull(selectedIndex - 1)?.let {
            listener.overscrollDirection = OverscrollDirection.LEFT
            listener.selectedDay = it.item.time
        }
    }

    fun showCalendar() {
        val backDepth = config.epgHoursBack
        val frontDepth = config.epgHoursForward

        // A zero or negative depth on either side leaves the dates and the selection untouched.
        if (backDepth <= 0 || frontDepth <= 0) return

        val startCal = Calendar.getInstance().apply {
            add(Calendar.HOUR_OF_DAY, -backDepth)
        }
        val endCal = Calendar.getInstance().apply {
            add(Calendar.HOUR_OF_DAY, frontDepth)
        }

        // A selection older than the window moves to its first day, stored as the dates below
        // are (day start plus two hours); -1 (nothing selected yet) is left for today.
        if (listener.selectedDay != -1L && selectedDay.before(startCal)) {
            listener.selectedDay = (startCal.clone() as Calendar).dayStart()
                .apply { add(Calendar.HOUR_OF_DAY, 2) }.timeInMillis
        }

        var todayIndex = 0

        mutableListOf<DateEPG>().apply {
            var cal = startCal.clone() as Calendar

            var index = 0

            // For example, 48 hours back and 24 forward at 10:00 on day D gives a start of D-2
            // 10:00 and an end of D+1 10:00. Entries are added for D-2, D-1, D and D+1, each at
            // 02:00. The loop ends at D+2 02:00.
            while (cal.before(endCal)) {
                cal.dayStart()

                // If no entry falls on today, todayIndex stays 0 and an unset selection defaults
                // to the first entry.
                if (DateUtils.isToday(cal.timeInMillis))
                    todayIndex = index

                cal.add(Calendar.HOUR_OF_DAY, 2)

                add(DateEPG(cal.timeInMillis))

                cal.add(Calendar.DAY_OF_MONTH, 1)

                index++
            }
        }.map {
            BaseCalendarRVItem.create(it)
        }.let { list ->
            listener.dates = list

            // Only an unset selection is defaulted. An existing selection is kept as it is, even
            // if no entry matches it.
            if (listener.selectedDay == -1L)
                listener.selectedDay = list[todayIndex].item.time
        }
    }

    interface CalendarManagerListener {

        var dates: List<BaseCalendarRVItem>

        var overscrollDirection: OverscrollDirection

        var selectedDay: Long

    }

}
