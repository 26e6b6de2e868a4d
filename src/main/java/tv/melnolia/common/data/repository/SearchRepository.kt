/*
 * Fetches EPG broadcast lists for search, custom dashboard carousels, best-rated, tips and per-tag
 * views. Every query first takes the base special-EPG request from getBaseSpecialEpgRequest. If
 * that request lists no EPG ids it yields an empty response; otherwise it makes a blocking API
 * call inside the map. It then runs adjustStates on the returned broadcasts. Best-rated and tips
 * results are also kept in memory with second-resolution timestamps.
 */
package tv.melnolia.common.data.repository

import android.content.Context
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.android.util.adjustStates
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.model.entity.BasicBroadcastsResponseEC2
import tv.melnolia.common.model.entity.BestRatedByTagRequestEC2
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.SearchRequestEC2
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants

@Singleton
class SearchRepository @Inject constructor(
  private val config: Config,
  private val apiDetailServices: ApiDetailServices,
  private val epgIdQueryRepository: EpgIdQueryRepository,
  private val context: Context,
  private val tagRepository: TagRepository,
  private val countryRepository: CountryRepository
) : BaseEC2Repository(epgIdQueryRepository, context) {

  /**
   * Last full best-rated result, replaced on each refresh that returns a non-null list; callers
   * receive only a limited prefix of it.
   */
  private val bestRated = mutableListOf<Epg>()
  /**
   * Seconds since the epoch of the last best-rated refresh; -1 until the first one.
   */
  var bestRatedTimestamp = -1L
  private val tips = mutableListOf<Epg>()
  var tipsTimestamp = -1L

  /**
   * When toPlay is true the forward hours sent are 0 instead of config.epgHoursForward; value and
   * the remaining fields are passed through from the arguments and the base request.
   */
  fun getSearch(toPlay: Boolean, value: String, isUnlocked: Boolean) = getBaseSpecialEpgRequest(isUnlocked).map { request ->
    if (request.ids_epg.isNullOrEmpty()) {
      // No EPG ids means there is nothing to query, so an empty response is produced without any
      // network call.
      BasicBroadcastsResponseEC2(emptyList(), false)
    } else {
      // blockingGet waits for the API result on whatever thread runs this map, and a failure
      // surfaces as an error of this stream.
      apiDetailServices.getSearchEpg(
        SearchRequestEC2(
          request.hours_back,
          if (toPlay) 0 else config.epgHoursForward,
          request.ids_epg, request.special_epg_from, value, request.lng_priority
        )
      ).blockingGet()
    }
  }.map {
    // The return value of adjustStates is ignored; the emitted value is the same broadcasts list,
    // which may be null.
    it.broadcasts?.adjustStates(countryRepository, tagRepository, null, null, null, null, context.resources, false)
    it.broadcasts
  }


  fun getCustomDashboard(dashboard: DashboardCarousel) = getBaseSpecialEpgRequest(false).map { request ->
    if (request.ids_epg.isNullOrEmpty()) {
      BasicBroadcastsResponseEC2(emptyList(), false)
    } else {
      apiDetailServices.getSearchEpg(
        SearchRequestEC2(
          request.hours_back,
          0,
          if (!dashboard.idChannels.isNullOrEmpty()) dashboard.idChannels else request.ids_epg,
          request.special_epg_from,
          lng_priority = request.lng_priority,
          year_from = dashboard.yearFrom,
          year_to = dashboard.yearTo,
          rating_from = dashboard.ratingFrom,
          rating_to = dashboard.ratingTo,
          ids_country = if (!dashboard.idCountries.isNullOrEmpty()) dashboard.idCountries else null,
          ids_tag = if (!dashboard.idTags.isNullOrEmpty()) dashboard.idTags else null
        )
      ).blockingGet()
    }
  }.map {
    it.broadcasts?.adjustStates(countryRepository, tagRepository, null, null, null, null, context.resources, false)
    it.broadcasts
  }

  fun getBestRatedEpgs(limit: Int, forceUpdate: Boolean = false): Single<List<Epg>?> {
    val currentTime = System.currentTimeMillis() / 1000
    // Serve from cache while it is younger than the TTL
    return if (bestRated.size > 0 && currentTime < bestRatedTimestamp + Constants.EPG_CACHE_TTL && !forceUpdate) {
      Single.just(bestRated.take(limit))
    } else {
      getBaseSpecialEpgRequest(false).map { request ->
        if (request.ids_epg.isNullOrEmpty()) {
          BasicBroadcastsResponseEC2(emptyList(), false)
        } else {
          apiDetailServices.getBestRated(request).blockingGet()
        }
      }.map {
        it.broadcasts?.adjustStates(countryRepository, tagRepository, null, null, null, null, context.resources, false)
        // A null broadcasts leaves the cache and timestamp untouched, while an empty list clears
        // the cache, so the next call refetches because size is 0.
        it.broadcasts?.let { broadcasts ->
          bestRated.clear()
          bestRated.addAll(broadcasts)
          bestRatedTimestamp = System.currentTimeMillis() / 1000
        }
        // The whole result is cached, but only the first limit items are emitted.
        it.broadcasts?.take(limit)
      }
    }
  }

  fun getTips(forceUpdate: Boolean = false): Single<List<Epg>> {
    val currentTime = System.currentTimeMillis() / 1000
    // Serve from cache while it is younger than the TTL
    return if (tips.size > 0 && currentTime < tipsTimestamp + Constants.EPG_CACHE_TTL && !forceUpdate) {
      Single.just(tips)
    } else {
      getBaseSpecialEpgRequest(false).map { request ->
        if (request.ids_epg.isNullOrEmpty()) {
          BasicBroadcastsResponseEC2(emptyList(), false)
        } else {
          apiDetailServices.getTips(request).blockingGet()
        }
      }.map {
        it.broadcasts?.adjustStates(countryRepository, tagRepository, null, null, null, null, context.resources, false)
        it.broadcasts?.let { broadcasts ->
          tips.clear()
          tips.addAll(broadcasts)
          tipsTimestamp = System.currentTimeMillis() / 1000
        }
        // Unlike best-rated, the cached list itself is emitted, so a null broadcasts still yields
        // the previous tips.
        tips
      }
    }
  }

  fun getByTagId(tagId: String) = getBaseSpecialEpgRequest(false).map { request ->
    if (request.ids_epg.isNullOrEmpty()) {
      BasicBroadcastsResponseEC2(emptyList(), false)
    } else {
      // tagId.toInt() throws for a non-numeric id, and this map turns that exception into a stream
      // error.
      apiDetailServices.getBestRatedByTag(
        BestRatedByTagRequestEC2(
          request.hours_back,
          0,
          request.ids_epg,
          request.special_epg_from,
          tagId.toInt(),
          request.lng_priority
        )
      ).blockingGet()
    }
  }.map {
    it.broadcasts?.adjustStates(countryRepository, tagRepository, null, null, null, null, context.resources, false)
    it.broadcasts
  }
}
