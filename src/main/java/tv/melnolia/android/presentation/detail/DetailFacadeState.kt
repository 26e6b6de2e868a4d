/*
 * Wraps another DetailFacade, passing attribute loading straight through while building its own
 * live state stream. That stream fetches the detail once, emits a seed event adapted from the
 * detail followed by recorded-update events from the bus, and keeps only those whose epg id
 * matches the broadcast. Each kept event is then mapped into a DetailState for the mode.
 */
package tv.melnolia.android.presentation.detail

import io.reactivex.Observable
import io.reactivex.Single
import tv.melnolia.android.presentation.adapter.DetailStateAndEventsAdapter
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.repeatUntilChanged
import java.util.concurrent.TimeUnit

class DetailFacadeState(
    private val mode: DetailMode,
    private val detailFacade: DetailFacade,
    private val rxBus: RxBus,
    private val detailRepository: DetailRepository,
    private val detailStateAndEventsAdapter: DetailStateAndEventsAdapter
) : DetailFacade {

    override fun loadAttributes(): Single<DetailDisplayAttributes> =
        detailFacade.loadAttributes()

    /**
     * The first when yields the broadcast id for General and Specific but the show id for
     * GeneralShow, and the second when picks the matching lookup; the startWith seed passes
     * through the same epg id filter as bus events.
     */
    override fun observeStates(): Observable<DetailState> =
        when (mode) {
            is DetailMode.General -> mode.broadcastId
            is DetailMode.Specific -> mode.broadcastId
            is DetailMode.GeneralShow -> mode.showId
        }.let { id ->
            when (mode) {
                is DetailMode.General, is DetailMode.Specific ->
                    detailRepository.getDetail(id, true)
                else -> detailRepository.getDetailByShowId(id, true)
            }.flatMapObservable { detail ->
                rxBus.register(RecordedUpdateEvent::class)
                    .startWith(
                        detailStateAndEventsAdapter
                            .adapt(detail)
                    )
                    .filter { it.epg?.id == detail.broadcast.id }
                    .repeatUntilChanged(1L, TimeUnit.MINUTES)
                    .map { detailStateAndEventsAdapter.adapt(detail, it, mode) }
            }
        }

}
