/*
 * Display data for a similar title, with the rating held both as an Int and as styled
 * SpannableString text.
 */
package tv.melnolia.android.presentation.model

import android.text.SpannableString

data class SimilarDisplayAttributes(
    val name: String,
    val posterUrl: String,
    val rating: Int,
    val ratingWithSmallerPercentage: SpannableString
)
