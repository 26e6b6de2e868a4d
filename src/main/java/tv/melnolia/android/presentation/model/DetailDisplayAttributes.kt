/*
 * Groups the text, media URLs, rating and tags shown on one detail screen into a single value,
 * holding the rating both as a number and as styled text.
 */
package tv.melnolia.android.presentation.model

import android.text.SpannableString
import tv.melnolia.common.model.entity.Tag

data class DetailDisplayAttributes(
    val title: String,
    val subtitle: String,
    val basicInfo: String,
    val broadcastInfo: String,
    val firstDescription: String,
    val secondDescription: String,
    val directors: String,
    val actors: String,
    val trailerUrl: String,
    val posterUrl: String,
    val photoUrl: String,
    val rating: Int,
    val ratingWithSmallerPercentage: SpannableString,
    val tags: List<Tag>
)
