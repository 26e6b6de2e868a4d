/*
 * Holds a Moshi-parsed preroll ad response; adId has no JSON name and defaults to null.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class PrerollAdBlock(
    @Json(name = "success") val success: Boolean,
    @Json(name = "report") val report: Boolean,
    @Json(name = "advertisements") val ads: List<StreamAdBlock>,
    var adId: String? = null
)
