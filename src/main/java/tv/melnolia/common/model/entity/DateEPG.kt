package tv.melnolia.common.model.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One entry of the EPG calendar or time line; time is in milliseconds and the texts follow the
 * device locale and time zone.
 */
data class DateEPG(val time: Long) {
    /** Day of month with the month, e.g. "24.12." */
    val day: String
        get() = SimpleDateFormat("d.M.", Locale.getDefault()).format(Date(time))

    /** Short week day, e.g. "Mon" */
    val dayName: String
        get() = SimpleDateFormat("EEE", Locale.getDefault()).format(Date(time))

    /** Time of day, e.g. "14:00" */
    val timeFormat: String
        get() = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))
}
