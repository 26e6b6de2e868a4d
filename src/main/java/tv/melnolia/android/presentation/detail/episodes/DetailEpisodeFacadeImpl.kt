/*
 * Serves the phone episode screen from one detail Single. The header and the season list are each
 * mapped from it once. The episode list is first built from it, then rebuilt from the previous
 * list whenever the bus delivers a recorded update event. Every method maps through the same
 * adapter, so only the adapter decides how an event changes an episode.
 */
package tv.melnolia.android.presentation.detail.episodes

import io.reactivex.Observable
import io.reactivex.Single
import tv.melnolia.android.presentation.adapter.DetailEpisodesAttributesAdapter
import tv.melnolia.android.presentation.model.EpisodeDisplayAttributes
import tv.melnolia.android.presentation.model.EpisodeItemViewModel
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus

/**
 * The detail is shared by all three methods, so each subscription to a method subscribes to it.
 */
class DetailEpisodeFacadeImpl(
    private val detail: Single<FullDetailResponseEC2>,
    private val adapter: DetailEpisodesAttributesAdapter,
    private val rxBus: RxBus
) : DetailEpisodeFacade {

    /**
     * A failed detail load reaches the subscriber as that error, and the adapter is not called.
     */
    override fun loadAttributes(): Single<EpisodeDisplayAttributes> =
        detail.map { adapter.toDisplayAttributes(it) }

    override fun loadSeriesItems(): Single<List<EpisodeSeriesItemViewModel>> =
        detail.map { adapter.toSeriesItems(it) }

    /**
     * The loaded episodes first, then the list again after each recorded update event, with the
     * episode of that event changed.
     */
    override fun observeEpisodeItems(): Observable<List<EpisodeItemViewModel>> =
        detail.flatMapObservable { loaded ->
            rxBus.register(RecordedUpdateEvent::class)
                .scan(adapter.toEpisodeItems(loaded)) { episodes, event ->
                    episodes.map { adapter.adaptEpisodesRecordedUpdateEvent(it, event) }
                }
        }
}
