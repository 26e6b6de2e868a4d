/*
 * Holds what a broadcast detail view renders: playback, recording, favorite and series flags, ids,
 * periodic records, episode channels and an optional EPG entry. Instances are immutable, asEmpty
 * gives the starting value and isPeriodicRecord is derived from the record list.
 */
package tv.melnolia.android.presentation.model

import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.PeriodicRecord

data class DetailState(
    val isBackwardsPlayable: Boolean,
    val isNow: Boolean,
    val isRecorded: Boolean,
    val isActionButtonsVisible: Boolean,
    val canRecord: Boolean,
    val broadcastId: Long,
    val channelId: Long,
    val isOneTime: Boolean,
    val isSeries: Boolean,
    val isPeriodical: Boolean,
    val recentlyWatchedId: Long,
    val lastRecentlyWatchedPosition: Long,
    val isFavorite: Boolean,
    val periodicRecords: List<PeriodicRecord>,
    val hasEpisodesOnMoreChannels: Boolean,
    val allChannelsInEpisodes: List<Channel>,
    val epg: Epg?,
) {
    /**
     * Computed on each read from periodicRecords, so it is true whenever at least one record
     * exists, whatever the separate isPeriodical flag holds.
     */
    val isPeriodicRecord: Boolean
        get() = periodicRecords.isNotEmpty()

    companion object {
        // Ids and the watched position use -1 to mean no value, isOneTime starts true, epg is null
        // and both lists are empty.
        fun asEmpty(): DetailState = DetailState(
            isBackwardsPlayable = false,
            isNow = false,
            isRecorded = false,
            isActionButtonsVisible = false,
            canRecord = false,
            broadcastId = -1L,
            channelId = -1L,
            isOneTime = true,
            isSeries = false,
            isPeriodical = false,
            recentlyWatchedId = -1L,
            lastRecentlyWatchedPosition = -1L,
            isFavorite = false,
            periodicRecords = emptyList(),
            hasEpisodesOnMoreChannels = false,
            allChannelsInEpisodes = emptyList(),
            epg = null
        )
    }
}
