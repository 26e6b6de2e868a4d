/*
 * Moshi-mapped ad block whose two checks sort it as classic (from/to bounds, no url) or preroll
 * (url and length); url's nullness keeps them exclusive.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class StreamAdBlock(
    @Json(name = "id")  val id: String,
    @Json(name = "from") val from: Int = -1,
    @Json(name = "to") val to: Int = -1,
    @Json(name = "url") val url: String? = null,
    @Json(name = "length") val length: Int? = null,
    @Json(name = "autoskip") val autoskip: Boolean = false,
    @Json(name = "skip_after_seconds") val skipAfterSeconds: Int?,
    @Json(name = "ignore") val ignore: Boolean = false
){
    fun isClassicAdBlock(): Boolean{
        // -1 marks an unset bound, so from=0, to=30, url=null counts as classic.
        return url == null && from > -1 && to > -1
    }

    fun isPrerollAdBlock(): Boolean{
        return url != null && length != null
    }
}
