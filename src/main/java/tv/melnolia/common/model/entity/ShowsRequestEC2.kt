/*
 * Request carrying show ids, EPG ids, a special EPG map and language priority.
 */
package tv.melnolia.common.model.entity

data class ShowsRequestEC2(
    val ids_show: List<Long>,
    var ids_epg: List<Int>,
    var special_epg_from: Map<Int, List<Int>>,
    var lng_priority: List<String>
)
