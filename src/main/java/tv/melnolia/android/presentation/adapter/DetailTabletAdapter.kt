/*
 * Maps one loaded detail to everything the tablet detail screen shows: header texts, state merged
 * with a recorded event, seasons, episodes and similar programmes as grid items.
 */
package tv.melnolia.android.presentation.adapter

import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent

/**
 * DetailTabletFacadeImpl gets an implementation from DetailTabletAdapterFactory on each call,
 * chosen by mode and loaded detail.
 */
interface DetailTabletAdapter {
    fun toDisplayAttributes(fullDetail: FullDetailResponseEC2): DetailDisplayAttributes
    /**
     * Nullable, so callers must handle a detail and event that give no state.
     */
    fun toDetailState(detail: FullDetailResponseEC2, recordedUpdateEvent: RecordedUpdateEvent, mode: DetailMode): DetailState?
    fun adaptPlaceholderRecordedUpdateEvent(detail: FullDetailResponseEC2): RecordedUpdateEvent?
    fun toEpisodeItems(detail: FullDetailResponseEC2): List<EpisodeTabletItemViewModel>
    fun toSeriesItems(detail: FullDetailResponseEC2): List<EpisodeSeriesItemViewModel>
    /**
     * Applies one recorded update event to one episode row and returns the row to show.
     */
    fun adaptEpisodesRecordedUpdateEvent(episode: EpisodeTabletItemViewModel, event: RecordedUpdateEvent): EpisodeTabletItemViewModel
    fun toSimilarItems(detail: FullDetailResponseEC2): List<GridItemChannel>
}
