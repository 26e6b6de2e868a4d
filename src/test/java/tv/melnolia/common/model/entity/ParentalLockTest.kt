/*
 * Tests ParentalLock.getLockedRange, which turns "HH:mm" start and end strings into an
 * epoch-millisecond range on the day of a given moment. The at helper builds local times on 10
 * March with seconds and milliseconds set to zero, so the range's first and last values can be
 * compared exactly.
 */
package tv.melnolia.common.model.entity

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParentalLockTest {

    private fun at(day: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(2024, Calendar.MARCH, day, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * The reference moment. The ranges below are placed on its day, the 10th.
     */
    private val noon = at(10, 12, 0)

    @Test
    fun windowWithinOneDayStaysOnThatDay() {
        val range = ParentalLock(true, "08:30", "11:45").getLockedRange(noon)
        assertEquals(at(10, 8, 30), range.first)
        assertEquals(at(10, 11, 45), range.last)
    }

    @Test
    fun windowEndingAtAnEarlierHourRunsIntoTheNextDay() {
        val range = ParentalLock(true, "22:00", "06:00").getLockedRange(noon)
        assertEquals(at(10, 22, 0), range.first)
        // An end time earlier than the start moves the end to the next day: 22:00 on the 10th runs
        // to 06:00 on the 11th.
        assertEquals(at(11, 6, 0), range.last)
    }

    @Test
    fun missingTimeGivesNoWindow() {
        // A null end or an empty start yields an empty range rather than an exception.
        assertTrue(ParentalLock(true, "22:00", null).getLockedRange(noon).isEmpty())
        assertTrue(ParentalLock(true, "", "06:00").getLockedRange(noon).isEmpty())
    }
}
