/*
 * Wraps a nullable Epg broadcast list with an error flag.
 */
package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel

data class EpgResponse(
        var broadcasts: List<Epg>?,
        var error: Boolean
) : ComparableModel<EpgResponse> {

    /**
     * Alias returning broadcasts unchanged.
     */
    val values: List<Epg>?
        get() = broadcasts

    /**
     * Identity and content both use full equality over broadcasts and error.
     */
    override fun sameAs(other: EpgResponse): Boolean = this == other

    override fun contentSameAs(other: EpgResponse): Boolean = this == other
}
