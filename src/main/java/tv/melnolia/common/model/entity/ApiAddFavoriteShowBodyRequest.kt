/*
 * Holds the show id and name for an add-favorite request body.
 */
package tv.melnolia.common.model.entity

data class ApiAddFavoriteShowBodyRequest(
    val id_show: Long,
    val name: String
)
