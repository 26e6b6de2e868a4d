/*
 * Builds the tablet detail screen's streams by wrapping another DetailTabletFacade: it overrides
 * two streams and delegates every other member to the source. observeStates first loads the full
 * detail for the current mode, then turns matching recorded-update events from the bus into
 * DetailState values through the adapter factory. observeEpisodeItems reuses the source's episode
 * stream and restarts it whenever a recorded-update event arrives.
 */
package tv.melnolia.android.presentation.detail.tablet

import android.content.Context

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import tv.melnolia.android.di.factory.DetailTabletAdapterFactory
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.repeatUntilChanged

class DetailTabletFacadeState(
    private val mode: DetailMode,
    private val source: DetailTabletFacade,
    private val detailRepository: DetailRepository,
    private val adapter: DetailTabletAdapterFactory,
    private val context: Context,
    private val channelDao: ChannelDao,
    private val rxBus: RxBus
) : DetailTabletFacade by source {

    override fun observeStates(): Observable<DetailState> {
        // Nothing is emitted until getDetail succeeds, and its error ends the stream. The
        // placeholder event from startWith passes through the same filter as bus events, so it
        // reaches the mapping only when its epg id equals detail.broadcast.id.
        return getDetail(mode).flatMapObservable { detail ->
            rxBus.register(RecordedUpdateEvent::class)
                .startWith(
                    adapter.getInstance(mode, detail, context, channelDao).adaptPlaceholderRecordedUpdateEvent(detail)
                )
                .filter { recordedUpdateEvent ->
                    recordedUpdateEvent.epg?.id == detail.broadcast.id
                }
                .repeatUntilChanged(1, TimeUnit.MINUTES)
                .map { recordedUpdateEvent ->
                    adapter.getInstance(mode, detail, context, channelDao).toDetailState(
                        detail,
                        recordedUpdateEvent,
                        mode
                    )
                }
        }
    }

    private fun getDetail(mode: DetailMode): Single<FullDetailResponseEC2> {
        // The when is an expression, so every DetailMode subtype needs a branch here; General and
        // Specific both look up by broadcastId, GeneralShow by showId.
        return when (mode) {
            is DetailMode.General -> detailRepository.getDetail(mode.broadcastId, true)
            is DetailMode.Specific -> detailRepository.getDetail(mode.broadcastId, true)
            is DetailMode.GeneralShow -> detailRepository.getDetailByShowId(mode.showId, true)
        }
    }

    override fun observeEpisodeItems(): Observable<List<EpisodeTabletItemViewModel>> {
        // The event contents are ignored. switchMap drops the previous inner subscription on each
        // event, so the source's episode items are requested again after every recorded update.
        // The synthetic start event makes the first list load without waiting for the bus.
        return rxBus.register(RecordedUpdateEvent::class)
            .startWith(RecordedUpdateEvent(Epg.empty().asRecorded(), null))
            .observeOn(Schedulers.computation())
            .switchMap {
                source.observeEpisodeItems()
            }
    }
}
