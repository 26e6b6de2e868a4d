/*
 * Groups a broadcast with related and similar broadcasts and an optional program detail, which can
 * be derived from the broadcast.
 */
package tv.melnolia.common.model.entity

data class FullDetail(
    var program: Detail? = null,
    var related_broadcasts: List<Epg>?,
    var similar_broadcasts: List<Epg>,
    var broadcast: Epg
) {
    fun setProgramFromBroadcast() {
        // Builds program from the broadcast: its id fills both id slots, a null length becomes 0,
        // and unmapped fields stay null.
        program = broadcast.run {
            Detail(
                id,
                id,
                null,
                name,
                description_broadcast,
                null,
                genre,
                country,
                length ?: 0,
                year,
                format,
                null,
                null,
                null,
                rating,
                null,
                null,
                null,
                null,
                null,
                null
            )
        }
    }

    fun getPoster() = broadcast.bestPoster
}
