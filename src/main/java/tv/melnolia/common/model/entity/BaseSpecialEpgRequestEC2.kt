package tv.melnolia.common.model.entity

/**
 * Broadcast list request: channels of ids_epg are searched hours_back into the past, the channels
 * of special_epg_from (hours back -> EPG ids) with their own depth.
 */
data class BaseSpecialEpgRequestEC2(
    var hours_back: Int,
    var hours_front: Int?,
    var ids_epg: List<Int>?,
    var special_epg_from: Map<Int, List<Int>>,
    var lng_priority: List<String>
)
