package tv.melnolia.common.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One dashboard row as set up for the subscriber. innerId is the local row id (0 lets the database
 * pick it); the id* lists, rating and year bounds filter the broadcasts of custom carousels.
 */
@Entity(tableName = "dashboard_carousel")
data class DashboardCarousel(
    @PrimaryKey(autoGenerate = true) val innerId: Long = 0,
    val id: Long,
    val subscriberCarousel: Boolean = false,
    val global: Boolean = false,
    val type: String?,
    val name: String?,
    val isWide: Boolean = false,
    val idTags: List<Int>? = null,
    val idCountries: List<Int>? = null,
    val idChannels: List<Int>? = null,
    val ratingFrom: Int? = null,
    val ratingTo: Int? = null,
    val yearFrom: Int? = null,
    val yearTo: Int? = null,
    val dashboardItemCount: Int? = null,
    val timestampCreated: Long? = null,
    val timestampUpdated: Long? = null
) {
    /**
     * Any type name the app does not know is a carousel defined by the operator.
     */
    val carouselType: CarouselType
        get() = CarouselType.values().firstOrNull { it.string == type } ?: CarouselType.Custom
}
