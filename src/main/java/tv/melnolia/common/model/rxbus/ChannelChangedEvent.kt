/*
 * Event carrying a possibly null Channel, sent as an RxBus.RxBusEvent.
 */
package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.entity.Channel

data class ChannelChangedEvent (
    val channel: Channel?
) : RxBus.RxBusEvent
