/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to its device backend, each
 * returning an RxJava Single (one value or an error) or Maybe (a value, nothing, or an error).
 * Fixed-path calls post a serialized request object to a path resolved against the Retrofit base
 * URL. The peoplemeter, ad and stream calls instead take a full URL at call time through @Url,
 * which may point to another host. Every method sends the custom header "No-authentication: true"
 * along with the request.
 */
package tv.melnolia.common.data.network

import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.ApiAddFavoriteShowRequest
import tv.melnolia.common.model.entity.ApiAddFavoriteShowResponse
import tv.melnolia.common.model.entity.ApiAddPeriodicRecordRequest
import tv.melnolia.common.model.entity.ApiAddPeriodicRecordResponse
import tv.melnolia.common.model.entity.ApiAddRecord
import tv.melnolia.common.model.entity.ApiAddRecordedResponse
import tv.melnolia.common.model.entity.ApiChanges
import tv.melnolia.common.model.entity.ApiChangesResponse
import tv.melnolia.common.model.entity.ApiChannelGroupsResponse
import tv.melnolia.common.model.entity.ApiChannelResponse
import tv.melnolia.common.model.entity.ApiCompletePairing
import tv.melnolia.common.model.entity.ApiDashboardCarouselsResponse
import tv.melnolia.common.model.entity.ApiDefaultBody
import tv.melnolia.common.model.entity.ApiDefaultResponse
import tv.melnolia.common.model.entity.ApiDelete
import tv.melnolia.common.model.entity.ApiDeviceInfoBody
import tv.melnolia.common.model.entity.ApiFavoriteResponse
import tv.melnolia.common.model.entity.ApiGetPeoplemeterBody
import tv.melnolia.common.model.entity.ApiMainSettingsResponse
import tv.melnolia.common.model.entity.ApiPairing
import tv.melnolia.common.model.entity.ApiPairingLogin
import tv.melnolia.common.model.entity.ApiPairingResponse
import tv.melnolia.common.model.entity.ApiPeriodicRecordResponse
import tv.melnolia.common.model.entity.ApiPinBody
import tv.melnolia.common.model.entity.ApiRecordedResponse
import tv.melnolia.common.model.entity.ApiSendPeoplemeterBody
import tv.melnolia.common.model.entity.ApiSendPeoplemeterResponse
import tv.melnolia.common.model.entity.PinResponse
import tv.melnolia.common.model.entity.PrerollAdBlock
import tv.melnolia.common.model.entity.ReportAdBlock
import tv.melnolia.common.model.entity.ReportAdBlockResponse
import tv.melnolia.common.model.entity.Stream

interface ApiServices {

    /**
     * Paths without a leading slash, like this one, are appended to the base URL's own path,
     * whereas paths starting with "/" replace that path and resolve from the host root.
     */
    @POST("api/device/pairDeviceByPairingCode/")
    @Headers("No-authentication: true")
    fun loginWithPairingCode(@Body apiPairing: ApiPairing): Single<ApiPairingResponse>

    @POST("api/device/pairDeviceByLogin/")
    @Headers("No-authentication: true")
    fun loginWithUserDetails(@Body apiPairing: ApiPairingLogin): Single<ApiPairingResponse>

    @POST("api/device/completeDevicePairing/")
    @Headers("No-authentication: true")
    fun completeDevicePairing(@Body apiPairing: ApiCompletePairing): Single<ApiDefaultResponse>

    /**
     * Returns a Maybe, so subscribers must handle completion without a value as well as a
     * PinResponse.
     */
    @POST("/api/device/isPinCorrect/")
    @Headers("No-authentication: true")
    fun isPinCorrect(@Body pinBody: ApiPinBody): Maybe<PinResponse>

    /**
     * The path comes from DEVICE_START_URL because annotation arguments must be compile-time
     * constants. Response<Any> exposes the HTTP status and headers, and with the RxJava adapter a
     * non-2xx status arrives as a value rather than as an error.
     */
    @POST(DEVICE_START_URL)
    @Headers("No-authentication: true")
    fun logDeviceStart(@Body infoBody: ApiDeviceInfoBody): Maybe<Response<Any>>

    @GET
    @Headers("No-authentication: true")
    fun getPeoplemeterBroadcasts(
        @Url url: String,
        @Query("device_token") token: String,
        @Query("subscriber_id") subscriber: String,
        @Query("count") count: Int,
        @Query("min_duration") minDuration: Int,
        @Query("min_broadcast_length") minLength: Int
    ): Single<ApiGetPeoplemeterBody>

    @GET
    @Headers("No-authentication: true")
    fun getPeoplemeterNowWatching(
        @Url url: String,
        @Query("device_token") token: String,
        @Query("subscriber_id") subscriber: String
    ): Single<ApiGetPeoplemeterBody>

    /**
     * Posts the body to the caller-supplied URL, with only device_token in the query string.
     */
    @POST
    @Headers("No-authentication: true")
    fun sendPeoplemeter(
        @Url url: String,
        @Query("device_token") token: String,
        @Body apiSendPeoplemeterBody: ApiSendPeoplemeterBody
    ): Maybe<ApiSendPeoplemeterResponse>

