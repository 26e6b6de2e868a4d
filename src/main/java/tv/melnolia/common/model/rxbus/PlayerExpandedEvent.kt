/*
 * Event carrying whether the player is expanded, as an RxBus.RxBusEvent.
 */
package tv.melnolia.common.model.rxbus

data class PlayerExpandedEvent(
    val isExpanded: Boolean
) : RxBus.RxBusEvent
