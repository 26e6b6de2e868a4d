/*
 * Poster image entry whose url may contain a "{size}" placeholder.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class PosterPhoto(
    @Json(name = "default")
    var is_default: Boolean = false,
    @Json(name = "source")
    var source: String? = null,
    @Json(name = "url")
    var url: String? = null
) {
    /**
     * For example, size 300 replaces each "{size}" with "300"; a null url gives null.
     */
    fun getUrlWithSize(size: Int) = url?.replace("{size}", size.toString())
}
