package tv.melnolia.android.ui.base

import tv.melnolia.android.presentation.model.SearchSimilarItemAttributes
import tv.melnolia.common.util.Config

/**
 * Presenter of a list of similar programmes (item_search_similar).
 */
interface SearchSimilarPresenterInterface {
    var config: Config
    /**
     * A plain Boolean, not observable, so rows read it only when they are bound.
     */
    val isLandscape: Boolean

    fun onResultClicked(item: SearchSimilarItemAttributes)
}
