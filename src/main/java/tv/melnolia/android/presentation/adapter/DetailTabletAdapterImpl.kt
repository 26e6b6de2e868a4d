/*
 * Turns a full detail response into the tablet detail screen's models: display attributes, a
 * detail state merged with a recording event, episode and series lists, and similar-broadcast grid
 * items. The episode and series lists each run a lazy sequence through extension mappers and then
 * collect it into a list. adaptEpisodesRecordedUpdateEvent updates a single episode item when a
 * recording event names its broadcast, so a caller can apply it to every item already shown.
 */
package tv.melnolia.android.presentation.adapter

import android.content.Context
import kotlin.sequences.Sequence
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.android.presentation.model.EpisodeItemAttributes
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent

class DetailTabletAdapterImpl(
        private val detailMode: DetailMode,
        private val context: Context,
        private val channelDao: ChannelDao
) : DetailTabletAdapter {

    /**
     * Picks the mapper from the detailMode given at construction, not from any per-call value;
     * General and GeneralShow share the general mapping.
     */
    override fun toDisplayAttributes(fullDetail: FullDetailResponseEC2): DetailDisplayAttributes {
        return when (detailMode) {
            is DetailMode.General,
            is DetailMode.GeneralShow -> fullDetail.toDetailDisplayAttributesGeneral(context)
            is DetailMode.Specific -> fullDetail.toDetailDisplayAttributesSpecific(context)
        }
    }

    /**
     * Unlike toDisplayAttributes, this takes the mode as a parameter, so the state can follow a
     * different mode than the one the adapter was built with; the result may be null.
     */
    override fun toDetailState(
            detail: FullDetailResponseEC2,
            recordedUpdateEvent: RecordedUpdateEvent,
            mode: DetailMode
    ): DetailState? {
        return detail.toDetailStateMergedWithRecordedUpdateEvent(recordedUpdateEvent, mode)
    }

    override fun adaptPlaceholderRecordedUpdateEvent(detail: FullDetailResponseEC2): RecordedUpdateEvent? {
        return detail.toRecordedUpdateEventPlaceholder()
    }

    /**
     * If related_broadcasts or its instances is null, the safe-call chain stops and the elvis
     * returns an empty list. Every mapped attribute is wrapped as Real, so this list holds no
     * other EpisodeTabletItemViewModel variant.
     */
    override fun toEpisodeItems(detail: FullDetailResponseEC2): List<EpisodeTabletItemViewModel> {
        return detail.related_broadcasts
                ?.instances
                ?.asSequence()
                ?.toEpisodeAttributes(context)
                ?.toTabletEpisodeViewModel()
                ?.toList()
                ?: listOf()
    }

    /**
     * Same null handling as toEpisodeItems, but reads the series field and builds series view
     * models.
     */
    override fun toSeriesItems(detail: FullDetailResponseEC2): List<EpisodeSeriesItemViewModel> {
        return detail.related_broadcasts
                ?.series
                ?.asSequence()
                ?.toSeriesAttributes(context)
                ?.toSeriesViewModel()
                ?.toList()
                ?: listOf()
    }

    override fun adaptEpisodesRecordedUpdateEvent(
            episode: EpisodeTabletItemViewModel,
            event: RecordedUpdateEvent
    ): EpisodeTabletItemViewModel {
        // Items that are not Real pass through unchanged.
        if (episode !is EpisodeTabletItemViewModel.Real) return episode
        // Matches on broadcast id. On a match, isRecorded comes from the event's epg and becomes
        // false when that epg is null, while epg keeps the item's old value in that case; e.g. an
        // event with null epg for broadcast 5 marks item 5 as not recorded but leaves its epg as
        // it was.
        return if (episode.item.broadcastId == event.recorded.id_broadcast)
            episode.copy(item = episode.item.copy(isRecorded = event.epg?.isRecorded ?: false, epg = event.epg
                    ?: episode.item.epg))
        else episode
    }

    override fun toSimilarItems(detail: FullDetailResponseEC2): List<GridItemChannel> {
        // Broadcasts are resolved into channels through channelDao, and each grid item is tagged
        // SIMILAR.
        return detail
                .similar_broadcasts
                .asChannelSequence(channelDao)
                .toChannelGridItems(GridItemChannel.GridItemChannelType.SIMILAR, context)
                .toList()
    }

    /**
     * Mapping is lazy; nothing is wrapped until toList runs in toEpisodeItems.
     */
    private fun Sequence<EpisodeItemAttributes>.toTabletEpisodeViewModel(): Sequence<EpisodeTabletItemViewModel.Real> {
        return this.map { EpisodeTabletItemViewModel.Real(it) }
    }
}
