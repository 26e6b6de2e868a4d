/*
 * Holds the app's persistent settings, login token and sync bookkeeping in one Kotpref object
 * backed by the "config" preferences file. Each delegated property reads and writes its own key
 * and falls back to its declared default. `logout` writes defaults back into a subset of those
 * keys. The getters at the end derive login state, device traits and peoplemeter endpoints from
 * stored values and Android resources, so Kotpref must be initialised with a context before they
 * are read.
 */
package tv.melnolia.common.util

import android.content.res.Configuration
import com.chibatching.kotpref.KotprefModel
import tv.melnolia.android.R
import java.util.Locale
import javax.inject.Singleton

@Singleton
object Config : KotprefModel() {
    /**
     * Names the preferences file that holds every key below; renaming it would leave values stored
     * under the old file name unread.
     */
    override val kotprefName: String
        get() = "config"

    /**
     * An empty token means no session; `isUserLoggedIn` and `logout` both rely on that.
     */
    var token by stringPref("", key = "token")
    var epgHoursBack by intPref(24 * 7, key = "epgHoursBack")
    var epgHoursForward by intPref(24 * 7, key = "epgHoursForward")
    var pvrEnabled by booleanPref(true, key = "pvrEnabled")
    var pvrTotalMinutes by intPref(0, key = "pvrTotalMinutes")
    var redCacheUrl by stringPref("", key = "red_cache_url")
    /**
     * Defaults to -1, unlike the other timestamps, which default to 0; `logout` restores the same
     * -1.
     */
    var lastBaseApiSyncTimestamp by longPref(-1, key = "lastBaseApiSyncTimestamp")
    var prescroll by booleanPref(true, key = "prescrollEnabled")
    var supervisorUrl by stringPref("", key = "supervisorUrl")
    var supervisorUrlSuffix by stringPref("", key = "supervisorUrlSuffix")
    var imageServer by stringPref("", key = "imageServer")
    var streamThumbnailerUrl by stringPref("", key = "streamThumbnailerUrl")
    var streamThumbnailerUrlLatestSuffix by stringPref("", key = "streamThumbnailerUrlLatestSuffix")
    var streamThumbnailerUrlNearestSuffix by stringPref(
        "",
        key = "streamThumbnailerUrlNearestSuffix"
    )
    var lastChannelId by longPref(0L, key = "lastChannelId")
    var nextEpgChangesSyncTimestamp by longPref(0L, key = "nextEpgChangesSyncTimestamp")
    var lastEpgSyncTimestamp by longPref(0L, key = "lastEpgSyncTimestamp")
    var nextTagSyncTimestamp by longPref(0L, key = "nextTagSyncTimestamp")
    var nextCountrySyncTimestamp by longPref(0L, key = "nextCountrySyncTimestamp")
    var nextDashboardCarouselSyncTimestamp by longPref(
        0L,
        key = "nextDashboardCarouselSyncTimestamp"
    )

    /**
     * Defaults to "en", but `logout` writes "" rather than this default, so after logout the
     * stored value is empty.
     */
    var locale by stringPref("en", key = "locale")
    var syncComplete by booleanPref(false, key = "syncComplete")
    var devicePairingCompleted by booleanPref(false, key = "devicePairingCompleted")
    var todaySynced by booleanPref(false, key = "todaySynced")
    var channelLogoUrl by stringPref("", key = "channelLogoUrl")
    var channelLogoUrlSuffix by stringPref("", key = "channelLogoUrlSuffix")
    var lastQuery by stringPref("", key = "lastQuery")
    var lastChannelQuery by stringPref("", key = "lastChannelQuery")

    // Parsed once from the stored locale when the object is initialised
    val selectedLocale: Locale = LocaleHelper.parse(locale)

    var lastRecordingVisiblePosition by intPref(0, key = "lastRecordingVisiblePosition")

    var peoplemeterUrl by stringPref("", key = "peoplemeterUrl")
    var advertdUrl by stringPref("", key = "advertdUrl")

