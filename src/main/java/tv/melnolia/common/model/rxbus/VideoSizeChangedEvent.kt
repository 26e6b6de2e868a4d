/*
 * Bus event carrying one flag, isSmall, about video size.
 */
package tv.melnolia.common.model.rxbus

data class VideoSizeChangedEvent(val isSmall: Boolean) : RxBus.RxBusEvent
