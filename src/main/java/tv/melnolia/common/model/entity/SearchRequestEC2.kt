/*
 * Parameters for a search request: hour offsets before and after, EPG id lists, language priority,
 * and optional country, rating, year and tag filters that default to null.
 */
package tv.melnolia.common.model.entity

data class SearchRequestEC2(
        var hours_back: Int,
        var hours_front: Int,
        var ids_epg: List<Int>?,
        var special_epg_from: Map<Int, List<Int>>,
        var q: String? = null,
        var lng_priority: List<String>,
        val ids_country: List<Int>? = null,
        val rating_from: Int? = null,
        val rating_to: Int? = null,
        val year_from: Int? = null,
        val year_to: Int? = null,
        val ids_tag: List<Int>? = null
)
