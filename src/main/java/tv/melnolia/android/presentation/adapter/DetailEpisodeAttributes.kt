package tv.melnolia.android.presentation.adapter

import android.content.Context
import tv.melnolia.android.presentation.model.EpisodeItemAttributes
import tv.melnolia.android.presentation.model.EpisodeSeriesItemAttributes
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.common.model.entity.Episode
import tv.melnolia.common.model.entity.Series

/**
 * Each episode through its first broadcast (the first playable one, see Episode.firstBroadcast).
 * The name carries the episode number when there is one, e.g. "3. The Fox's Den"; the tablet
 * lines are the channel and the day, time and length of that broadcast.
 */
fun Sequence<Episode>.toEpisodeAttributes(context: Context): Sequence<EpisodeItemAttributes> = map { episode ->
    val epg = episode.firstBroadcast
    // The ids and texts always come from firstBroadcast. epg is set only when the episode has
    // broadcasts, and is null otherwise. An episode without a number gets its name alone.
    EpisodeItemAttributes(
        broadcastId = epg.id,
        seriesNumber = episode.series_number,
        name = listOfNotNull(episode.episode_number?.let { "$it." }, episode.getDetailName()).joinToString(" "),
        firstSubtitle = episode.description.orEmpty(),
        secondSubtitleTablet = epg.channelName,
        thirdSubtitleTablet = epg.durationTimeFormatted(context.resources),
        isRecorded = epg.isRecorded,
        isPlayable = episode.isPlayable(),
        isLocked = episode.isLocked(),
        canRecord = epg.canRecord,
        lastPositionProgress = epg.lastPositionProgress,
        lastRecentlyWatchedPosition = epg.lastPosition,
        epg = epg.takeIf { episode.broadcasts.isNotEmpty() }
    )
}

/**
 * One series tab item for each series: its title from resources and its number.
 */
fun Sequence<Series>.toSeriesAttributes(context: Context): Sequence<EpisodeSeriesItemAttributes> = map {
    EpisodeSeriesItemAttributes(it.getSeriesTitle(context.resources), it.number_series)
}

fun Sequence<EpisodeSeriesItemAttributes>.toSeriesViewModel(): Sequence<EpisodeSeriesItemViewModel.Real> = map {
    EpisodeSeriesItemViewModel.Real(it)
}
