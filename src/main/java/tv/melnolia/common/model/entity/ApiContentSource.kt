/*
 * Content source record whose stream URLs are read only through getStreamUrls.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class ApiContentSource(
    val id_protocol: Int,
    val id_content_source: Int,
    val weight: Int,
    @Json(name = "utilization_factor")
    val utilizationFactor: Int,
    private val stream_profile_urls: Map<String, String>?
){
    /**
     * Drops the profile keys and returns an empty list when the map is absent.
     */
    fun getStreamUrls() = stream_profile_urls?.values ?: emptyList()
}
