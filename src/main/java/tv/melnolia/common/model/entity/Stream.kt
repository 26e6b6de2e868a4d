/*
 * Moshi-mapped stream description: a URI and protocol, with a duration and pre and post overlap
 * values.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class Stream(
    @Json(name = "stream_uri") val streamUri: String,
    @Json(name = "protocol") val protocol: String,
    @Json(name = "duration") val duration: Long,
    @Json(name = "overlap_pre") val overlapPre: Long,
    @Json(name = "overlap_post") val overlapPost: Long,
    @Json(name = "start_from") val startFrom: Long? = null,
    @Json(name = "ad_session_id") val adSessionId: String?
)
