/*
 * Synchronizes the local database and Config with the backend in one blocking pass. run() calls
 * runInternal(), which checks the locale, completes device pairing once, and asks getChanges()
 * which server sections changed since the last base sync timestamp. Only those sections are
 * reloaded: settings, channels and groups, carousels, recordings, favorites and periodic
 * recordings. It then pushes pending record deletions, refreshes tags, countries and carousels on
 * their own schedules, and prunes week-old tips. Change flags kept on the singleton record what
 * was reloaded; run() copies them into a SyncFinishedEvent on the RxBus, and failures become
 * result codes and error events instead of thrown exceptions.
 */
package tv.melnolia.common.model.synchronization

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import tv.melnolia.android.util.adjustState
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.CountryDao
import tv.melnolia.common.data.database.DashboardCarouselDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.EpgDaySyncDao
import tv.melnolia.common.data.database.EpgIdQueryDao
import tv.melnolia.common.data.database.FavoriteDao
import tv.melnolia.common.data.database.GroupChDao
import tv.melnolia.common.data.database.GroupChannelDao
import tv.melnolia.common.data.database.PeriodicRecordDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.database.TagDao
import tv.melnolia.common.data.database.TipDao
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.CountryRepository
import tv.melnolia.common.data.repository.ShowRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.ApiChanges
import tv.melnolia.common.model.entity.ApiChannelProtocol
import tv.melnolia.common.model.entity.ApiCompletePairing
import tv.melnolia.common.model.entity.ApiDefaultBody
import tv.melnolia.common.model.entity.ApiDelete
import tv.melnolia.common.model.entity.ApiFeatureSettings
import tv.melnolia.common.model.entity.ApiSettingsResponse
import tv.melnolia.common.model.entity.BaseRequestEC2
import tv.melnolia.common.model.entity.CarouselType
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Country
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.EpgIdQuery
import tv.melnolia.common.model.entity.GroupChannel
import tv.melnolia.common.model.entity.ParentalLock
import tv.melnolia.common.model.entity.SingleBroadcastsRequestEC2
import tv.melnolia.common.model.entity.Tag
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.getLngPriority
import tv.melnolia.common.util.subscribeSafe

/**
 * Scoped as a singleton, so the change flags below persist between passes and are shared by every
 * caller; runInternal resets them at the start of each pass before anything sets them.
 */
