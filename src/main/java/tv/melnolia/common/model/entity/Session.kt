/*
 * Session record that Moshi maps from the JSON keys session_id, duration and success.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class Session(
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "duration") val duration: Long,
    @Json(name = "success") val success: Boolean
)
