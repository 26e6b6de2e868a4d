package tv.melnolia.android.presentation.adapter

import tv.melnolia.android.presentation.model.SearchSimilarItemAttributes
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.common.model.entity.Epg

/**
 * Lazy wrap into Real view models, evaluated only when the sequence is collected.
 */
internal fun Sequence<SearchSimilarItemAttributes>.toSearchSimilarViewModel() = map {
    SearchSimilarItemViewModel.Real(item = it)
}

/**
 * A null genre becomes an empty string so the attributes always carry a non-null genres value.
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
