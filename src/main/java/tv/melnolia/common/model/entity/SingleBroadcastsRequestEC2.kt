/*
 * Request for broadcasts by id, with a language priority list.
 */
package tv.melnolia.common.model.entity

data class SingleBroadcastsRequestEC2(
    val ids_broadcast: List<Long>,
    var lng_priority: List<String>
)
