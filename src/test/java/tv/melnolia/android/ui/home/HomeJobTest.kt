/*
 * Walks the home screen's bottom menu, its toolbar search and its group chooser, and after each
 * tap checks which fragment HomeActivity reports as current. tapMenu clicks the menu item's view,
 * then idles 500 ms so the fragment switch settles before shows checks the fragment's class.
 * Toolbar titles and visibility change later, so they are awaited with AppDriver.until. The first
 * test ends by pressing back on the dashboard, which finishes the activity, so that step must stay
 * last.
 */
package tv.melnolia.android.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.ui.dashboard.DashboardFragment
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment
import tv.melnolia.android.ui.live.LiveFragment
import tv.melnolia.android.ui.recording.RecordingFragment
import tv.melnolia.android.ui.search.SearchFragment
import tv.melnolia.android.ui.home.menu.HomeMenu
import tv.melnolia.android.util.GroupRVItem

/**
 * Job 1, Home: the bottom menu switches the tabs and back returns through the screens opened on
 * top of them; a channel group chosen in the toolbar filters Live; the search item opens Search.
 */
class HomeJobTest : AppTest() {
    /**
     * The menu item's view is found by its menu id; !! fails the test when that id is not in the
     * menu.
     */
    private fun HomeActivity.tapMenu(id: Int) {
        binding.homeBottomNavigation.findViewById<View>(id)!!.performClick()
        AppDriver.idle(500)
    }

    /**
     * isInstance also accepts subclasses of cls.
     */
    private fun HomeActivity.shows(cls: Class<*>) = cls.isInstance(getCurrentFragment())

    @Test
    fun menuSwitchesTabsSearchOpensAndBackReturns() {
        val home = AppDriver.home()
        val nav = home.binding.homeBottomNavigation
        // Four menu items, with the dashboard as the starting tab.
        assertEquals(4, nav.menu.size())
        assertTrue(home.shows(DashboardFragment::class.java))

        home.tapMenu(HomeMenu.MENU_LIVE_ID_ORDER)
        assertTrue(home.shows(LiveFragment::class.java))
        home.tapMenu(HomeMenu.MENU_EPG_ID_ORDER)
        assertTrue(home.shows(ObsoleteEpgFragment::class.java))
        home.tapMenu(HomeMenu.MENU_PVR_ID_ORDER)
        assertTrue(home.shows(RecordingFragment::class.java))
        // The recordings tab sets its title asynchronously. Waiting until the title differs from
        // Live's makes sure the later check sees Live set its own title again.
        AppDriver.until("the recordings' title") { home.binding.tvHomeToolbar.text.toString() != home.getString(R.string.live_title) }
        home.tapMenu(HomeMenu.MENU_LIVE_ID_ORDER)
        assertTrue(home.shows(LiveFragment::class.java))
        // Live posts its own title after another tab's
        AppDriver.until("Live's title") { home.binding.tvHomeToolbar.text.toString() == home.getString(R.string.live_title) }

        // Search opens over Live, hiding the bottom menu; back returns to Live
        assertEquals(View.VISIBLE, home.binding.groupsSearch.visibility)
        // Search is opened from the toolbar's groupsSearch view, which must be visible on Live.
        home.binding.groupsSearch.performClick()
        AppDriver.idle(500)
        assertTrue(home.shows(SearchFragment::class.java))
        AppDriver.until("the bottom menu to hide") { home.binding.llHomeBottomNavigation.visibility == View.GONE }
        home.onBackPressed()
        AppDriver.idle(500)
        assertTrue(home.shows(LiveFragment::class.java))
        AppDriver.until("the bottom menu to show") { home.binding.llHomeBottomNavigation.visibility == View.VISIBLE }

        // On a tab with no player, back leaves the app
        home.tapMenu(HomeMenu.MENU_DASHBOARD_ID_ORDER)
        assertTrue(home.shows(DashboardFragment::class.java))
        assertFalse(home.isFinishing)
        // isFinishing turns true only after back is pressed on the dashboard.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun chosenGroupFiltersLive() {
        val home = AppDriver.home()
        home.tapMenu(HomeMenu.MENU_LIVE_ID_ORDER)
        val live = home.getCurrentFragment() as LiveFragment
        fun channels() = live.presenter.viewModel.items.value.map { it.channel.name }
        AppDriver.until("Live's channels") { channels().isNotEmpty() }
        // Live lists the three TV channels in this order before any group is chosen.
        assertEquals(listOf("Melnolia One", "Melnolia Kino", "Melnolia Sport"), channels())

        fun chooseGroup(name: String) {
            home.binding.groupsToolbar.performClick()
            AppDriver.idle(500)
            val rv: RecyclerView = home.binding.rvGroups
            // The group's adapter position comes from the home presenter's items, matched by name;
            // the cast fails if an item is not a GroupRVItem.
            val position = home.presenter.viewModel.items.indexOfFirst { (it as GroupRVItem).item.name == name }
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so !!
            // fails the test when the group row is off screen.
            rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            AppDriver.idle(500)
        }

        // The radio group shows the radio channel alone and turns the TV guide item off
        chooseGroup("Radio")
        AppDriver.until("the radio channel") { channels() == listOf("Radio Melnolia") }
        // Choosing Radio disables the TV-guide menu item.
        assertFalse(home.binding.homeBottomNavigation.menu.findItem(HomeMenu.MENU_EPG_ID_ORDER).isEnabled)

        chooseGroup("TV")
        // Choosing TV restores the three channels and enables the guide item again.
        AppDriver.until("the TV channels") { channels().size == 3 }
        assertTrue(home.binding.homeBottomNavigation.menu.findItem(HomeMenu.MENU_EPG_ID_ORDER).isEnabled)
    }
}
