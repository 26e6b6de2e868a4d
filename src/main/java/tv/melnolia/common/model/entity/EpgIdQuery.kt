package tv.melnolia.common.model.entity

/**
 * epg_ids is a single String, unlike the list fields of the other requests.
 */
data class EpgIdQuery(
    var id: Long?,
    var catchup: Int,
    var epg_ids: String,
    val is_unlocked: Boolean
)
