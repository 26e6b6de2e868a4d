/*
 * Loads show details from the detail API after first reading EPG ids from EpgIdQueryRepository,
 * and adds the context's language priority to each request. Each method maps the EPG-id Single
 * into a blocking API call, so the request runs on the subscriber's thread. An empty EPG id list
 * returns an empty response without calling the API.
 */
package tv.melnolia.common.data.repository

import android.content.Context
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.ShowsPeriodicItemRequest
import tv.melnolia.common.model.entity.ShowsPeriodicRequestEC2
import tv.melnolia.common.model.entity.ShowsRequestEC2
import tv.melnolia.common.model.entity.ShowsResponseEC2
import tv.melnolia.common.util.getLngPriority

@Singleton
class ShowRepository @Inject constructor(
    private val apiDetailServices: ApiDetailServices,
    private val epgIdQueryRepository: EpgIdQueryRepository,
    private val context: Context
) {

    fun getShowsByIds(ids: List<Long>): Single<ShowsResponseEC2> =
        epgIdQueryRepository.getSpecialEpgIdsAsync(false).map {
            // The pair's first element is sent as ids_epg and its second as special_epg_from. An
            // empty first element skips the request.
            if (it.first.isNotEmpty()) {
                // blockingGet holds the thread until the API replies. An API error thrown here
                // becomes this Single's error.
                apiDetailServices.getShowsByIds(
                    ShowsRequestEC2(
                        ids_show = ids,
                        ids_epg = it.first,
                        special_epg_from = it.second,
                        lng_priority = getLngPriority(context)
                    )
                ).blockingGet()
            } else {
                ShowsResponseEC2(emptyList(), false)
            }
        }

    fun getPeriodicShows(shows: List<PeriodicRecord>): Single<ShowsResponseEC2> =
        epgIdQueryRepository.getAllEpgIdsAsIntListAsync(false).map { epgIds ->
            shows.map {
                ShowsPeriodicItemRequest(it.showId, it.minimalTimestamp, epgIds)
            }
        }.map {
            // Every item carries the same epgIds list, so checking the first item covers them all.
            // No records or no EPG ids gives the empty response.
            if (it.isNotEmpty() && it.first().ids_epg.isNotEmpty()) {
                apiDetailServices.getPeriodicShows(
                    ShowsPeriodicRequestEC2(
                        lng_priority = getLngPriority(context),
                        shows = it
                    )
                ).blockingGet()
            } else {
                ShowsResponseEC2(emptyList(), false)
            }
        }


    /**
     * Uses a one-element list, so the same empty-EPG rule applies.
     */
    fun getShowById(id: Long): Single<ShowsResponseEC2> = getShowsByIds(listOf(id))

}
