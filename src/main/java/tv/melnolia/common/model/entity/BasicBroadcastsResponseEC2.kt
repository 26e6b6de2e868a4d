package tv.melnolia.common.model.entity

/**
 * Plain list of broadcasts; check error before using them.
 */
data class BasicBroadcastsResponseEC2(
    var broadcasts: List<Epg>?,
    var error: Boolean
)
