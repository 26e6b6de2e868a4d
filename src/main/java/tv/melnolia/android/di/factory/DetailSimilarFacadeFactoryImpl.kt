/*
 * Builds similar-programmes facades from the detail the repository loads. A broadcast id goes
 * through getDetail and a show id through getDetailByShowId. Each call makes a new facade that
 * shares the one injected adapter.
 */
package tv.melnolia.android.di.factory

import tv.melnolia.android.presentation.adapter.DetailSimilarAttributesAdapter
import tv.melnolia.android.presentation.detail.similar.DetailSimilarFacade
import tv.melnolia.android.presentation.detail.similar.DetailSimilarFacadeImpl
import tv.melnolia.common.data.repository.detail.DetailRepository

class DetailSimilarFacadeFactoryImpl(
    private val detailRepository: DetailRepository,
    private val adapter: DetailSimilarAttributesAdapter
) : DetailSimilarFacadeFactory {

    /**
     * Passes true to getDetail, as the episode factory does for the same id.
     */
    override fun getInstanceByBroadcastId(broadcastId: Long): DetailSimilarFacade =
        DetailSimilarFacadeImpl(detailRepository.getDetail(broadcastId, true), adapter)

    override fun getInstanceByShowId(showId: Long): DetailSimilarFacade =
        DetailSimilarFacadeImpl(detailRepository.getDetailByShowId(showId, true), adapter)
}
