/*
 * Carries from and to bounds plus the ids_epg and lng_priority lists.
 */
package tv.melnolia.common.model.entity

data class EpgRequestEC2(
        var from: Long,
        var to: Long,
        var ids_epg: List<Long>,
        var lng_priority: List<String>
)
