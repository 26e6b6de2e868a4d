/*
 * Event carrying a single unlocked flag, sent as an RxBus.RxBusEvent.
 */
package tv.melnolia.common.model.rxbus

data class IsUnlockedEvent(
    val isUnlocked: Boolean
) : RxBus.RxBusEvent
