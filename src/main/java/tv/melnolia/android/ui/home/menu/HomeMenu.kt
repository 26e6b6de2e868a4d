/*
 * Builds the bottom navigation tabs from the Config feature flags and forwards tab selections to
 * HomeMenuClickListener. Each tab's id is also its sort order, so the tabs appear as Dashboard,
 * Live, EPG, PVR whatever order they are added in. Live is always present. The init block builds
 * the tabs and selects the start tab before it installs the listeners. refreshMenu rebuilds the
 * tabs later and keeps the current selection if that tab still exists.
 */
package tv.melnolia.android.ui.home.menu

import android.content.Context
import android.os.Build
import android.view.Menu
import com.google.android.material.bottomnavigation.BottomNavigationView
import tv.melnolia.android.R
import tv.melnolia.common.util.Config

class HomeMenu(
    private val bottomNavigation: BottomNavigationView,
    private val clickListener: HomeMenuClickListener,
    private val config: Config
) {
    companion object {
        const val MENU_DASHBOARD_ID_ORDER = 1
        const val MENU_LIVE_ID_ORDER = 2
        const val MENU_EPG_ID_ORDER = 3
        const val MENU_PVR_ID_ORDER = 4
    }

    /**
     * Ids of the tabs now in the menu. It is rebuilt together with the menu, so the selection
     * checks match what is shown.
     */
    private val addedMenuItemsId = arrayListOf<Int>()

    private val menu: Menu
        get() = bottomNavigation.menu

    private val context: Context
        get() = bottomNavigation.context

    init {
        initMenu()
        initListener()
    }

    private fun initListener() {
        // Selections made after this point are forwarded to the click listener. The one set in init
        // comes before the listener is installed, so it is not; HomeActivity's controller opens the
        // start tab.
        bottomNavigation.setOnItemSelectedListener { menuItem ->
            clickListener.onMenuItemClicked(menuItem.itemId)
        }
        // An empty reselect listener makes a tap on the current tab do nothing. Without it, the
        // tap would be passed on to the selected listener.
        bottomNavigation.setOnItemReselectedListener {
        }
    }

    fun refreshMenu() {
        val currentItem = bottomNavigation.selectedItemId
        // Re-adds items based on the current feature flags, after removing the existing ones.
        menu.clear()
        addMenuItems()
        if (addedMenuItemsId.contains(currentItem)) {
            bottomNavigation.selectedItemId = currentItem
        } else {
            // If the old tab is gone after the rebuild, the listener is told to open Live, which
            // is always added.
            clickListener.onMenuItemClicked(MENU_LIVE_ID_ORDER)
        }
    }

    private fun initMenu() {
        initMenuUI()
        addMenuItems()

        if (addedMenuItemsId.contains(MENU_DASHBOARD_ID_ORDER)) {
            bottomNavigation.selectedItemId = MENU_DASHBOARD_ID_ORDER
        } else {
            bottomNavigation.selectedItemId = MENU_LIVE_ID_ORDER
        }
    }

    private fun initMenuUI() {
        bottomNavigation.setOnApplyWindowInsetsListener { view, windowInsets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                windowInsets.inset(0, 0, 0, 0)
            } else {
                windowInsets
            }
        }
    }

    private fun addMenuItems() {
        // Cleared first, so after menu.clear() in refreshMenu the list matches only the newly
        // added tabs.
        addedMenuItemsId.clear()

        if (config.isFeatureDashboardEnabled) {
            addMenuItem(
                MENU_DASHBOARD_ID_ORDER,
                MENU_DASHBOARD_ID_ORDER,
                R.string.dashboard_title,
                R.drawable.ic_home
            )
        }
        if (config.isFeatureEpgEnabled) {
            addMenuItem(
                MENU_EPG_ID_ORDER,
                MENU_EPG_ID_ORDER,
                R.string.tab_bar_item_program,
                R.drawable.ic_epg
            )
        }
        if (config.isFeaturePvrsEnabled) {
            addMenuItem(
                MENU_PVR_ID_ORDER,
                MENU_PVR_ID_ORDER,
                R.string.tab_bar_item_recorded,
                R.drawable.ic_records
            )
        }
        addMenuItem(
            MENU_LIVE_ID_ORDER,
            MENU_LIVE_ID_ORDER,
            R.string.tab_bar_item_live,
            R.drawable.ic_live
        )
    }

    private fun addMenuItem(id: Int, order: Int, titleRes: Int, iconRes: Int) {
        // The order argument sets the tab's position. For example, with EPG and PVR enabled, the
        // ids are added as 3, 4, 2 but are shown as Live, EPG, PVR.
        menu.add(Menu.NONE, id, order, context.getString(titleRes))
            .setIcon(iconRes)
        addedMenuItemsId.add(id)
    }

}
