/*
 * Moshi-mapped report of an ad block's state, advertisement IDs and optional offset in seconds.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class ReportAdBlock(
    @Json(name = "state") val state: String,
    @Json(name = "advertisement_ids") val advertisementIds: List<String>,
    @Json(name = "ad_offset_seconds") val adOffsetSeconds: Int?
)
