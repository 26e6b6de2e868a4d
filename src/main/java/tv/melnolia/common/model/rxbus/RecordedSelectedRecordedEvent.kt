/*
 * Event carrying a single isSelected flag, sent as an RxBus.RxBusEvent.
 */
package tv.melnolia.common.model.rxbus

data class RecordedSelectedRecordedEvent(
    val isSelected: Boolean
) : RxBus.RxBusEvent
