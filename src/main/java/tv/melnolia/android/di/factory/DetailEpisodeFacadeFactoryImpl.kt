/*
 * Builds episode facades from the detail the repository loads for a broadcast or a show. Each call
 * creates a new facade, while the adapter and the bus are shared by every facade it makes.
 */
package tv.melnolia.android.di.factory

import tv.melnolia.android.presentation.adapter.DetailEpisodesAttributesAdapter
import tv.melnolia.android.presentation.detail.episodes.DetailEpisodeFacade
import tv.melnolia.android.presentation.detail.episodes.DetailEpisodeFacadeImpl
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.model.rxbus.RxBus

class DetailEpisodeFacadeFactoryImpl(
    private val detailRepository: DetailRepository,
    private val adapter: DetailEpisodesAttributesAdapter,
    private val rxBus: RxBus
) : DetailEpisodeFacadeFactory {

    /**
     * The facade receives whatever getDetail returns for this id, passed with the same true flag
     * as the show-id path.
     */
    override fun getInstanceByBroadcastId(broadcastId: Long): DetailEpisodeFacade =
        DetailEpisodeFacadeImpl(detailRepository.getDetail(broadcastId, true), adapter, rxBus)

    override fun getInstanceByShowId(showId: Long): DetailEpisodeFacade =
        DetailEpisodeFacadeImpl(detailRepository.getDetailByShowId(showId, true), adapter, rxBus)
}
