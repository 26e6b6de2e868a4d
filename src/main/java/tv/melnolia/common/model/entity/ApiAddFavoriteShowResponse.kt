/*
 * Holds a success flag and an id that can be null.
 */
package tv.melnolia.common.model.entity

data class ApiAddFavoriteShowResponse(
    val success: Boolean,
    val id: Long?

)
