/*
 * Supplies the detail screen with a starting recorded event and with the state that follows from
 * merging an event into the detail, each through an extension on the detail.
 */
package tv.melnolia.android.presentation.adapter

import javax.inject.Inject
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent

/**
 * The detail's first recorded event, and its state after each recorded event.
 */
class DetailStateAndEventsAdapter @Inject constructor() {

    /**
     * Builds the starting event from the detail alone, before any recorded update arrives.
     */
    fun adapt(detail: FullDetailResponseEC2): RecordedUpdateEvent =
        detail.toRecordedUpdateEventPlaceholder()

    /**
     * The same detail with a different event or mode gives a different state.
     */
    fun adapt(detail: FullDetailResponseEC2, event: RecordedUpdateEvent, mode: DetailMode): DetailState =
        detail.toDetailStateMergedWithRecordedUpdateEvent(event, mode)
}
