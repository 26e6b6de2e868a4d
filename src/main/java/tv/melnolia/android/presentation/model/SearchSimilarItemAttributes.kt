/*
 * Display fields of one similar search result, with the rating kept both as a number and as
 * formatted text.
 */
package tv.melnolia.android.presentation.model

data class SearchSimilarItemAttributes(
    val broadcastId: Long,
    val name: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    val posterUrl: String,
    val rating: Int,
    val ratingFormatted: String
)
