package tv.melnolia.android.util.ipresenter

import tv.melnolia.common.model.entity.Epg

/**
 * Presenter of a list of found programmes (item_search).
 */
interface ISearchSimilar {
    /**
     * Read by the item_search rows to pick their look for the orientation.
     */
    fun isLandscape(): Boolean

    /**
     * Called with the programme of the tapped row.
     */
    fun onResultClicked(epg: Epg)
}
