package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel

data class Tip(
        var id: Long,
        var firstAdded: Long,
        var count: Int
) : ComparableModel<Tip> {
    /**
     * Identity is the id; firstAdded and count may differ.
     */
    override fun sameAs(other: Tip): Boolean {
        return id == other.id
    }

    override fun contentSameAs(other: Tip): Boolean {
        return this == other
    }
}
