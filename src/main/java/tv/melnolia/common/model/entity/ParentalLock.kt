/*
 * Turns a daily lock window, given as "HH:mm" strings, into a millisecond range on the day of a
 * given timestamp. The strings are split and parsed lazily, once per instance.
 */
package tv.melnolia.common.model.entity

import java.util.Calendar

data class ParentalLock(
    val enabled: Boolean,
    val from: String?,
    val to: String?
) {

    /**
     * A null from gives an empty list, so both parsed fields below fall back to 0.
     */
    private val splitFrom: List<String> by lazy { from?.split(":").orEmpty() }
    private val splitTo: List<String> by lazy { to?.split(":").orEmpty() }
    private val fromHour by lazy { splitFrom.firstOrNull()?.toIntOrNull() ?: 0 }
    /**
     * The first part is the hour and the last part is the minute; any part that is not a number
     * becomes 0.
     */
    private val fromMin by lazy { splitFrom.lastOrNull()?.toIntOrNull() ?: 0 }
    private val toHour by lazy { splitTo.firstOrNull()?.toIntOrNull() ?: 0 }
    private val toMin by lazy { splitTo.lastOrNull()?.toIntOrNull() ?: 0 }

    private fun getLockedFrom(date: Long) =
        Calendar.getInstance().apply {
            // Only the hour and minute are replaced, so the date, seconds and milliseconds all
            // come from date.
            timeInMillis = date
            set(Calendar.HOUR_OF_DAY, fromHour)
            set(Calendar.MINUTE, fromMin)
        }

    // A lock that ends at an earlier hour than it starts runs into the next day
    private fun getLockedTo(date: Long) =
        Calendar.getInstance().apply {
            // For example, 22:00 to 06:00 with a date on day D gives D 22:00 to D+1 06:00.
            timeInMillis = if (fromHour > toHour) date + 1000 * 60 * 60 * 24 else date
            set(Calendar.HOUR_OF_DAY, toHour)
            set(Calendar.MINUTE, toMin)
        }

    fun getLockedRange(date: Long): LongRange {
        // The enabled flag is not checked here; only a missing or empty bound yields the empty
        // range.
        return if (from.isNullOrEmpty() || to.isNullOrEmpty()) {
            LongRange.EMPTY
        } else {
            getLockedFrom(date).timeInMillis..getLockedTo(date).timeInMillis
        }
    }
}
