/*
 * Implements the dashboard loads by delegating to repositories and converting their results.
 * Conversion goes either into carousel items through the carousel repository or into screen models
 * through the channel adapter. Most methods map over a repository Single. Recently watched data is
 * read by a plain call, so it is wrapped in Single.fromCallable, which runs the read only on
 * subscription and turns any exception into the Single's error. No state is kept between calls
 * beyond the injected collaborators.
 */
package tv.melnolia.android.presentation.dashboard

import io.reactivex.Single
import tv.melnolia.android.presentation.adapter.DashboardChannelAdapter
import tv.melnolia.android.presentation.model.TagViewModel
import tv.melnolia.android.presentation.model.TipViewModel
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.common.data.repository.DashboardCarouselRepository
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.data.repository.SearchRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.model.entity.CarouselItem
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Favorite
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.Tag

class DashboardFacadeImpl(
        private val search: SearchRepository,
        private val tag: TagRepository,
        private val recent: RecentlyWatchedRepository,
        private val recorded: RecordedRepository,
        private val adapter: DashboardChannelAdapter,
        private val dashboardCarousel: DashboardCarouselRepository,
        private val favorites: FavoriteRepository,
        private val periodicRecords: PeriodicRecordRepository
) : DashboardFacade {

    override fun loadDashboardCarousels(): Single<List<DashboardCarousel>> {
        return dashboardCarousel.getDashboardCarousels()
    }

    override fun loadDataTips(): Single<List<TipViewModel>> {
        return search.getTips().map { adapter.toTipItems(it) }
    }

    override fun loadDataTipsList(): Single<List<CarouselItem>> {
        // Same tips request as loadDataTips; only the conversion differs, giving carousel items
        // here and tip view models there.
        return search.getTips().map { dashboardCarousel.mapToCarouselItemsList(it) }
    }

    override fun loadDataTagsList(): Single<List<Tag>> {
        return tag.getTagsForDashboard()
    }

    override fun loadDataBestRatedList(limit: Int?): Single<List<CarouselItem>> {
        // A null limit falls back to 20 epgs, while loadDataBestRated always asks for 200.
        return search.getBestRatedEpgs(limit ?: 20).map { dashboardCarousel.mapToCarouselItemsList(it) }
    }

    override fun loadRecordedList(): Single<List<Recorded>> {
        // Same source as loadDataRecorded, returned without adapter mapping.
        return recorded.getAllRecords().toSingle()
    }

    override fun loadRecentlyWatchedList(limit: Int?): Single<List<CarouselItem>> {
        // Channels are first mapped to epgs and then to carousel items, all inside the deferred
        // callable; a null limit means 20 entries.
        return Single.fromCallable {
            dashboardCarousel.mapToCarouselItemsList(
                    dashboardCarousel.mapChannelsToEpgs(
                            recent.getRecentlyWatchedForDashboard(limit ?: 20)
                    )
            )
        }
    }

    override fun loadFavorites(): Single<List<Favorite>> {
        return favorites.getAllFavoriteShows()
    }

    override fun loadCustom(carousel: DashboardCarousel): Single<List<CarouselItem>> {
        // The carousel itself is passed to the search repository, which builds the query for this
        // custom row.
        return search.getCustomDashboard(carousel).map { dashboardCarousel.mapToCarouselItemsList(it) }
    }

    override fun loadPeriodicPvrs(): Single<List<PeriodicRecord>> {
        return periodicRecords.getAllPeriodicRecordShows()
    }

    override fun loadDataBestRated(): Single<List<GridItemChannel>> {
        // A fixed limit of 200, independent of the carousel default of 20.
        return search.getBestRatedEpgs(200).map { adapter.toGridItems(it) }
    }

    override fun loadDataTags(): Single<List<TagViewModel>> {
        return tag.getTagsForDashboard().map { adapter.toTagItems(it) }
    }

    override fun loadDataRecentlyWatched(): Single<List<GridItemChannel>> {
        // Calls the repository without a limit, unlike loadRecentlyWatchedList, which passes 20
        // when none is given; the read is still deferred to subscription by fromCallable.
        return Single.fromCallable { recent.getRecentlyWatchedForDashboard() }
                .map { adapter.toRecentGridItems(it) }
    }

    override fun loadDataRecorded(): Single<List<GridItemChannel>> {
        // Records are converted to a Single before the adapter turns them into grid items.
        return recorded.getAllRecords().toSingle()
                .map { adapter.toRecordedItems(it) }
    }
}
