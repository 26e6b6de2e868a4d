/*
 * Bundles an episode's name, poster URL, rating, styled rating text and series flag for display.
 */
package tv.melnolia.android.presentation.model

import android.text.SpannableString

data class EpisodeDisplayAttributes(
    val name: String,
    val posterUrl: String,
    val rating: Int,
    val ratingWithSmallerPercentage: SpannableString,
    val isSeries: Boolean
)
