package tv.melnolia.android.ui.grid

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.ui.dashboard.DashboardFragment
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.common.model.entity.CarouselType

/**
 * Job 8, Grid: every grid the dashboard and the detail open shows the stand-in's items. The user
 * has recorded a broadcast, a show periodically, marked a favourite and watched a channel (on the
 * stand-in, between login and the first sync), so every row of the dashboard has items.
 * Not reachable: nothing opens the tips grid.
 */
class GridJobTest : AppTest() {
    @Test
    fun everyGridShowsTheStandInsItems() {
        val home = homeWithActivity()
        val dashboard = (home.getCurrentFragment() as DashboardFragment).presenter
        fun rows() = dashboard.viewModel.dashboardCarousels.value
        fun row(type: CarouselType) = rows().first { it.carousel.carouselType == type }
        try {
            // On timeout, the rethrow lists each row's type, loaded flag and item count, naming
            // the row that stayed empty.
            AppDriver.until("every row to fill") { rows().isNotEmpty() && rows().all { it.data.isNotEmpty() } }
        } catch (e: AssertionError) { throw AssertionError(rows().map { "${it.carousel.carouselType} ${it.dataLoaded} ${it.data.size}" }.toString()) }
        // The custom carousel's filter, met on the unlocked channels by the sitcom and the documentary
        val custom = row(CarouselType.Custom)
        val customTitles = setOf("Laugh Track", "Northern Lights")
        // Compared as sets, so order does not matter.
        assertEquals(customTitles, custom.data.map { it.title }.toSet())

        fun grid() = home.getCurrentFragment() as GridFragment
        fun items() = (grid().presenter.viewModel as GridPresenter.ViewModel).itemsGrid.value
        // Waits for a grid with items and checks its titles, then separately waits for the toolbar
        // title.
        fun opensGrid(open: () -> Unit, title: String, check: (List<String?>) -> Boolean) {
            open()
            AppDriver.until("the grid $title") { home.getCurrentFragment() is GridFragment && items().isNotEmpty() }
            val shown = items().map { it.title }
            assertTrue("$title: $shown", check(shown))
            AppDriver.until("the title $title") { home.binding.tvHomeToolbar.text.toString() == title }
        }
        fun back(to: Class<*>) {
            home.onBackPressed()
            AppDriver.idle(500)
            assertTrue(to.isInstance(home.getCurrentFragment()))
        }

        opensGrid({ dashboard.navigate(custom.carousel) }, custom.carousel.name!!) { it.toSet() == customTitles }
        back(DashboardFragment::class.java)
        opensGrid({ dashboard.navigate(row(CarouselType.BestRated).carousel) }, home.getString(R.string.dashboard_top_rated_title)) {
            it.first() == "Northern Lights"
        }
        back(DashboardFragment::class.java)
        opensGrid({ dashboard.navigate(row(CarouselType.Pvrs).carousel) }, home.getString(R.string.recorded_title)) {
            it == listOf("Zprávy Melnolia")
        }
        back(DashboardFragment::class.java)
        opensGrid({ dashboard.navigate(row(CarouselType.PeriodicPvrs).carousel) }, home.getString(R.string.recorded_section_shows)) {
            it == listOf("Goal! Weekly")
        }
        back(DashboardFragment::class.java)
        opensGrid({ dashboard.navigate(row(CarouselType.Favorites).carousel) }, home.getString(R.string.dashboard_favorites_title)) {
            it == listOf("Northern Lights")
        }
        back(DashboardFragment::class.java)
        opensGrid({ dashboard.navigate(row(CarouselType.LastViewed).carousel) }, home.getString(R.string.dashboard_last_watched_title)) {
            // Last watched is checked by channel name, and the grid's titles are ignored.
            items().map { i -> i.channel.name } == listOf("Melnolia One")
        }
        back(DashboardFragment::class.java)

        // A genre of the dashboard: the documentary alone
        val documentary = row(CarouselType.Tags).data.first { it.title == "Documentary" }
        // This grid, opened from the dashboard's genre row, is the one the second back below
        // returns to.
        opensGrid({ dashboard.onTagItemClicked(documentary) }, "Documentary") { it.toSet() == setOf("Northern Lights") }

        // From the grid to a detail, and from its genre to the genre's grid; back returns through them
        grid().presenter.onItemClicked(items().first())
        AppDriver.until("the detail") {
            (home.getCurrentFragment() as? DetailFragment)?.presenter?.viewModel?.detailDisplayAttributes?.get() != null
        }
        val detail = (home.getCurrentFragment() as DetailFragment).presenter
        val genre = detail.viewModel.detailDisplayAttributes.get()!!.tags.first { it.name == "Documentary" }
        // Opens a second Documentary grid, this time on top of the detail.
        detail.onTagClick(genre.id)
        AppDriver.until("the genre grid from the detail") { home.getCurrentFragment() is GridFragment && items().isNotEmpty() }
        AppDriver.until("the title Documentary") { home.binding.tvHomeToolbar.text.toString() == "Documentary" }
        // Three presses unwind the genre grid, the detail and the first grid, in that order.
        back(DetailFragment::class.java)
        back(GridFragment::class.java)
        back(DashboardFragment::class.java)
    }
}
