/*
 * Bus event handing a Stream to subscribers registered for this type.
 */
package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.entity.Stream

data class StreamReadyEvent(val stream: Stream) : RxBus.RxBusEvent