@Singleton
class Synchronization @Inject constructor(
        private val config: Config,
        private val apiDetailServices: ApiDetailServices,
        private val channelDao: ChannelDao,
        private val recordedDao: RecordedDao,
        private val tagDao: TagDao,
        private val countryDao: CountryDao,
        private val apiServices: ApiServices,
        private val groupChDao: GroupChDao,
        private val groupChannelDao: GroupChannelDao,
        private val tipDao: TipDao,
        private val rxBus: RxBus,
        private val context: Context,
        private val epgIdQueryDao: EpgIdQueryDao,
        private val epgRepository: EpgRepository,
        private val countryRepository: CountryRepository,
        private val tagRepository: TagRepository,
        private val epgDaySyncDao: EpgDaySyncDao,
        private val epgDao: EpgDao,
        private val dashboardCarouselDao: DashboardCarouselDao,
        private val favoriteDao: FavoriteDao,
        private val periodicRecordDao: PeriodicRecordDao,
        private val showRepository: ShowRepository) {

    /**
     * Set when no base sync has happened yet, catchupLength is still -1, channels were reloaded,
     * or the EPG view window changed in the settings.
     */
    private var doCompleteEpgSync = false

    /**
     * Set when settings or channels were reloaded or the local channel or group tables were empty;
     * run() then re-caches the EPG before posting the event.
     */
    private var channelsSettingsChanged = false

    /**
     * Set whenever syncRecords ran in this pass, even if it returned early without inserting
     * anything.
     */
    private var pvrsChanged = false

    private var dashboardCarouselChanged = false

    /**
     * Set by checkLocale and consumed by the tag refresh check in the same pass, because tags are
     * requested with the device's language priority.
     */
    private var localeChanged = false

    private var periodicPvrsChanged = false

    /**
     * Set whenever syncFavorites was called, including when it returned early because the feature
     * is off.
     */
    private var favoriteChanged = false

    private val now: Long
        get() = System.currentTimeMillis()


    /**
     * Returns the code from runInternal unchanged; config.syncComplete is set and the success
     * event posted only on SYNC_SUCCESSFUL, because error events are already posted inside
     * runInternal.
     */
    fun run(): Int {
        val result = runInternal()
        if (result == SYNC_SUCCESSFUL) {
            config.syncComplete = true
            val event = SyncFinishedEvent(RET_SYNC_SUCCESS)
            event.hasChannelsSettingsChanged = channelsSettingsChanged
            event.hasRecordedChanged = pvrsChanged
            event.hasDashboardCarouselChanged = dashboardCarouselChanged
            event.hasPeriodicRecordingsChanged = periodicPvrsChanged
            event.hasFavoritesChanged = favoriteChanged

            // Today's EPG is cached synchronously before the event is posted, so listeners can
            // find it ready; yesterday and tomorrow (now minus and plus 86,400,000 ms) are cached
            // in the background and may finish after the event.
            if (channelsSettingsChanged) {
                epgRepository.cacheEpgForDay(System.currentTimeMillis(), true).blockingGet()
                epgRepository.cacheEpgForDay(System.currentTimeMillis() - (24 * 60 * 60 * 1000), true).subscribeSafe {}
                epgRepository.cacheEpgForDay(System.currentTimeMillis() + (24 * 60 * 60 * 1000), true).subscribeSafe {}
                rxBus.post(event)
            } else
                rxBus.post(event)
        }
        return result


    }


    /**
     * DO_NOT_SYNC or an empty token returns success without any network call, so run() still marks
     * the sync complete and posts a success event with every flag false.
     */
    private fun runInternal(): Int {
        if (DO_NOT_SYNC || config.token.isEmpty()) {
            return SYNC_SUCCESSFUL
        }

        try {
            // In seconds, to match the next*SyncTimestamp values in Config, which are also written
            // in seconds.
            val baseTimestamp = System.currentTimeMillis() / 1000

            // These flags live on the singleton and are reset each pass.
            doCompleteEpgSync = false
            channelsSettingsChanged = false
            pvrsChanged = false
            dashboardCarouselChanged = false; localeChanged = false; periodicPvrsChanged = false; favoriteChanged = false
            // Must run before the tag check below, which reads localeChanged in this same pass.
            checkLocale()

            // Retried on every pass until the server reports success; an exception here ends the
            // pass in the catch block before anything else is synced.
            if (!config.devicePairingCompleted)
                config.devicePairingCompleted = completeDevicePairing()

            // A missing base timestamp, or catchupLength still at its -1 marker, asks for a
            // complete EPG sync.
            if (config.lastBaseApiSyncTimestamp <= 0 || config.catchupLength == -1)
                doCompleteEpgSync = true
            // Empty channel or group tables reset both timestamps to -1, so getChanges skips the
            // delta query and reloads settings, channels, carousels, records, favorites and
            // periodic records from scratch.
            if (channelDao.getChannelsCount() == 0L || config.catchupLength == -1 || groupChDao.count == 0) {
                channelsSettingsChanged = true
                config.lastBaseApiSyncTimestamp = -1L
                config.lastEpgSyncTimestamp = -1L
            }

            getChanges()

            // Runs after getChanges; a record whose server delete fails is left in the local table
            // and is tried again on a later pass.
            syncDeletedRecords()


            // Tags refresh when the table is empty, once the hourly deadline has passed, or after
            // a locale change, since their texts depend on getLngPriority.
            if (tagDao.tagCount == 0 || config.nextTagSyncTimestamp < baseTimestamp || localeChanged)
                updateGenres()

            if (countryDao.countryCount == 0 || config.nextCountrySyncTimestamp < baseTimestamp)
                updateCountries()

            // If getChanges already reloaded carousels in this pass, the deadline was just moved
            // 15 minutes ahead and this check is false.
            if (dashboardCarouselDao.dashboardCarouselCount == 0 || config.nextDashboardCarouselSyncTimestamp < baseTimestamp)
                updateDashboardCarousels()

            deleteOldTips()

            return SYNC_SUCCESSFUL

        } catch (e: Exception) {
            // Reachability is tested first, so any exception while the API host cannot be resolved
            // is reported as no internet, whatever its type.
            if (!isInternetAvailable()) {
                logError("No Internet", e)
                rxBus.post(SyncFinishedEvent(RET_SYNC_NO_INTERNET))
                return SYNC_SOFT_ERROR
            }
            // A 403 passes the server's message from the error body to the event; a 404 is
            // reported as a logout.
            if (e is HttpException) {
                if (e.code() == 403) {
                    logError("Main error", e)
                    rxBus.post(SyncFinishedEvent(RET_SYNC_ERROR_RESPOSNE, getErrorMessage(e.response()?.errorBody())))
                    return SYNC_SOFT_ERROR
                } else if (e.code() == 404) {
                    logError("Logout", e)
                    rxBus.post(SyncFinishedEvent(RET_SYNC_USER_LOGOUT))
                    return SYNC_SOFT_ERROR
                }
                // other HTTP errors do not fail the synchronization
            } else {
                // Non-HTTP exceptions, including the bare Exception thrown when a response has
                // success false, are reported as server errors.
                logError("Cant connect to server", e)
                rxBus.post(SyncFinishedEvent(RET_SYNC_ERROR_SERVER))
                return SYNC_SOFT_ERROR
            }
        }
        return SYNC_SUCCESSFUL

    }

    /**
     * Compares the default locale's display name, such as "English (United States)", with the
     * stored one and saves the new name, so a change is reported only once.
     */
    private fun checkLocale() {
        val currLocale = Locale.getDefault().displayName
        if (currLocale != config.lastLocale) {
            localeChanged = true
            config.lastLocale = currLocale
        }
    }

    /**
     * A week is 604,800 seconds; tips older than now minus that many seconds are deleted.
     */
    private fun deleteOldTips() {
        val week = 60 * 60 * 24 * 7
        val baseTimestamp = System.currentTimeMillis() / 1000
        tipDao.deleteTipsOlderThan(baseTimestamp - week)
    }

    /**
     * The table is cleared before the fetch, so if getTagList throws the table stays empty and the
     * tagCount check forces a retry next pass; the next scheduled refresh is 3,600 seconds ahead.
     */
    private fun updateGenres() {
        tagDao.deleteAll()
        tagDao.insert(getTagList())
        val baseTimestamp = System.currentTimeMillis() / 1000
        config.nextTagSyncTimestamp = baseTimestamp + 60 * 60
    }

    /**
     * The response holds tags in a map; only its values are kept, each after prepareUrls has run
     * on it.
     */
    private fun getTagList(): List<Tag> {
        val request = BaseRequestEC2(lng_priority = getLngPriority(context))
        val ret = arrayListOf<Tag>()
        val tagResponse = apiDetailServices.getTags(request).blockingGet()

        for (e in tagResponse.tags) {
            val tag = e.value
            tag.prepareUrls()
            ret.add(tag)
        }
        return ret

    }

    /**
     * Same delete-then-fetch pattern as updateGenres, with an hourly deadline; an exception leaves
     * the table empty, which forces a retry.
     */
    private fun updateCountries() {
        countryDao.deleteAll()
        countryDao.insert(getCountryList())
        val baseTimestamp = System.currentTimeMillis() / 1000
        config.nextCountrySyncTimestamp = baseTimestamp + 60 * 60
    }

    private fun getCountryList(): List<Country> {
        val request = BaseRequestEC2(lng_priority = getLngPriority(context))
        val ret = arrayListOf<Country>()
        val countryResponse = apiDetailServices.getCountries(request).blockingGet()

        for (e in countryResponse.countries) {
            ret.add(e.value)
        }

        return ret
    }

    /**
     * Refreshed every 900 seconds; an HTTP failure still fills the table with the fallback list,
     * while other exceptions leave it empty.
     */
    private fun updateDashboardCarousels() {
        dashboardCarouselDao.deleteAll()
        dashboardCarouselDao.insert(getDashboardCarouselList())
        val baseTimestamp = System.currentTimeMillis() / 1000
        config.nextDashboardCarouselSyncTimestamp = baseTimestamp + 60 * 15
    }

    /**
     * On an HttpException five built-in carousels with ids 1 to 5 are returned instead, so an HTTP
     * error still yields a dashboard; any other exception propagates to runInternal.
     */
    private fun getDashboardCarouselList(): List<DashboardCarousel> {
        val request = ApiDefaultBody(token = config.token)
        val ret = arrayListOf<DashboardCarousel>()
        try {
            val carouselsResponse = apiServices.getDashboardCarousels(request).blockingGet()

            for (e in carouselsResponse.dashboard_carousels) {
                ret.add(e)
            }
        } catch (e: HttpException) {
            //Fallback carousels
            val timestamp = System.currentTimeMillis() / 1000
            ret.add(DashboardCarousel(1, 1, false, true, CarouselType.Tips.string, "Tips", true, null,null,null,null,null,null,null,6,timestamp,timestamp))
            ret.add(DashboardCarousel(2, 2, false, true, CarouselType.BestRated.string, "best_rated", false, null,null,null,null,null,null,null,18,timestamp,timestamp))
            ret.add(DashboardCarousel(3, 3, false, true, CarouselType.LastViewed.string, "last_viewed", false, null,null,null,null,null,null,null,18,timestamp,timestamp))
            ret.add(DashboardCarousel(4, 4, false, true, CarouselType.Tags.string, "tags", false, null,null,null,null,null,null,null,18,timestamp,timestamp))
            ret.add(DashboardCarousel(5, 5, false, true, CarouselType.Pvrs.string, "prvs", false, null,null,null,null,null,null,null,18,timestamp,timestamp))
        }

        return ret
    }

    /**
     * Reads the "message" field of a JSON error body; a null body, non-JSON text or a missing
     * field all give an empty string. ResponseBody.string() consumes the body, so it can be read
     * only once.
     */
    private fun getErrorMessage(err: ResponseBody?): String {
        try {
            if (err != null) {
                val jsonObject = JSONObject(err.string())
                return jsonObject.getString("message")
            } else return ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Copies server settings into Config. Nullable periodic and favorite fields default to off or
     * zero, while the peoplemeter and advertisement URLs are replaced only when the server sends a
     * non-blank value, otherwise keeping the previous one.
     */
    private fun update(settings: ApiSettingsResponse) {
        config.epgHoursBack = settings.maximum_epg_view_back_in_hours
        config.epgHoursForward = settings.maximum_epg_view_forward_in_hours
        config.pvrEnabled = settings.pvr_enabled
        config.pvrTotalMinutes = settings.pvr_total_minutes
        config.redCacheUrl = settings.red_cache_url
        config.supervisorUrl = settings.content_source_supervisor_url
        config.supervisorUrlSuffix = settings.content_source_supervisor_generate_url_sufix
        config.streamThumbnailerUrl = settings.stream_thumbnailer_url
        config.streamThumbnailerUrlNearestSuffix = settings.stream_thumbnailer_url_nearest_suffix_template
        config.streamThumbnailerUrlLatestSuffix = settings.stream_thumbnailer_url_latest_suffix_template
        config.channelLogoUrl = settings.channel_logo_source_url
        config.channelLogoUrlSuffix = settings.channel_logo_url_suffix_template
        config.subscriberId = settings.id_subscriber
        config.timezoneOffset = settings.timezone_offset
        // Marks the offset as synced, which stops getChanges from forcing a settings reload for
        // this reason.
        config.wasTimezoneOffsetSynced = true
        config.periodicPvrEnabled = settings.periodic_pvr_enabled ?: false
        config.periodicPvrTotalCount = settings.periodic_pvr_total_count ?: 0
        config.favoriteShowEnabled = settings.favorite_show_enabled ?: false

        if (!settings.peoplemeter_url.isNullOrBlank())
            config.peoplemeterUrl = settings.peoplemeter_url

        if (!settings.advertisement_middleware_component_api_url.isNullOrBlank()) {
            config.advertdUrl = settings.advertisement_middleware_component_api_url
        }

        update(settings.feature_settings)

    }

    /**
     * Feature switches are overwritten on every settings reload, with no defaulting.
     */
    private fun update(featureSettings: ApiFeatureSettings) {
        config.isFeatureChannelGroupsEnabled = featureSettings.allow_channel_groups
        config.isFeatureDashboardEnabled = featureSettings.allow_dashboard
        config.isFeatureEpgEnabled = featureSettings.allow_epg
        config.isFeaturePvrsEnabled = featureSettings.allow_pvrs
        config.isFeatureSearchEnabled = featureSettings.allow_search
    }

    /**
     * Without a base timestamp the delta query is skipped and changesResponse is null; each
     * "?.contains(...) == true" check is then false and every section relies on its own force
     * condition.
     */
    @Throws(Exception::class)
    private fun getChanges() {
        val body = ApiChanges(config.token, config.lastBaseApiSyncTimestamp)
        val changesResponse =  if (config.lastBaseApiSyncTimestamp > 0) apiServices.getChanges(body).blockingGet() else null

            if (changesResponse != null && !changesResponse.success)
                throw Exception()

            Log.d("Changes", "provedeno")

            // Settings are also reloaded while a required local value is missing: a blank
            // thumbnailer or advertisement URL, subscriberId still -1, or the timezone offset not
            // yet synced.
            if (changesResponse?.changed?.contains(CHANGED_SETTINGS) == true || config.lastBaseApiSyncTimestamp <= 0 || config.streamThumbnailerUrl.isBlank()
                    || config.subscriberId == -1 || !config.wasTimezoneOffsetSynced || config.advertdUrl.isBlank()) {
                getSettings()
                Log.d("Changes", "settings")
                channelsSettingsChanged = true
            }

            // Both branches do the same reload; a sources change is checked first, and the else-if
            // covers group changes, first sync and an empty epg id query table, so getChannels
            // runs at most once per pass.
            if (changesResponse?.changed?.contains(CHANGED_SOURCES) == true) {
                getChannels()
                Log.d("Changes", "sources")
                channelsSettingsChanged = true
            } else if (   changesResponse?.changed?.contains(CHANGED_GROUPS) == true
                    || config.lastBaseApiSyncTimestamp <= 0
                    || epgIdQueryDao.count == 0){
                getChannels()
                Log.d("Changes", "sources")
                channelsSettingsChanged = true
            }

            if (changesResponse?.changed?.contains(CHANGED_DASHBOARD) == true || config.lastBaseApiSyncTimestamp <= 0 ) {
                updateDashboardCarousels()
                Log.d("Changes", "carousels")
                dashboardCarouselChanged = true
            }

            if (changesResponse?.changed?.contains(CHANGED_PVRS) == true || config.lastBaseApiSyncTimestamp <= 0) {
                syncRecords()
                Log.d("Changes", "records")
                pvrsChanged = true
            }

            // Also forced until wasFavoriteSynced is true; syncFavorites sets it only after a
            // successful insert.
            if (changesResponse?.changed?.contains(CHANGED_FAVORITE) == true || config.lastBaseApiSyncTimestamp <= 0 || !config.wasFavoriteSynced) {
                syncFavorites()
                Log.d("Changes", "favorites")
                favoriteChanged = true
            }

            if (changesResponse?.changed?.contains(CHANGED_PERIODIC_PVRS) == true || config.lastBaseApiSyncTimestamp <= 0 || !config.wasPeriodicSynced) {
                syncPeriodicRecords()
                Log.d("Changes", "periodic records")
                periodicPvrsChanged = true
            }

            // The server timestamp is preferred so the next delta query follows the server clock;
            // local seconds are used on first sync. It is stored only after every section
            // succeeded, so an exception leaves the old value and the same changes are requested
            // again.
            config.lastBaseApiSyncTimestamp = changesResponse?.timestamp ?: (System.currentTimeMillis() / 1000)

    }

    /**
     * Each queued deletion is sent on its own; a failure is printed and does not stop the rest of
     * the loop.
     */
    private fun syncDeletedRecords() {
        val deleted = recordedDao.recordsToDelete.blockingGet()
        for (item in deleted) {
            try {
                // Rows without an id are skipped, and a local row is removed only after the server
                // call returned without error.
                item.id?.let {
                    val rec = ApiDelete(device_token = config.token, id = it)
                    apiServices.deleteRecord(rec).blockingGet()
                    recordedDao.deleteRecordById(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The local table is cleared before the fetch; when the server has no recordings, or the
     * broadcast detail request fails, the method returns and the fetched recordings are not
     * inserted.
     */
    private fun syncRecords() {
        val body = ApiDefaultBody(token = config.token)

        recordedDao.deleteAll()
        val recResp = apiServices.getRecords(body).blockingGet()
        val ids = ArrayList<Long>()
        for (item in recResp.pvrs) {
            ids.add(item.id_broadcast)
        }
        if (ids.size == 0) {
            return
        }

        // All broadcast ids are requested in one batch and looked up below by their string form.
        val detailResp = try {
            apiDetailServices.getSingleBroadcasts(SingleBroadcastsRequestEC2(ids, getLngPriority(context))).blockingGet()
        } catch (e: Exception) {
            return
        }

        // A recording whose broadcast is missing from the detail response skips enrichment through
        // continue, but is still inserted at the end without detail fields.
        for (item in recResp.pvrs) {
            val bcast = detailResp.broadcasts[item.id_broadcast.toString()]
                    ?: continue

            bcast.adjustState(countryRepository, tagRepository, null, null, null, null, context.resources, false)

            item.csfdRating = bcast.rating
            item.country = bcast.country
            item.genre = bcast.tagText
            item.year = bcast.year.orEmpty()
            item.detailAdded = true
        }

        recordedDao.insert(recResp.pvrs)
    }

    /**
     * When the feature is off the method returns before clearing, so stored favorites stay
     * untouched. With no favorites, or a failed show request, it returns before setting
     * wasFavoriteSynced, so getChanges forces it again next pass.
     */
    private fun syncFavorites() {
        if(!config.favoriteShowEnabled) return
        val body = ApiDefaultBody(token = config.token)
        favoriteDao.deleteAll()
        val favResp = apiServices.getFavoriteShows(body).blockingGet()

        // Stored before the early returns, so the free count updates even when the list is empty.
        config.favoritesFreeCount = favResp.favorite_shows_free

        val ids = ArrayList<Long>()
        for (item in favResp.favorite_shows) {
            ids.add(item.id_show)
        }


        if (ids.size == 0) {
            return
        }

        val showResp = try {
            showRepository.getShowsByIds(ids).blockingGet()
        } catch (e: Exception) {
            return
        }

        for (item in favResp.favorite_shows) {
            // A favorite whose show is not in the response is inserted with a null show.
            val show = showResp.shows?.find { it.id == item.id_show }
            item.show = show
        }

        favoriteDao.insert(favResp.favorite_shows)
        config.wasFavoriteSynced = true
    }

    /**
     * Same pattern as syncFavorites: skipped when disabled, and wasPeriodicSynced stays false
     * after an empty list or a failed show request, so it is forced again next pass.
     */
    private fun syncPeriodicRecords() {
        if(!config.periodicPvrEnabled) return
        val body = ApiDefaultBody(token = config.token)
        periodicRecordDao.deleteAll()
        val periodicResp = apiServices.getPeriodicRecords(body).blockingGet()
        if(periodicResp.periodic_pvrs.isEmpty()) return

        val showResp = try {
            showRepository.getPeriodicShows(periodicResp.periodic_pvrs).blockingGet()
        } catch (e: Exception) {
            return
        }

        for (item in periodicResp.periodic_pvrs) {
            item.show = showResp.shows?.find { it.id == item.showId }
        }

        periodicRecordDao.insert(periodicResp.periodic_pvrs)
        config.wasPeriodicSynced = true
    }

    /**
     * Channels and groups are both fetched and checked before any local table is touched, so a
     * failed request leaves the existing channel data intact.
     */
    @Throws(Exception::class)
    private fun getChannels() {
        config.lastQuery = ""

        val bodyC = ApiDefaultBody(token = config.token)

        val channelResp = apiServices.getChannels(bodyC).blockingGet()
        if (!channelResp.success)
            throw Exception()

        val channelGroupResp = apiServices.getChannelGroups(bodyC).blockingGet()
        if (!channelGroupResp.success)
            throw Exception()

        groupChDao.deleteAll()
        groupChDao.insert(channelGroupResp.channel_groups)

        // Each group's channels become GroupChannel rows with positions 0, 1, 2 in server order;
        // groups with a null id are skipped and a null channel list gives an empty insert.
        for (group in channelGroupResp.channel_groups) {
            val groupId = group.id ?: continue
            val groupChannels = ArrayList<GroupChannel>()
            val put = group.channels
            put?.let {
                var index = 0
                it.map {
                    groupChannels.add(GroupChannel(null, it.id, groupId, index))
                    index++
                }
            }
            groupChannelDao.deleteAllByGroupId(groupId)
            groupChannelDao.insert(groupChannels)
        }

        // channel_order is one-based: the first channel in the response gets 1, the third gets 3.
        for (channelIndex in channelResp.channels.indices) {
            val channel = channelResp.channels[channelIndex]
            if (channel.catchup_length == null)
                channel.catchup_length = 0

            channel.channel_order = channelIndex + 1
            setChannelUrl(channel, channelResp.linear_protocol_order)

            // A null or disabled lock is replaced with an explicit disabled lock, which the epg id
            // query builder relies on when it checks parental_lock?.enabled == false.
            val parentalLock = channel.parental_lock
            if (parentalLock == null || !parentalLock.enabled) {
                channel.parental_lock = ParentalLock(enabled = false, from = null, to = null)
            } else {
                channel.parental_lock = parentalLock
            }

            // Reads the group rows written earlier in this method, so the radio flag follows the
            // groups just fetched.
            val channelGroup = groupChannelDao.getGroupByIdChannel(channel.id)
            channel.radio = (channelGroup != null && channelGroup.idGroup == Constants.DEFAULT_GROUP_RADIO)
        }


        // EPG and EPG day-sync data are cleared together with the channels; the epg id queries and
        // catchupLength are rebuilt last because they read the channel table inserted just above.
        epgDao.deleteAll()
        epgDaySyncDao.deleteAll()
        channelDao.deleteAll()
        channelDao.insert(channelResp.channels)
        groupChannelDao.deleteAllUnusedChannels()
        prepareChannelsApiStringAndCatchupLength()

        doCompleteEpgSync = true
    }


    /**
     * Every channel gets the same protocol order list from the response.
     */
    private fun setChannelUrl(channel: Channel, protocol: List<ApiChannelProtocol>) {
        channel.order = protocol
    }

    /**
     * catchupLength becomes the sum of catchup_length over distinct channels, with null counted as
     * 0; lengths 7, 0 and 3 give 10. Any value other than -1 stops runInternal from forcing a full
     * reload.
     */
    private fun prepareChannelsApiStringAndCatchupLength() {
        prepareChannelsApiStringAndCatchupLengthToDB()
        val cl = channelDao.getDistinctChannels().fold(0) { total, next -> total + (next.catchup_length ?: 0) }
        config.catchupLength = cl

    }

    @SuppressLint("CheckResult")
    private fun prepareChannelsApiStringAndCatchupLengthToDB() {
        val pids = ArrayList<Long>()
        epgIdQueryDao.deleteAll()
        channelDao.getDistinctCatchupLength()
                .flattenAsFlowable { it }
                .flatMapMaybe { catchupLength ->
                    channelDao.getDistinctEpgIdsWithCatchupLength(catchupLength.catchup_length)
                            .map {
                                val builder = StringBuilder()
                                val builderAll = StringBuilder()
                                it.forEach {
                                    if (!pids.contains(it.id_epg)) {
                                        // each epg id is taken only once across all catchup lengths
                                        val ch = channelDao.getFirstChannelWithEpgIdSynchronized(it.id_epg)
                                        if (ch != null && ch.parental_lock?.enabled == false) {
                                            if (builder.isNotEmpty()) {
                                                builder.append(",")
                                            }
                                            builder.append(it.id_epg.toString())
                                        }
                                        if (builderAll.isNotEmpty()) {
                                            builderAll.append(",")
                                        }
                                        builderAll.append(it.id_epg.toString())
                                        pids.add(it.id_epg)
                                    }
                                }
                                Pair(builderAll.toString(), builder.toString())
                            }
                            .map { (first: String, second: String) ->
                                epgIdQueryDao.insert(EpgIdQuery(null, catchupLength.catchup_length, first, true))
                                epgIdQueryDao.insert(EpgIdQuery(null, catchupLength.catchup_length, second, false))
                            }

                }
                .toList().blockingGet()

    }


    @Throws(Exception::class)
    private fun getSettings(): Boolean {
        val body = ApiDefaultBody(token = config.token)

        val settingsResponse = apiServices.getSettings(body).blockingGet()
        if (!settingsResponse.success)
            throw Exception()

        val settings = settingsResponse.settings

        if (config.epgHoursBack != settings.maximum_epg_view_back_in_hours || config.epgHoursForward != settings.maximum_epg_view_forward_in_hours)
            doCompleteEpgSync = true

        update(settingsResponse.settings)

        return true
    }

    /**
     * Reports the device model, serial number and brand; the returned success flag is saved by
     * runInternal as the pairing state.
     */
    private fun completeDevicePairing(): Boolean {
        val completePairing = ApiCompletePairing(token = config.token,
                type = "ANDROID_4_4PLUS",
                name = Build.MODEL,
                serialNumber = Build.SERIAL,
                manufacturer = Build.BRAND)

        val response = apiServices.completeDevicePairing(completePairing).blockingGet()
        return response.success
    }

    /**
     * Resolves the host of mainApiUrl via DNS as a reachability test, blocking while it runs; an
     * UnknownHostException gives false.
     */
    fun isInternetAvailable(): Boolean {
        return try {
            val ipAddr = InetAddress.getByName(android.net.Uri.parse(config.mainApiUrl).host)
            !ipAddr.equals("")

        } catch (e: UnknownHostException) {
            false
        }

    }

    /**
     * SYNC_* values are what run() returns, while RET_SYNC_* values are codes carried by
     * SyncFinishedEvent; they are two separate numberings.
     */
    companion object {

        private val DO_NOT_SYNC = false

        val RET_SYNC_NO_INTERNET = 0

        val SYNC_SUCCESSFUL = 0

        private val baseTime = "%s 22:00:00"

        val SYNC_SOFT_ERROR = 1
        val SYNC_HARD_ERROR = 2

        val RET_SYNC_ERROR_SERVER = 1
        val RET_SYNC_ERROR_RESPOSNE = 2
        val RET_SYNC_USER_LOGOUT = 3
        val RET_SYNC_SUCCESS = 4

        /**
         * Section names matched against the changed list in the changes response.
         */
        private val CHANGED_SETTINGS = "settings"
        private val CHANGED_PVRS = "pvrs"
        private val CHANGED_SOURCES = "sources"
        private val CHANGED_GROUPS = "channel_groups"
        private val CHANGED_DASHBOARD = "dashboard_settings"
        private val CHANGED_FAVORITE = "favorite_shows"
        private val CHANGED_PERIODIC_PVRS = "periodic_pvrs"


        /**
         * The exception is created only to print a stack trace with the message; it is never
         * thrown.
         */
        private fun logError(error: String) {
            SynchronizationException("Synchronization error $error").printStackTrace()
        }

        /**
         * Keeps the original exception as the cause, so its stack trace is printed as well.
         */
        private fun logError(error: String, cause: Throwable) {
            SynchronizationException("Synchronization error $error", cause).printStackTrace()
        }
    }
}
