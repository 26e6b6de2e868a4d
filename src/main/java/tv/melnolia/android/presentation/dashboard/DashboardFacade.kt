/*
 * Declares what the dashboard screen can load, each result as an RxJava Single so the caller
 * decides threading and when to subscribe. Methods ending in List, plus the recorded, favorites,
 * custom and periodic loaders, return entities or carousel items; the loadData methods without
 * that suffix return view models or grid items.
 */
package tv.melnolia.android.presentation.dashboard

import io.reactivex.Single
import tv.melnolia.android.presentation.model.TagViewModel
import tv.melnolia.android.presentation.model.TipViewModel
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.common.model.entity.CarouselItem
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Favorite
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.Tag

interface DashboardFacade {
    fun loadDashboardCarousels(): Single<List<DashboardCarousel>>
    fun loadDataTips(): Single<List<TipViewModel>>
    fun loadDataTipsList(): Single<List<CarouselItem>>
    /**
     * A null limit leaves the count to the implementation's default.
     */
    fun loadDataBestRatedList(limit: Int?): Single<List<CarouselItem>>
    fun loadRecordedList(): Single<List<Recorded>>
    fun loadRecentlyWatchedList(limit: Int?): Single<List<CarouselItem>>
    fun loadFavorites(): Single<List<Favorite>>
    fun loadCustom(carousel: DashboardCarousel): Single<List<CarouselItem>>
    fun loadPeriodicPvrs(): Single<List<PeriodicRecord>>
    fun loadDataTags(): Single<List<TagViewModel>>
    fun loadDataTagsList(): Single<List<Tag>>
    fun loadDataBestRated(): Single<List<GridItemChannel>>
    fun loadDataRecorded(): Single<List<GridItemChannel>>
    fun loadDataRecentlyWatched(): Single<List<GridItemChannel>>
}
