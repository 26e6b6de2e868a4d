package tv.melnolia.common.util

import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Current time in milliseconds. */
@get:JvmName("nowMillis")
val now: Long
    get() = System.currentTimeMillis()

fun getNow(): Long = now

/**
 * Moves this calendar to 00:00:00.000 of its day and returns it.
 */
fun Calendar.dayStart(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Moves this calendar to 23:59:59.999 of its day and returns it.
 */
fun Calendar.dayEnd(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

/**
 * Start of the day of the given calendar, as a new calendar; the given one is left as it is.
 */
@JvmName("dayStartOf")
fun dayStart(calendar: Calendar): Calendar = (calendar.clone() as Calendar).dayStart()

/** Start of the local day of a time in milliseconds. */
fun dayStart(time: Long): Long = Calendar.getInstance().apply { timeInMillis = time }.dayStart().timeInMillis

/** First to last millisecond of the local day of this time. */
fun Long.getDayRange(): LongRange {
    val calendar = Calendar.getInstance().apply { timeInMillis = this@getDayRange }
    return dayStart(calendar).timeInMillis..calendar.dayEnd().timeInMillis
}

/**
 * Start of the EPG day this time falls in, as a new calendar. EPG days run from midnight to
 * midnight in the EPG time zone, UTC + Config.timezoneOffset hours (the server's
 * timezone_offset), whatever the device's own time zone.
 */
fun Calendar.dayStartEpgCalendar(): Calendar {
    val offset = TimeUnit.HOURS.toMillis(Config.timezoneOffset.toLong())
    val day = TimeUnit.DAYS.toMillis(1)
    return Calendar.getInstance().also {
        it.timeInMillis = Math.floorDiv(timeInMillis + offset, day) * day - offset
    }
}
