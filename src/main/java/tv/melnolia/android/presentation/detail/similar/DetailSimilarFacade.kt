/*
 * Loads the similar-programmes screen: its header texts and its result rows, each once.
 */
package tv.melnolia.android.presentation.detail.similar

import io.reactivex.Single
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.presentation.model.SimilarDisplayAttributes

interface DetailSimilarFacade {
    fun loadAttributes(): Single<SimilarDisplayAttributes>
    fun loadItems(): Single<List<SearchSimilarItemViewModel>>
}
