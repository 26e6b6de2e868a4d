/*
 * Pairs a dashboard carousel with its loaded items. Attaching data returns a new copy marked
 * loaded, because the holder is immutable.
 */
package tv.melnolia.android.ui.dashboard

import tv.melnolia.common.model.entity.CarouselItem
import tv.melnolia.common.model.entity.CarouselType
import tv.melnolia.common.model.entity.DashboardCarousel

data class CarouselHolder(val carousel: DashboardCarousel,
                          val data: List<CarouselItem> = emptyList(),
                          val dataLoaded: Boolean = false) {

    fun attachData(items: List<CarouselItem>) = copy(data = items, dataLoaded = true)

    /**
     * Custom carousels never match, not even two Custom ones, so each stays distinct.
     */
    fun isType(carousel: DashboardCarousel): Boolean =
        this.carousel.carouselType == carousel.carouselType && carousel.carouselType != CarouselType.Custom

}
