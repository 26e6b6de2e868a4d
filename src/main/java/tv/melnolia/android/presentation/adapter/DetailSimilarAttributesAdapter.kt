/*
 * Turns one loaded detail into the header and the rows of the similar-programmes screen.
 */
package tv.melnolia.android.presentation.adapter

import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.presentation.model.SimilarDisplayAttributes
import tv.melnolia.common.model.entity.FullDetailResponseEC2

interface DetailSimilarAttributesAdapter {
    fun toDisplayAttributes(detail: FullDetailResponseEC2): SimilarDisplayAttributes
    fun toSimilarItems(detail: FullDetailResponseEC2): List<SearchSimilarItemViewModel>
}
