/*
 * Declares one Single per full-screen grid type, each giving the channel items of that grid.
 */
package tv.melnolia.android.presentation.grid

import io.reactivex.Single
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.common.model.entity.DashboardCarousel

/**
 * The items of the full-screen grid for each of its types.
 */
interface GridFacade {
    fun loadDataTips(): Single<List<GridItemChannel>>
    fun loadDataBestRated(): Single<List<GridItemChannel>>
    fun loadDataRecentlyWatched(): Single<List<GridItemChannel>>
    /**
     * The id selects which genre's items are loaded.
     */
    fun loadDataGenreById(id: Long): Single<List<GridItemChannel>>
    fun loadDataRecorded(): Single<List<GridItemChannel>>
    /**
     * The custom grid is defined by the carousel passed in, not by a stored setting.
     */
    fun loadDataCustom(dashboardCarousel: DashboardCarousel): Single<List<GridItemChannel>>
    fun loadDataFavorites(): Single<List<GridItemChannel>>
    fun loadDataPeriodicRecorded(): Single<List<GridItemChannel>>
}
