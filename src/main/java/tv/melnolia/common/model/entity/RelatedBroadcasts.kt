/*
 * Groups related episodes and series under a broadcast type string, which is compared against
 * three constants.
 */
package tv.melnolia.common.model.entity

data class RelatedBroadcasts(
    var instances: List<Episode>,
    var series: List<Series>,
    var type: String?
) {

    val isSeries get() = type.equals(TYPE_SERIES)
    /**
     * A null type also counts as one-time, so it is the fallback.
     */
    val isOnetime get() = type.equals(TYPE_ONETIME) || type == null
    val isPeriodical get() = type.equals(TYPE_PERIODICAL)

    companion object {
        val TYPE_SERIES = "BROADCAST_TYPE_SERIES"
        val TYPE_ONETIME = "BROADCAST_TYPE_ONETIME"
        val TYPE_PERIODICAL = "BROADCAST_TYPE_PERIODICAL"
    }
}
