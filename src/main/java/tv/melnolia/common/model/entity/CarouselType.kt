package tv.melnolia.common.model.entity

/**
 * Kind of a dashboard carousel; string is the type name the server uses for it.
 */
enum class CarouselType(val string: String) {
    Tags("tags"),
    Tips("tips"),
    BestRated("best_rated"),
    Pvrs("pvrs"),
    PeriodicPvrs("periodic_pvrs"),
    Favorites("favorites"),
    LastViewed("last_viewed"),
    /**
     * Custom also stands for any type name the app does not know (DashboardCarousel.carouselType).
     */
    Custom("custom")
}
