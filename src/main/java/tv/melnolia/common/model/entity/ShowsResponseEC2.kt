/*
 * Response holding a nullable list of shows and an error flag.
 */
package tv.melnolia.common.model.entity

data class ShowsResponseEC2(
    var shows: List<Show>?,
    var error: Boolean
)
