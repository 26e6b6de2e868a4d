/*
 * Builds episode-screen view data from a full detail response. The header attributes come from the
 * broadcast itself, and the episode and series lists come from related_broadcasts. A single
 * episode item can be refreshed from a recording update event. The lists are built lazily through
 * sequences and then materialised, and a missing related_broadcasts gives empty lists.
 */
package tv.melnolia.android.presentation.adapter

import android.content.Context

import tv.melnolia.android.presentation.model.EpisodeDisplayAttributes
import tv.melnolia.android.presentation.model.EpisodeItemAttributes
import tv.melnolia.android.presentation.model.EpisodeItemViewModel
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent

class DetailEpisodesAttributesAdapterImpl(private val context: Context) :
    DetailEpisodesAttributesAdapter {
    /**
     * isSeries falls back to false when related_broadcasts or its flag is null.
     */
    override fun toDisplayAttributes(detail: FullDetailResponseEC2): EpisodeDisplayAttributes =
        detail.broadcast.let {
            EpisodeDisplayAttributes(
                getTitle(it),
                it.posterUrl,
                getRating(it),
                getRatingTextWithSmallerPercentage(it),
                detail.related_broadcasts?.isSeries ?: false
            )
        }

    /**
     * Any null in the chain short-circuits to an empty list; otherwise each instance is turned
     * into attributes with the context, then wrapped as a Real item.
     */
    override fun toEpisodeItems(detail: FullDetailResponseEC2): List<EpisodeItemViewModel> =
        detail.related_broadcasts?.instances?.asSequence()?.toEpisodeAttributes(context)
            ?.toEpisodeViewModel()?.toList() ?: listOf()

    override fun toSeriesItems(detail: FullDetailResponseEC2): List<EpisodeSeriesItemViewModel> =
        detail.related_broadcasts?.series?.asSequence()?.toSeriesAttributes(context)
            ?.toSeriesViewModel()?.toList() ?: listOf()

    /**
     * Returns a rebuilt item only for a Real episode whose broadcastId equals the event's
     * id_broadcast; every other item is returned as the same instance.
     */
    override fun adaptEpisodesRecordedUpdateEvent(
        episode: EpisodeItemViewModel,
        event: RecordedUpdateEvent
    ): EpisodeItemViewModel = when (episode) {
        is EpisodeItemViewModel.Real -> {
            if (episode.item.broadcastId == event.recorded.id_broadcast) {
                // A null event.epg marks the episode not recorded but keeps its previous epg, so
                // the item never loses its programme data.
                EpisodeItemViewModel.Real(
                    episode.item.copy(
                        isRecorded = event.epg?.isRecorded ?: false,
                        epg = event.epg ?: episode.item.epg
                    )
                )
            } else {
                episode
            }
        }

        else -> episode
    }
}

/**
 * Lazy: the wrapping runs only when the caller consumes the sequence, as toList does above.
 */
internal fun Sequence<EpisodeItemAttributes>.toEpisodeViewModel() = map {
    EpisodeItemViewModel.Real(item = it)
}
