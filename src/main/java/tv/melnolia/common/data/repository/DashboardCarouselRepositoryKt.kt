@file:JvmName("DashboardCarouselRepositoryKt")

package tv.melnolia.common.data.repository

import android.content.res.Resources
import tv.melnolia.android.R
import tv.melnolia.common.model.entity.CarouselType
import tv.melnolia.common.model.entity.DashboardCarousel

// Replaces the names of built-in carousel types with localized titles; other carousels keep their own name.
internal fun List<DashboardCarousel>.loadCorrectTitles(resources: Resources): List<DashboardCarousel> {
    // Each carousel is copied, so the list coming from the DAO is left unchanged.
    return map { carousel ->
        carousel.copy(
            name = when (carousel.carouselType) {
                // The localized title replaces whatever name was stored, so these titles follow
                // the device language.
                CarouselType.BestRated -> resources.getString(R.string.dashboard_top_rated_title)
                CarouselType.Favorites -> resources.getString(R.string.dashboard_favorites_title)
                CarouselType.LastViewed -> resources.getString(R.string.dashboard_last_watched_title)
                CarouselType.Tips -> resources.getString(R.string.dashboard_tips_title)
                CarouselType.PeriodicPvrs -> resources.getString(R.string.recorded_section_shows)
                CarouselType.Pvrs -> resources.getString(R.string.recorded_section_broadcasts)
                CarouselType.Tags -> resources.getString(R.string.dashboard_genres_title)
                else -> carousel.name
            }
        )
    }
}
