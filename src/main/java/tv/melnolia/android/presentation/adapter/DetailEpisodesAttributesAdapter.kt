/*
 * Turns one loaded detail into the data of the episodes screen: the header, the episode rows and
 * the series rows.
 */
package tv.melnolia.android.presentation.adapter

import tv.melnolia.android.presentation.model.EpisodeDisplayAttributes
import tv.melnolia.android.presentation.model.EpisodeItemViewModel
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent

interface DetailEpisodesAttributesAdapter {
    fun toDisplayAttributes(detail: FullDetailResponseEC2): EpisodeDisplayAttributes
    fun toEpisodeItems(detail: FullDetailResponseEC2): List<EpisodeItemViewModel>
    fun toSeriesItems(detail: FullDetailResponseEC2): List<EpisodeSeriesItemViewModel>
    /**
     * Takes one existing episode row and a recorded update event and returns the row to show in
     * its place.
     */
    fun adaptEpisodesRecordedUpdateEvent(episode: EpisodeItemViewModel, event: RecordedUpdateEvent): EpisodeItemViewModel
}
