/*
 * Bus event naming a finished day, with a check against today's range.
 */
package tv.melnolia.common.model.rxbus

import tv.melnolia.common.util.getDayRange
import tv.melnolia.common.util.now

data class SyncDayFinishedEvent(val day: Long) : RxBus.RxBusEvent {
    fun isToday(): Boolean {
        val dayRange = now.getDayRange()
        // Inclusive at both ends.
        return dayRange.first <= day && day <= dayRange.last
    }
}
