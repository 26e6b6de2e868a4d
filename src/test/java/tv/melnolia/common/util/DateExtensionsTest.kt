/*
 * Tests the day helpers dayStart, dayEnd, getDayRange and dayStartEpgCalendar with the default
 * time zone forced to UTC, so the fixed millisecond constants hold on any machine. The zone in
 * effect when the instance is built is restored in tearDown. Config is cleared because
 * dayStartEpgCalendar reads Config.timezoneOffset, and the last test sets it.
 */
package tv.melnolia.common.util

import com.chibatching.kotpref.Kotpref
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DateExtensionsTest {

    /**
     * Captured when the instance is built, before setUp replaces the default zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Kotpref.init(RuntimeEnvironment.getApplication())
        Config.clear()
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
    }

    // 2024-03-10 14:35:20.123 UTC
    private val moment = 1710081320123L
    /**
     * Midnight UTC of the day that moment falls on.
     */
    private val dayStartUtc = 1710028800000L

    private fun calendar() = Calendar.getInstance().apply { timeInMillis = moment }

    @Test
    fun dayStartMovesTheCalendarToMidnight() {
        val calendar = calendar()
        // The extension form moves this calendar in place. The dayStart(calendar) form in the next
        // test returns a new calendar and leaves its argument unchanged.
        calendar.dayStart()
        assertEquals(dayStartUtc, calendar.timeInMillis)
        assertEquals(dayStartUtc, dayStart(moment))
    }

    @Test
    fun dayStartOfACalendarLeavesItUnchanged() {
        val calendar = calendar()
        assertEquals(dayStartUtc, dayStart(calendar).timeInMillis)
        assertEquals(moment, calendar.timeInMillis)
    }

    @Test
    fun dayEndAndDayRangeReachTheLastMillisecondOfTheDay() {
        // 86,399,999 ms is one day minus one millisecond, so the range includes the day's last
        // millisecond.
        assertEquals(dayStartUtc + 86_399_999, calendar().dayEnd().timeInMillis)
        assertEquals(dayStartUtc..dayStartUtc + 86_399_999, moment.getDayRange())
    }

    @Test
    fun epgDayStartsAtMidnightOfTheServerTimeZone() {
        // The offset is in hours and describes the server's time zone.
        Config.timezoneOffset = 2
        // 23:30 UTC is already 01:30 of the next day at UTC+2.
        val late = Calendar.getInstance().apply { timeInMillis = dayStartUtc + 23 * 3_600_000L + 1_800_000 }
        // At UTC+2 the day of 01:30 on the 11th began at 00:00 UTC+2, which is 22:00 UTC on the
        // 10th.
        assertEquals(dayStartUtc + 22 * 3_600_000L, late.dayStartEpgCalendar().timeInMillis)
        // 14:35 UTC is 16:35 on the 10th at UTC+2. That day began at 22:00 UTC on the 9th, which
        // is dayStartUtc minus 2 hours.
        assertEquals(dayStartUtc - 2 * 3_600_000L, calendar().dayStartEpgCalendar().timeInMillis)
    }
}
