/*
 * Holds the server reply for adding a periodic recording; Moshi maps the snake_case JSON keys onto
 * camelCase properties.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class ApiAddPeriodicRecordResponse(
        val success: Boolean,
        val id: Long,
        @Json(name = "id_epg") val epgId: Long,
        @Json(name = "minimal_timestamp") val minimalTimestamp: Long,
        @Json(name = "timestamp_created") val createdAtTimestamp: Long
)
