/*
 * Builds the similar-programmes screen from one loaded detail. The header comes from the detail's
 * own broadcast. The rows map each similar broadcast in one lazy pass: first to attributes, then
 * wrapped as real view models.
 */
package tv.melnolia.android.presentation.adapter

import tv.melnolia.android.presentation.model.SearchSimilarItemAttributes
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.presentation.model.SimilarDisplayAttributes
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.FullDetailResponseEC2

/**
 * The header shows the programme the similar ones are for; the list keeps the server's order.
 */
class DetailSimilarAttributesAdapterImpl : DetailSimilarAttributesAdapter {

    override fun toDisplayAttributes(detail: FullDetailResponseEC2): SimilarDisplayAttributes =
        detail.broadcast.let {
            // The header gets the rating twice, as a number and as text with a smaller percent
            // sign. For "81 %", the span covers just the "%".
            SimilarDisplayAttributes(getTitle(it), it.posterUrl, getRating(it), getRatingTextWithSmallerPercentage(it))
        }

    override fun toSimilarItems(detail: FullDetailResponseEC2): List<SearchSimilarItemViewModel> =
        detail.similar_broadcasts.asSequence().toSearchSimilarAttributes().toSearchSimilarViewModel().toList()
}

internal fun Sequence<SearchSimilarItemAttributes>.toSearchSimilarViewModel() = map {
    SearchSimilarItemViewModel.Real(item = it)
}

/**
 * A missing genre becomes "". The rating is carried both as the raw number and as the formatted
 * text, with no smaller percent sign in the rows.
 */
internal fun Sequence<Epg>.toSearchSimilarAttributes() = map {
    SearchSimilarItemAttributes(
        broadcastId = it.id,
        name = getTitle(it),
        firstSubtitle = it.genre ?: "",
        secondSubtitle = it.countryYear,
        posterUrl = it.posterUrl,
        rating = getRating(it),
        ratingFormatted = getRatingText(it)
    )
}
