/*
 * Moshi-mapped reply to an ad block report, carrying only a success flag.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class ReportAdBlockResponse(
    @Json(name = "success") val success: Boolean
)
