package tv.melnolia.common.model.entity

/**
 * Best rated broadcasts of one tag, over the same channel window as BaseSpecialEpgRequestEC2.
 */
data class BestRatedByTagRequestEC2(
    var hours_back: Int,
    var hours_front: Int,
    var ids_epg: List<Int>?,
    var special_epg_from: Map<Int, List<Int>>,
    var id_tag: Int,
    var lng_priority: List<String>
)
