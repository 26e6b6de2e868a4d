/*
 * Event carrying whether the player is visible, as an RxBus.RxBusEvent.
 */
package tv.melnolia.common.model.rxbus

data class PlayerVisibilityChangedEvent(
    val isVisible: Boolean
) : RxBus.RxBusEvent
