package tv.melnolia.android.ui.dashboard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.android.ui.grid.GridFragment
import tv.melnolia.android.ui.grid.GridPresenter
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.common.model.entity.CarouselItem
import tv.melnolia.common.model.entity.CarouselType

/**
 * Job 2, Dashboard: the rows are filled from the stand-in (a new device has no recordings,
 * favourites or viewing, so those rows stay out), a tip or a best-rated item opens its detail and
 * a row title opens its grid; back returns to the dashboard each time.
 */
class DashboardJobTest : AppTest() {
    @Test
    fun rowsFilledItemsOpenDetailTitleOpensGrid() {
        val home = AppDriver.home()
        val dashboard = home.getCurrentFragment() as DashboardFragment
        val presenter = dashboard.presenter
        fun rows() = presenter.viewModel.dashboardCarousels.value
        // Throws if no row of this type exists, so it is only asked for rows the dashboard has.
        fun row(type: CarouselType) = rows().first { it.carousel.carouselType == type }
        // A row counts as loaded even when it comes back empty, so this waits for every row before
        // deciding which ones show.
        AppDriver.until("every row to load") { rows().isNotEmpty() && rows().all { it.dataLoaded } }

        // The rows the dashboard shows: those with items
        val shown = rows().filter { it.data.isNotEmpty() }.map { it.carousel.carouselType }
        // Order matters here: these are the rows with items, in dashboard order. The filter drops
        // the empty recording, favourite and viewing rows.
        assertEquals(listOf(CarouselType.Tips, CarouselType.BestRated, CarouselType.Tags, CarouselType.Custom), shown)
        // Best rated, highest first, from the unlocked channels: the documentary rated 88
        assertEquals("Northern Lights", row(CarouselType.BestRated).data.first().title)
        // Genres by weight, heaviest first
        assertEquals(listOf("Comedy", "Sport", "Documentary", "Series", "Film", "News"), row(CarouselType.Tags).data.map { it.title })

        fun opensDetail(type: CarouselType, item: CarouselItem) {
            presenter.onItemClicked(row(type).carousel, item)
            // The detail title need only contain the programme title. Items opened here must carry
            // an epg, or the !! throws.
            AppDriver.until("the detail of ${item.title}") {
                (home.getCurrentFragment() as? DetailFragment)?.presenter?.viewModel?.detailDisplayAttributes?.get()?.title
                    ?.contains(item.epg!!.programTitle) == true
            }
            home.backTo(DashboardFragment::class.java)
        }
        opensDetail(CarouselType.Tips, row(CarouselType.Tips).data.first())
        opensDetail(CarouselType.BestRated, row(CarouselType.BestRated).data.first())

        presenter.navigate(row(CarouselType.BestRated).carousel)
        // The cast below is unchecked, so this pause lets the grid replace the dashboard first.
        AppDriver.idle(500)
        val grid = home.getCurrentFragment() as GridFragment
        AppDriver.until("the best rated grid") { (grid.presenter.viewModel as GridPresenter.ViewModel).itemsGrid.value.isNotEmpty() }
        assertEquals("Northern Lights", (grid.presenter.viewModel as GridPresenter.ViewModel).itemsGrid.value.first().title)
        val title = home.getString(R.string.dashboard_top_rated_title)
        AppDriver.until("the title $title") { home.binding.tvHomeToolbar.text.toString() == title }
        home.backTo(DashboardFragment::class.java)
    }

    /**
     * One back press, after which the current screen must be of the given class.
     */
    private fun HomeActivity.backTo(cls: Class<*>) {
        onBackPressed()
        AppDriver.idle(500)
        assertTrue(cls.isInstance(getCurrentFragment()))
    }
}
