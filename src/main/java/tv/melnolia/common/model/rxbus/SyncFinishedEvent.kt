/*
 * Bus event for a finished sync: an int type, optional message, and mutable change flags
 * defaulting to false.
 */
package tv.melnolia.common.model.rxbus

data class SyncFinishedEvent(
    val type: Int,
    val message: String? = null,
    var hasChannelsSettingsChanged: Boolean = false,
    var hasRecordedChanged: Boolean = false,
    var hasDashboardCarouselChanged: Boolean = false,
    var hasPeriodicRecordingsChanged: Boolean = false,
    var hasFavoritesChanged: Boolean = false
) : RxBus.RxBusEvent
