/*
 * Event for a periodic record change on showId, where wasError defaults to false and errorMessage
 * to null unless the sender sets them.
 */
package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.entity.PeriodicRecord

data class PeriodicRecordsUpdateEvent (
    val periodicRecord: PeriodicRecord?,
    val showId: Long,
    val wasAdd: Boolean,
    val wasError: Boolean = false,
    val errorMessage: String? = null
) : RxBus.RxBusEvent
