/*
 * Moshi-mapped response holding broadcasts keyed by string, plus an error flag.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class SingleBroadcastsResponseEC2(
    @Json(name = "broadcasts") var broadcasts: Map<String, Epg>,
    @Json(name = "error") var error: Boolean
)
