package tv.melnolia.android.presentation.adapter

import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.presentation.model.SimilarDisplayAttributes
import tv.melnolia.common.model.entity.FullDetailResponseEC2

/**
 * The header shows the programme the similar ones are for; the list keeps the server's order.
 */
class DetailSimilarAttributesAdapterImpl : DetailSimilarAttributesAdapter {

    /**
     * The header comes from the detail's own broadcast, never from one of the similar broadcasts.
     */
    override fun toDisplayAttributes(detail: FullDetailResponseEC2): SimilarDisplayAttributes =
        detail.broadcast.let {
            // The rating appears twice: as a value and as a text whose percentage is set smaller.
            SimilarDisplayAttributes(getTitle(it), it.posterUrl, getRating(it), getRatingTextWithSmallerPercentage(it))
        }

    override fun toSimilarItems(detail: FullDetailResponseEC2): List<SearchSimilarItemViewModel> =
        detail.similar_broadcasts.asSequence().toSearchSimilarAttributes().toSearchSimilarViewModel().toList()
}
