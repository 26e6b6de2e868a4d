/*
 * Event wrapping an Android Configuration so it can be sent as an RxBus.RxBusEvent.
 */
package tv.melnolia.common.model.rxbus

import android.content.res.Configuration

data class NewConfiguration(
    val newConfiguration: Configuration
) : RxBus.RxBusEvent
