/*
 * Bus event carrying a single scroll distance, dy, for RxBus subscribers.
 */
package tv.melnolia.common.model.rxbus

data class ScrollEvent(val dy: Int) : RxBus.RxBusEvent
