/*
 * In this simple post model, sameAs matches by reference or by id, while contentSameAs compares
 * all constructor fields.
 */
package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel

data class Post(
    val userId: Int,
    val title: String,
    val body: String,
    var id: Long = 0

) : ComparableModel<Post> {

    override fun sameAs(other: Post) = this === other || id == other.id
    override fun contentSameAs(other: Post) = this == other
}
