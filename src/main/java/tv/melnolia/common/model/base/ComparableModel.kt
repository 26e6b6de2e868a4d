package tv.melnolia.common.model.base

/**
 * Lets list diffing tell whether two items are the same entry (sameAs) and, if so, whether the
 * shown content changed (contentSameAs).
 */
interface ComparableModel<T> {
    /**
     * Same entry, e.g. the same id; content may still differ.
     */
    fun sameAs(other: T): Boolean
    fun contentSameAs(other: T): Boolean
}
