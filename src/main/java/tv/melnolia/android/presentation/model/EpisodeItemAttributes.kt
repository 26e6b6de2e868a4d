package tv.melnolia.android.presentation.model

import tv.melnolia.common.model.entity.Epg

/**
 * Display values for one episode row, taken from the episode's first broadcast. name and
 * firstSubtitle are the title and description lines; the tablet row adds the channel
 * (secondSubtitleTablet) and the time of the broadcast (thirdSubtitleTablet). epg is null only for
 * an episode without a broadcast.
 */
data class EpisodeItemAttributes(
    val broadcastId: Long,
    val seriesNumber: Int?,
    val name: String,
    val firstSubtitle: String,
    val secondSubtitleTablet: String,
    val thirdSubtitleTablet: String,
    val isRecorded: Boolean,
    val isPlayable: Boolean,
    val isLocked: Boolean,
    val canRecord: Boolean,
    val lastPositionProgress: Int,
    val lastRecentlyWatchedPosition: Long,
    val epg: Epg?
)
