/*
 * Moshi-mapped response that groups Epg lists under string keys, with an error flag.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class EpgResponseEC2(
    @Json(name = "broadcasts")
    var broadcasts: Map<String, List<Epg>>,
    @Json(name = "error")
    var error: Boolean
)
