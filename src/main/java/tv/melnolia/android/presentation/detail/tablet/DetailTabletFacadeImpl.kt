/*
 * Serves the tablet detail screen by loading the detail through the repository call that fits the
 * mode, then mapping it with an adapter the factory builds for that mode and detail. Each public
 * call starts its own load and builds its own adapter. The state stream holds only an empty state,
 * and the episode stream only the loaded list.
 */
package tv.melnolia.android.presentation.detail.tablet

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import tv.melnolia.android.di.factory.DetailTabletAdapterFactory
import tv.melnolia.android.presentation.adapter.DetailTabletAdapter
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.model.entity.FullDetailResponseEC2

/**
 * Loads the detail for each call and maps it with the adapter the mode and detail call for. It
 * reports no live state of its own and the episodes only once: DetailTabletFacadeState wraps it
 * for that.
 */
class DetailTabletFacadeImpl(
    private val mode: DetailMode,
    private val detailRepository: DetailRepository,
    private val adapterFactory: DetailTabletAdapterFactory,
    private val context: Context,
    private val channelDao: ChannelDao
) : DetailTabletFacade {

    /**
     * Both broadcast modes load by broadcast id and GeneralShow loads by show id, each with the
     * flag true. The adapter is made after the load because the factory needs the loaded detail,
     * and adapt then runs with it as receiver; for example, load { toSeriesItems(it) } in
     * GeneralShow loads by showId and returns the seasons.
     */
    private fun <T : Any> load(adapt: DetailTabletAdapter.(FullDetailResponseEC2) -> T): Single<T> =
        when (mode) {
            is DetailMode.General -> detailRepository.getDetail(mode.broadcastId, true)
            is DetailMode.Specific -> detailRepository.getDetail(mode.broadcastId, true)
            is DetailMode.GeneralShow -> detailRepository.getDetailByShowId(mode.showId, true)
        }.map { adapterFactory.getInstance(mode, it, context, channelDao).adapt(it) }

    override fun loadAttributes(): Single<DetailDisplayAttributes> = load { toDisplayAttributes(it) }

    /**
     * Emits DetailState.asEmpty() once and completes; no recorded event is merged here.
     */
    override fun observeStates(): Observable<DetailState> = Observable.just(DetailState.asEmpty())

    override fun loadSeriesItems(): Single<List<EpisodeSeriesItemViewModel>> = load { toSeriesItems(it) }

    /**
     * The single loaded list becomes an Observable that emits once and completes.
     */
    override fun observeEpisodeItems(): Observable<List<EpisodeTabletItemViewModel>> =
        load { toEpisodeItems(it) }.toObservable()

    override fun loadSimilarItems(): Single<List<GridItemChannel>> = load { toSimilarItems(it) }
}
