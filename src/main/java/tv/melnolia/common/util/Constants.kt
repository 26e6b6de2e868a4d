/*
 * Collects app-wide constant values: HTTP status codes, default group ids, EPG timing and limits,
 * grid column counts and build flags. It also has one helper that reads the app's display name
 * from its manifest label.
 */
package tv.melnolia.common.util

import android.content.Context

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

object Constants {
    // FT HTTP errors
    const val HTTP_CODE_INVALID_CRED = HttpURLConnection.HTTP_FORBIDDEN
    /**
     * Has the same 403 value as HTTP_CODE_INVALID_CRED, so a `when` on the status code takes
     * whichever of the two branches comes first.
     */
    const val HTTP_CODE_ERROR = HttpURLConnection.HTTP_FORBIDDEN
    const val HTTP_CODE_LOGOUT = HttpURLConnection.HTTP_NOT_FOUND

    // other FT constants
    const val DEFAULT_GROUP_TV = 1L
    const val DEFAULT_GROUP_RADIO = 2L

    /**
     * Both are in seconds (60 and 1800). They are plain vals rather than const because toSeconds
     * is a runtime call.
     */
    val EPG_REFRESH_INTERVAL = TimeUnit.MINUTES.toSeconds(1)
    val EPG_CACHE_TTL = TimeUnit.MINUTES.toSeconds(30)

    const val EPG_BY_TAG_LIMIT = 102

    const val POSTER_SIZE = 300

    const val RECENTLY_WATCHED_SEND_TO_SERVER_INTERVAL_SECONDS = 1L
    const val SECONDS_TO_REFRESH_PROGRESS = 60L

    const val GRID_ITEMS_LANDSCAPE = 5
    const val GRID_ITEMS_PORTRAIT = 3

    /**
     * Minimal score value which is considered a good search hit
     */
    const val SEARCH_MIN_SCORE = 100

    /**
     * The delay in seconds used for the sync splash
     */
    const val SYNC_SPLASH_DELAY = 60

    const val DEVICE_TYPE = "ANDROID_4_4PLUS"

    const val DEBUG = false
    const val RELEASE = true
    const val BETA = false
    const val ALPHA = false

    fun getApplicationName(context: Context): String? {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // labelRes is 0 when the manifest label is a literal string rather than a resource, so in
        // that case the non-localized label is used.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

}
