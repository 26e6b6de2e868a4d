/*
 * Pairs a came-from tag with an optional Channel list, defaulting to unspecified and null.
 */
package tv.melnolia.common.model.entity

data class EpgCameFromWithList(
    var cameFromType: CAME_FROM_TYPE = CAME_FROM_TYPE.CAME_FROM_UNSPECIFIED,
    var list: List<Channel>? = null
) {
    enum class CAME_FROM_TYPE {
        CAME_FROM_LIVE,
        CAME_FROM_EPISODES,
        CAME_FROM_RECORDS,
        CAME_FROM_RECENTLY_WATCHED,
        CAME_FROM_ARCHIVE,
        /**
         * Default for cameFromType.
         */
        CAME_FROM_UNSPECIFIED
    }
}
