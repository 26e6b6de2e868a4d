/*
 * Each method POSTs its request object as the body to a path under ec2/ and returns a Single;
 * Retrofit makes the call anew on each subscription and emits the parsed body, or an error for a
 * non-2xx reply or a failed connection. The paths have no leading slash, so they resolve against
 * the path of the base URL, not its root.
 */
package tv.melnolia.common.data.network

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import tv.melnolia.common.model.entity.BaseRequestEC2
import tv.melnolia.common.model.entity.BaseSpecialEpgRequestEC2
import tv.melnolia.common.model.entity.BasicBroadcastsResponseEC2
import tv.melnolia.common.model.entity.BestRatedByTagRequestEC2
import tv.melnolia.common.model.entity.CountryResponseEC2
import tv.melnolia.common.model.entity.DetailRequestEC2
import tv.melnolia.common.model.entity.EpgRequestEC2
import tv.melnolia.common.model.entity.EpgResponseEC2
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.entity.SearchRequestEC2
import tv.melnolia.common.model.entity.ShowsPeriodicRequestEC2
import tv.melnolia.common.model.entity.ShowsRequestEC2
import tv.melnolia.common.model.entity.ShowsResponseEC2
import tv.melnolia.common.model.entity.SingleBroadcastsRequestEC2
import tv.melnolia.common.model.entity.SingleBroadcastsResponseEC2
import tv.melnolia.common.model.entity.TagResponseEC2

/**
 * Retrofit contract for the cache host (EPG, detail, shows, search, tags, countries). NetworkModule
 * sends these calls to the scheme, host and port of Config.redCacheUrl. Times are in seconds.
 */
interface ApiDetailServices {

    @POST("ec2/getEpgs")
    fun getEpgs(@Body request: EpgRequestEC2): Single<EpgResponseEC2>

    @POST("ec2/getSingleBroadcasts")
    fun getSingleBroadcasts(@Body request: SingleBroadcastsRequestEC2): Single<SingleBroadcastsResponseEC2>

    @POST("ec2/getDetail")
    fun getDetail(@Body request: DetailRequestEC2): Single<FullDetailResponseEC2>

    /**
     * This and getPeriodicShows answer with the same ShowsResponseEC2.
     */
    @POST("ec2/getShowsByIds")
    fun getShowsByIds(@Body request: ShowsRequestEC2): Single<ShowsResponseEC2>

    @POST("ec2/getPeriodicShows")
    fun getPeriodicShows(@Body request: ShowsPeriodicRequestEC2): Single<ShowsResponseEC2>

    /**
     * Search, best rated, tips and best rated by tag all answer with BasicBroadcastsResponseEC2.
     */
    @POST("ec2/getSearchEpg")
    fun getSearchEpg(@Body request: SearchRequestEC2): Single<BasicBroadcastsResponseEC2>

    /**
     * getBestRated and getTips send the same request type; only the path tells them apart.
     */
    @POST("ec2/getBestRated")
    fun getBestRated(@Body request: BaseSpecialEpgRequestEC2): Single<BasicBroadcastsResponseEC2>

    @POST("ec2/getTips")
    fun getTips(@Body request: BaseSpecialEpgRequestEC2): Single<BasicBroadcastsResponseEC2>

    @POST("ec2/getBestRatedByTag")
    fun getBestRatedByTag(@Body request: BestRatedByTagRequestEC2): Single<BasicBroadcastsResponseEC2>

    /**
     * getTags and getCountries take only the base request type.
     */
    @POST("ec2/getTags")
    fun getTags(@Body request: BaseRequestEC2): Single<TagResponseEC2>

    @POST("ec2/getCountries")
    fun getCountries(@Body request: BaseRequestEC2): Single<CountryResponseEC2>
}
