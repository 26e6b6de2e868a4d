/*
 * Pairs one show id with a minimal timestamp and EPG ids.
 */
package tv.melnolia.common.model.entity

data class ShowsPeriodicItemRequest(
    val id_show: Long,
    val minimal_timestamp: Long,
    val ids_epg: List<Int>
)
