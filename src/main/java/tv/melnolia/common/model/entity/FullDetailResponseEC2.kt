/*
 * Maps the JSON broadcast key to epgShow and converts it once, at construction, into broadcast.
 */
package tv.melnolia.common.model.entity

import com.squareup.moshi.Json

data class FullDetailResponseEC2(
    @Json(name = "broadcast") var epgShow: DetailEpgShow,
    var similar_broadcasts: List<Epg>,
    var related_broadcasts: RelatedBroadcasts?
) {
    val broadcast: Epg = epgShow.asEpg()
}
