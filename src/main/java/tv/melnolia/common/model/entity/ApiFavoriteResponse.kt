/*
 * Response holding a success flag, a favorites list and favorite_shows_free as an Int.
 */
package tv.melnolia.common.model.entity

data class ApiFavoriteResponse(
    val success: Boolean,
    val favorite_shows: List<Favorite>,
    val favorite_shows_free: Int
)