    /**
     * offset_from and offset_to are nullable, and Retrofit leaves a query parameter out entirely
     * when its argument is null, so passing null for both sends neither parameter.
     */
    @GET
    @Headers("No-authentication: true")
    fun getPrerollAdBlock(
        @Url url: String,
        @Query("device_token") token: String,
        @Query("id_ad_session") adSessionId: String,
        @Query("action") action: String,
        @Query("offset_from") from: Int?,
        @Query("offset_to") to: Int?
    ): Maybe<PrerollAdBlock>

    @GET
    @Headers("No-authentication: true")
    fun getAllStreamAdBlocks(
        @Url url: String,
        @Query("device_token") token: String,
        @Query("id_ad_session") adSessionId: String
    ): Maybe<AllStreamAdBlocks>

    /**
     * Takes nothing but the URL, so any identifiers the request needs must already be part of the
     * string the caller passes.
     */
    @GET
    @Headers("No-authentication: true")
    fun getStreamSession(@Url url: String): Maybe<Stream>

    /**
     * The session identifiers go in the query string and the ReportAdBlock goes in the request
     * body.
     */
    @POST
    @Headers("No-authentication: true")
    fun reportAdBlockView(
        @Url url: String,
        @Query("device_token") token: String,
        @Query("id_ad_session") adSessionId: String,
        @Body reportAdBlock: ReportAdBlock
    ): Maybe<ReportAdBlockResponse>

    /**
     * The data calls from here on all POST a request object, mostly ApiDefaultBody, instead of
     * using query parameters.
     */
    @POST("api/device/getAllChannelGroups/")
    @Headers("No-authentication: true")
    fun getChannelGroups(@Body apiDefaultBody: ApiDefaultBody): Single<ApiChannelGroupsResponse>

    @POST("api/device/getSources/")
    @Headers("No-authentication: true")
    fun getChannels(@Body apiDefaultBody: ApiDefaultBody): Single<ApiChannelResponse>

    @POST("api/device/getSettings/")
    @Headers("No-authentication: true")
    fun getSettings(@Body apiDefaultBody: ApiDefaultBody): Single<ApiMainSettingsResponse>

    /**
     * This path and the ones after it begin with "/", so they ignore any path part of the base
     * URL.
     */
    @POST("/api/device/getAllPvrs/")
    @Headers("No-authentication: true")
    fun getRecords(@Body apiDefaultBody: ApiDefaultBody): Single<ApiRecordedResponse>

    @POST("/api/device/getAllPeriodicPvrs/")
    @Headers("No-authentication: true")
    fun getPeriodicRecords(@Body apiDefaultBody: ApiDefaultBody): Single<ApiPeriodicRecordResponse>


    @POST("/api/device/getDashboardSettings/")
    @Headers("No-authentication: true")
    fun getDashboardCarousels(@Body apiDefaultBody: ApiDefaultBody): Single<ApiDashboardCarouselsResponse>

    @POST("/api/device/getFavoriteShows/")
    @Headers("No-authentication: true")
    fun getFavoriteShows(@Body apiDefaultBody: ApiDefaultBody): Single<ApiFavoriteResponse>

    @POST("/api/device/getChanges/")
    @Headers("No-authentication: true")
    fun getChanges(@Body apiChanges: ApiChanges): Single<ApiChangesResponse>

    /**
     * The three delete calls share ApiDelete as their body and ApiDefaultResponse as their result.
     */
    @POST("/api/device/deletePvr/")
    @Headers("No-authentication: true")
    fun deleteRecord(@Body apiDeleteRecord: ApiDelete): Single<ApiDefaultResponse>

    @POST("/api/device/deletePeriodicPvr/")
    @Headers("No-authentication: true")
    fun deletePeriodicRecord(@Body apiDeleteRecord: ApiDelete): Single<ApiDefaultResponse>

    @POST("/api/device/deleteFavoriteShow/")
    @Headers("No-authentication: true")
    fun deleteFavoriteShow(@Body apiDeleteRecord: ApiDelete): Single<ApiDefaultResponse>

    @POST("/api/device/addPvr/")
    @Headers("No-authentication: true")
    fun addRecord(@Body apiAddRecord: ApiAddRecord): Single<ApiAddRecordedResponse>

    @POST("/api/device/addPeriodicPvr/")
    @Headers("No-authentication: true")
    fun addPeriodicRecord(@Body addFavoriteShowRequest: ApiAddPeriodicRecordRequest): Single<ApiAddPeriodicRecordResponse>

    @POST("/api/device/addFavoriteShow/")
    @Headers("No-authentication: true")
    fun addFavoriteShow(@Body addFavoriteShowRequest: ApiAddFavoriteShowRequest): Single<ApiAddFavoriteShowResponse>


    companion object {

        // Kept as a const so it can serve as the @POST path of logDeviceStart.
        const val DEVICE_START_URL = "/api/device/logDeviceStart/"

        const val TOKEN_VALIDITY_URL = "/api/device/checkDeviceTokenValidity/"
    }

}
