package tv.melnolia.common.model.entity

/**
 * Icon of a tag (genre).
 */
data class TagIcons(
    var bigIcon: String? = null
)
