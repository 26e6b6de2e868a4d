/*
 * Gives similar-show results for a broadcast as a Single that emits a default
 * SearchSimilarResponse as soon as it is subscribed, with no network or database step.
 */
package tv.melnolia.common.data.repository

import android.content.Context
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.model.entity.SearchSimilarResponse
import tv.melnolia.common.util.Config

@Singleton
class SimilarRepository @Inject constructor(
    private val config: Config,
    private val apiDetailServices: ApiDetailServices,
    private val epgIdQueryRepository: EpgIdQueryRepository,
    private val context: Context
) {

    // Similar shows are not fetched; always returns an empty response
    fun getSimilar(broadcastId: Long): Single<SearchSimilarResponse> {
        return Single.just(SearchSimilarResponse())
    }

}
