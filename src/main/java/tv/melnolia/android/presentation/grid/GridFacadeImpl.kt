/*
 * Loads the items for each dashboard grid category as Single streams. Every method asks one
 * repository for its data and maps the result into GridItemChannel items through the matching
 * GridChannelAdapter conversion. The methods share no state and can be called in any order; a
 * repository error reaches the subscriber as onError and skips the mapping.
 */
package tv.melnolia.android.presentation.grid

import io.reactivex.Single

import tv.melnolia.android.presentation.adapter.GridChannelAdapter
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.data.repository.SearchRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.model.entity.DashboardCarousel

class GridFacadeImpl(
    private val search: SearchRepository,
    private val tag: TagRepository,
    private val recent: RecentlyWatchedRepository,
    private val recorded: RecordedRepository,
    private val periodicRecorded: PeriodicRecordRepository,
    private val favorite: FavoriteRepository,
    private val adapter: GridChannelAdapter
) : GridFacade {

    override fun loadDataTips(): Single<List<GridItemChannel>> {
        return search.getTips()
            .map { tips -> adapter.toTipGridItems(tips) }
    }

    override fun loadDataBestRated(): Single<List<GridItemChannel>> {
        // Passes the fixed argument 200 to the repository unchanged.
        return search.getBestRatedEpgs(200)
            .map { bestRated -> adapter.toBestRatedGridItems(bestRated) }
    }

    override fun loadDataRecentlyWatched(): Single<List<GridItemChannel>> {
        // fromCallable defers the synchronous repository read until subscription and turns any
        // exception it throws into onError.
        return Single.fromCallable { recent.getRecentlyWatchedForDashboard() }
            .map { channels -> adapter.toRecentGridItems(channels) }
    }

    override fun loadDataGenreById(id: Long): Single<List<GridItemChannel>> {
        // The numeric tag id is sent in its decimal string form, so 42 becomes "42".
        return search.getByTagId(id.toString())
            .map { genre -> adapter.toGenreGridItems(genre) }
    }

    override fun loadDataRecorded(): Single<List<GridItemChannel>> {
        // toSingle() adapts the repository result to the Single type that the interface requires.
        return recorded.getAllRecords().toSingle()
            .map { records -> adapter.toRecordedGridItems(records) }
    }

    override fun loadDataCustom(dashboardCarousel: DashboardCarousel): Single<List<GridItemChannel>> {
        // The whole carousel object is handed to the repository rather than a single id.
        return search.getCustomDashboard(dashboardCarousel)
            .map { customs -> adapter.toCustomGridItems(customs) }
    }

    override fun loadDataFavorites(): Single<List<GridItemChannel>> {
        return favorite.getAllFavoriteShows()
            .map { favorites -> adapter.toFavoriteGridItems(favorites) }
    }

    override fun loadDataPeriodicRecorded(): Single<List<GridItemChannel>> {
        return periodicRecorded.getAllPeriodicRecordShows()
            .map { shows -> adapter.toPeriodicRecordedGridItems(shows) }
    }
}
