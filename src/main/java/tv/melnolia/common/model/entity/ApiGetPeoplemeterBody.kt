/*
 * Holds a string-keyed broadcasts map and an index list, either of which may be null.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class ApiGetPeoplemeterBody(
    val success: Boolean,
    @Json(name = "broadcasts")
    val broadcasts: Map<String, RecentlyWatched>?,
    val broadcasts_index: List<String>?
)