    var periodicPvrEnabled by booleanPref(false, key = "periodicPvrEnabled")
    var periodicPvrTotalCount by intPref(0, key = "periodicPvrTotalCount")
    var favoriteShowEnabled by booleanPref(false, key = "favoriteShowEnabled")
    var channelsOrderList by stringPref("", key = "channelsOrderList")
    var updateChannelsPosition by booleanPref(false, key = "updateChannelsPosition")
    /**
     * -1 is both the default and the value `logout` writes back.
     */
    var catchupLength by intPref(-1, key = "catchupLength")
    /**
     * Defaults to -1 and is not touched by `logout`, so it survives a logout.
     */
    var subscriberId by intPref(-1, key = "subscriberId")
    var favoritesFreeCount by intPref(0, key = "favoritesFreeCount")

    var timezoneOffset by intPref(2, key = "timezoneOffset")
    var wasTimezoneOffsetSynced by booleanPref(false, key = "wasTimezoneOffsetSynced")
    var wasFavoriteSynced by booleanPref(false, key = "wasFavoriteSynced")
    var wasPeriodicSynced by booleanPref(false, key = "wasPeriodicSynced")
    var lastLocale by stringPref("", key = "lastLocale")

    var selectedGroup by longPref(Constants.DEFAULT_GROUP_TV, key = "selectedGroup")

    // Features flags
    var isFeatureChannelGroupsEnabled by booleanPref(
        true,
        key = "isFeatureChannelGroupsEnabled"
    )
    var isFeatureDashboardEnabled by booleanPref(true, key = "isFeatureDashboardEnabled")
    var isFeatureEpgEnabled by booleanPref(true, key = "isFeatureEpgEnabled")
    var isFeaturePvrsEnabled by booleanPref(true, key = "isFeaturePvrsEnabled")
    var isFeatureSearchEnabled by booleanPref(true, key = "isFeatureSearchEnabled")

    /**
     * Any non-empty token, even whitespace, counts as logged in.
     */
    val isUserLoggedIn: Boolean get() = token.isNotEmpty()

    /**
     * Resets only the keys assigned here. Among the keys left untouched are `syncComplete`,
     * `todaySynced`, the `was*Synced` flags, `subscriberId`, `timezoneOffset`, `selectedGroup`,
     * the queries and the feature flags. The values written match each delegate's default, except
     * `locale`. `selectedLocale` is not recomputed here.
     */
    fun logout() {
        token = ""
        epgHoursBack = 24 * 7
        epgHoursForward = 24 * 7
        pvrEnabled = true
        pvrTotalMinutes = 0
        redCacheUrl = ""
        lastBaseApiSyncTimestamp = -1L
        prescroll = true
        supervisorUrl = ""
        supervisorUrlSuffix = ""
        imageServer = ""
        streamThumbnailerUrl = ""
        streamThumbnailerUrlLatestSuffix = ""
        streamThumbnailerUrlNearestSuffix = ""
        lastChannelId = 0L
        nextEpgChangesSyncTimestamp = 0
        lastEpgSyncTimestamp = 0
        locale = ""
        devicePairingCompleted = false

        channelsOrderList = ""

        peoplemeterUrl = ""
        updateChannelsPosition = false

        catchupLength = -1
        periodicPvrTotalCount = 0
    }

    /**
     * Read from string resources on every access, so it is fixed per build rather than stored.
     */
    val brandId: String get() = context.getString(R.string.brand_id)
    // The device API host is a setting; main_api_url (this machine) is its default.
    var mainApiUrl by stringPref(context.getString(R.string.main_api_url), key = "main_api_url")
    /**
     * Checks the current resource configuration on each access, so the value follows rotation.
     */
    val isLandscape: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    /**
     * Comes from a boolean resource, so its value depends on which resource qualifiers match the
     * device.
     */
    val isTablet: Boolean get() = context.resources.getBoolean(R.bool.isTablet)

    val peoplemeterBroadcastsUrl: String?
        get() {
            // Appends the path with no separator, so the stored URL needs a trailing slash, e.g.
            // "host/api/" gives "host/api/broadcasts". An empty or whitespace-only URL yields
            // null.
            return if (peoplemeterUrl.isNotBlank()) "${peoplemeterUrl}broadcasts" else null
        }

    val peoplemeterNowWatchingUrl: String?
        get() {
            // Built the same way as the broadcasts URL, ending in "nowWatching", and also null
            // when the stored URL is blank.
            return if (peoplemeterUrl.isNotBlank()) "${peoplemeterUrl}nowWatching" else null
        }
}
