package tv.melnolia.common.model.entity

/**
 * One tile of a dashboard carousel; epg and channelId are set for broadcast tiles only, mark is
 * the watched progress in percent.
 */
data class CarouselItem(
    val id: Long,
    val title: String,
    val posterUrl: String,
    val mark: Int? = null,
    val rating: Int? = null,
    val isLocked: Boolean = false,
    val epg: Epg? = null,
    val channelId: Long? = null,
    val type: TYPE = TYPE.TAG
) {
    /**
     * type defaults to TAG, so a tile built without one counts as a tag tile.
     */
    companion object {
        enum class TYPE { EPG, SHOW, PERIODIC_RECORD, TAG }
    }
}
