/*
 * Wraps an error flag and tags keyed by string; both comparisons use full data-class equality, so
 * identity and content checks always agree.
 */
package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel

data class TagResponseEC2(
        var error: Boolean,
        val tags: Map<String, Tag>
) : ComparableModel<TagResponseEC2> {

    override fun sameAs(other: TagResponseEC2): Boolean {
        return this == other
    }

    override fun contentSameAs(other: TagResponseEC2): Boolean {
        return this == other
    }
}
