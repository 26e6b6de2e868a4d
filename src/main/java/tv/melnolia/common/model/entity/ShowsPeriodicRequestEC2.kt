/*
 * Wraps per-show periodic entries with a language priority list.
 */
package tv.melnolia.common.model.entity

data class ShowsPeriodicRequestEC2(
    val lng_priority: List<String>,
    val shows: List<ShowsPeriodicItemRequest>
)
