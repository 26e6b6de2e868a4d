package tv.melnolia.android.presentation.model

/**
 * One season in the series row; number is null for the episodes without a season.
 */
data class EpisodeSeriesItemAttributes(
    val name: String,
    val number: Int?
)
