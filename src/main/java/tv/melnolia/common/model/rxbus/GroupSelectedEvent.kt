/*
 * Event carrying the id of the selected group as a Long.
 */
package tv.melnolia.common.model.rxbus

data class GroupSelectedEvent(
    val idGroup: Long
) : RxBus.RxBusEvent
