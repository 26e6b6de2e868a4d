/*
 * Pairs a device token with the favorite-show body in one request.
 */
package tv.melnolia.common.model.entity

data class ApiAddFavoriteShowRequest(
    val device_token: String,
    val favorite_show: ApiAddFavoriteShowBodyRequest
)
