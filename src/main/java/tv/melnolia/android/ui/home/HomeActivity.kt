/*
 * Hosts the signed-in home screen: a player fragment sits above a container whose eleven root
 * fragments are switched by a tab-based navigation controller. Secondary screens (search, detail,
 * grid, similar, episodes) push the tab they were opened from onto presenter.viewModel.lastTab,
 * and back navigation pops that stack to return. Fullscreen state is decided in one place,
 * setFullscreen, which edits window flags and the player's constraints and records the result in
 * wasFullscreen. Resume, configuration changes, window focus, system UI changes, player visibility
 * and picture-in-picture changes all reapply fullscreen through setFullscreen. A lazily taken
 * ConstraintSet snapshot and an orientation listener are both set up during onCreate, after the
 * login check.
 */
package tv.melnolia.android.ui.home

import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.OrientationEventListener
import android.view.View
import android.view.View.NO_ID
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ActivityHomeBinding
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.ui.base.BaseActivity
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.ui.dashboard.DashboardFragment
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.android.ui.detail.EpisodesFragment
import tv.melnolia.android.ui.detail.SimilarFragment
import tv.melnolia.android.ui.detail.tablet.DetailTabletFragment
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment
import tv.melnolia.android.ui.grid.GridFragment
import tv.melnolia.android.ui.home.menu.HomeMenu
import tv.melnolia.android.ui.home.menu.HomeMenuClickListener
import tv.melnolia.android.ui.live.LiveFragment
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.android.ui.player.PlayerFragment
import tv.melnolia.android.ui.recording.RecordingFragment
import tv.melnolia.android.ui.recording.tablet.RecordingTabletFragment
import tv.melnolia.android.ui.search.SearchFragment
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.util.isTablet
import tv.melnolia.android.util.retain
import tv.melnolia.android.view.base.navigation.FragNavController
import tv.melnolia.android.view.base.navigation.FragNavTransactionOptions
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.editLayoutParams
import tv.melnolia.common.util.fragmentTransaction
import tv.melnolia.common.util.isPipAvailable
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.util.toPx

/**
 * Main screen for a logged-in user.
 * Hosts the player and switches between dashboard, live, EPG, recording, search, detail,
 * grid, similar and episodes fragments, each kept as a root tab of the navigation controller.
 */
@RequiresPresenter(HomePresenter::class)
class HomeActivity : BaseActivity<HomePresenter, ActivityHomeBinding>(),
        HomeMenuClickListener {

    companion object {
        /**
         * Used to launch HomeActivity from anywhere.
         * Generates intent and sets all required flags, so do not do it manually.
         */
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP removes
            // activities stacked above an existing HomeActivity instead of adding another on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }
    }

    override val FIREBASE_SCREEN_NAME: String? get() = null

    @Inject lateinit var config: Config

    private var homeMenu: HomeMenu? = null
    /**
     * Holds the effective fullscreen result of the last setFullscreen call, not the requested
     * value; the system UI listener and onWindowFocusChanged read it to reapply fullscreen.
     */
    var wasFullscreen: Boolean = false

    /**
     * Created in onCreate only after the login check and disabled in onDestroy, so it is null when
     * the activity finishes early for login.
     */
    private var orientationEventListener: OrientationEventListener? = null

    /* Keeps the tab stacks of the root fragments inside home_container */
    private val controller by lazy {
        // Built on first access, which happens in onCreate when root fragments are assigned; every
        // navigate method reads its currentStackIndex to decide whether to push lastTab.
        FragNavController(supportFragmentManager, R.id.home_container)
    }

    /* Snapshot of the home constraint layout as it is when first requested */
    val playerNormalSet: ConstraintSet by lazy {
        // Lazy, so the constraints are those present at first access; onCreate touches it before
        // onResume calls setFullscreen, which rewrites the player's constraints.
        ConstraintSet().apply { clone(binding.homeConstraint) }
    }

    /**
     * The tag must match the one used when onCreate adds the player; returns null before that
     * transaction is committed or if another type is found.
     */
    fun getPlayerFragment(): PlayerFragment? = supportFragmentManager.findFragmentByTag("player") as? PlayerFragment
    fun getCurrentFragment(): BaseFragment<*, *>? = controller.currentFrag as? BaseFragment<*, *>

    /**
     * Decides if Windows flag @link[WindowManager.LayoutParams.FLAG_FULLSCREEN] is currently set
     * or the activity is in picture-in-picture mode.
     */
    fun isFullscreen(): Boolean {
        val flags = window.attributes.flags
        // True when either the window fullscreen flag is present or picture-in-picture is active,
        // so a PiP window counts as fullscreen even without the flag.
        return ((flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) || isInPipModeInternal()
    }

    /**
     * Applies or clears immersive system UI and stretches or restores the player.
     * Outside picture-in-picture, fullscreen is only kept in landscape with a visible, non-small player.
     */
    fun setFullscreen(value: Boolean) {
        var fullscreen = value
        if (!isInPipModeInternal()) {
            // Outside PiP, the request is downgraded to false unless the device is landscape, the
            // player is visible, and the video is not flagged small while
            // presenter.isPlayerVisible is set; e.g. landscape with a visible, small video gives
            // false.
            if (!Config.isLandscape || Config.isLandscape && (!presenter.viewModel.isPlayerVisible().get() || presenter.isPlayerVisible.get() && presenter.viewModel.isVideoSmall().get())) {
                fullscreen = false
            }
        }

        if (fullscreen) {
            // The immersive flag is only ORed in on KitKat and later; older versions get the
            // remaining hide and layout flags alone.
            window.decorView.systemUiVisibility = ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.SYSTEM_UI_FLAG_IMMERSIVE else 0)
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            // Height 0 with top and bottom bound to the parent stretches the player over the whole
            // layout, dropping its anchor below the toolbar.
            binding.homePlayer.editLayoutParams {
                height = 0
                bottomToBottom = PARENT_ID
                topToBottom = NO_ID
                topToTop = PARENT_ID
            }
        } else {
            window.decorView.systemUiVisibility = 0
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding.homePlayer.editLayoutParams {

                // Restores the normal layout: content-sized player anchored directly below
                // home_toolbar, with no bottom constraint.
                height = WRAP_CONTENT
                bottomToBottom = NO_ID
                topToBottom = R.id.home_toolbar
                topToTop = NO_ID
            }

            // Forces the bottom navigation to redraw after the system bars come back.
            binding.homeBottomNavigation.invalidate()
        }

        // Stores the possibly downgraded value, so a refused request leaves wasFullscreen false
        // and later focus or system UI events do not retry it.
        wasFullscreen = fullscreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Redirect to login when no user is logged in
        if (!config.isUserLoggedIn) {
            LoginActivity.start(this)
            finish()
            return
        }

        // Order matters: the navigate methods and onBackPressed refer to these fragments by their
        // index in this list.
        val fragments = listOf(
                DashboardFragment(),
                LiveFragment(),
                ObsoleteEpgFragment(),
                RecordingFragment(),
                SearchFragment(),
                DetailFragment().retain(),
                GridFragment(),
                DetailTabletFragment().retain(),
                SimilarFragment(),
                EpisodesFragment(),
                RecordingTabletFragment())

        /* Register root fragments; a tab index is the position in this list */
        /* 0 dashboard, 1 live, 2 epg, 3 recording, 4 search, 5 detail, 6 grid, */
        /* 7 detail tablet, 8 similar, 9 episodes, 10 recording tablet */
        controller.rootFragments = fragments

        /* Initial tab: dashboard, or live when the dashboard feature is disabled */
        controller.initialize(if(config.isFeatureDashboardEnabled) 0 else 1, savedInstanceState)

        /* Set animations for all screen transactions */
        controller.defaultTransactionOptions = FragNavTransactionOptions.newBuilder()
                .setEnterAnimation(R.anim.enter_anim)
                .setExitAnimation(R.anim.exit_anim)
                .build()

        /* Whenever there is a tab transaction, some view model booleans in presenter are changed */
        controller.transactionListener = object : FragNavController.TransactionListener {
            override fun onTabTransaction(fragment: Fragment?, index: Int) {
                // Each flag is recomputed from the new fragment's type on every tab switch, so
                // exactly the flag matching the shown fragment stays true and the rest are
                // cleared.
                presenter.viewModel.isDetail().set(fragment is DetailFragment || fragment is DetailTabletFragment)
                presenter.viewModel.isGenre().set(fragment is GridFragment)
                presenter.viewModel.isSearch().set(fragment is SearchFragment)
                presenter.viewModel.isRecording().set(fragment is RecordingFragment || fragment is RecordingTabletFragment)
                presenter.viewModel.isEpg().set(fragment is ObsoleteEpgFragment)
                presenter.viewModel.isSimilar().set(fragment is SimilarFragment)
                presenter.viewModel.isEpisodes().set(fragment is EpisodesFragment)

                // Every tab switch re-expands the app bar and asks the presenter to shrink the
                // video.
                showToolbarAndMakeVideoSmaller()
            }

            override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {}

        }

        /* On first creation of this activity, a player fragment has to be shown */
        if (savedInstanceState == null) {
            // Only done on first creation; on re-creation the fragment manager restores the
            // existing player fragment under its tag, so adding it again is skipped.
            fragmentTransaction {
                /* Added with the @link[retain] extension under the "player" tag */
                replace(R.id.home_player, PlayerFragment().retain(), "player")
            }
        }
        /* On re-creation, tell the current fragment it has been reinstated */
        else {
            // Lets the restored current fragment refresh itself after the activity was recreated.
            getCurrentFragment()?.onReinstated()
        }

        // Seeds the portrait flag at startup; onConfigurationChanged keeps it updated afterwards.
        presenter.viewModel.isPortrait().set(isPortrait())

        // Must run before onResume, whose setFullscreen call changes homePlayer's constraints, so
        // the snapshot keeps the non-fullscreen layout.
        playerNormalSet // -> getter -> takes the snapshot of the current layout state now

        // When the system bars become visible while the screen was fullscreen, fullscreen is
        // requested again after a 3000 ms timer, hiding them once more.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && wasFullscreen) {
                Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .subscribeSafe {
                            setFullscreen(true)
                        }
            }
        }

        orientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // True for angles above 300 or below 60 and for 120..240 inclusive, i.e. within 60
                // degrees of 0 or 180; e.g. 30 and 200 give true, 90 gives false, and the unknown
                // value -1 also gives true.
                val isLandscape = orientation > 300 || orientation < 60 || orientation in 120..240

                // A fixed portrait or landscape request is released to sensor control once the
                // reading disagrees with it; e.g. requested PORTRAIT with a reading of 200
                // switches to SCREEN_ORIENTATION_SENSOR.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isLandscape || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !isLandscape) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        }

        orientationEventListener?.enable()
    }

    private fun showToolbarAndMakeVideoSmaller() {
        binding.appBarLayout.setExpanded(true)
        presenter.makeVideoSmaller()
    }

    override fun ActivityHomeBinding.initialize() {
        // The activity is passed as the HomeMenuClickListener, so bottom navigation clicks arrive
        // in onMenuItemClicked.
        homeMenu = HomeMenu(homeBottomNavigation, this@HomeActivity, config)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Controller state is saved only once root fragments are set
        if (controller.rootFragments != null && !controller.rootFragments.isNullOrEmpty()) {
            // Saved after super so the controller's tab state is added to the same bundle that
            // onCreate later hands to controller.initialize.
            controller.onSaveInstanceState(outState)
        }
    }

    /* Animates the groups list to an offset of its measured height when shown, or 0 when hidden, less 1 */
    fun groupsHideShow(show: Boolean) {
        // Uses the already measured height, so before the first layout pass the shown offset is 0.
        val layoutHeight = if (show) binding.rvGroups.measuredHeight.toFloat() else 0f
        // The target is the height (or 0) minus one unit converted by toPx; e.g. a measured height
        // of 200 px and 1 converting to 3 px gives 197 px.
        val y = layoutHeight - 1.toPx(resources)

        binding.rvGroups.animate().translationY(y).start()
    }

    override fun onBackPressed() {
        val currentFragment = controller.currentFrag as? BaseFragment<*, *>
        // The current fragment gets the first chance to consume back; a true result stops all
        // further handling.
        if (currentFragment?.onBackPressed() == true) return

        if (!controller.isRootFragment) {

            // Inside a tab's stack, popping a pushed fragment is tried before any tab change.
            if (controller.popFragment()) return
        }


        // Detail tabs (5 phone, 7 tablet) return to the tab popped from lastTab; pop yields -1
        // when the stack is empty.
        if (controller.currentStackIndex == 5 || controller.currentStackIndex == 7) {
            tryCloseCurrentFragmentByAutoclosable()
            val previousTab = pop(presenter.viewModel.lastTab)
            controller.switchTab(previousTab)

        } else if (controller.currentStackIndex == 6 || controller.currentStackIndex == 4 || controller.currentStackIndex == 8 || controller.currentStackIndex == 9) {
            tryCloseCurrentFragmentByAutoclosable()
            val previousTab = pop(presenter.viewModel.lastTab)
            controller.switchTab(previousTab)

        } else {
            // On primary tabs, back first closes a visible player and only otherwise falls through
            // to the default behaviour.
            if (presenter.viewModel.isPlayerVisible().get()) {
                presenter.closePlayer()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Fragments that implement AutoCloseable get close() called before the activity switches away
     * from them.
     */
    private fun tryCloseCurrentFragmentByAutoclosable() {
        (controller.currentFrag as? AutoCloseable)?.close()
    }

    /* Configuration changes are handled here: orientation state, fullscreen and toolbar height are updated */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Uses the new configuration rather than the resources, so the flag matches the
        // orientation being applied.
        presenter.viewModel.isPortrait().set(newConfig.isPortrait())

        getCurrentFragment()?.onReinstated()

        // Landscape requests fullscreen unless radio is playing; setFullscreen may still refuse it
        // for a hidden or small player.
        setFullscreen(!isPortrait() && !presenter.isRadioPlaying.get())

        presenter.postNewConfiguration(newConfig)

        // Re-read because the dimension resource can differ per configuration.
        binding.homeToolbar.maxHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)
        // keep the toolbar at its static height

        /* In landscape on the EPG, the app bar is collapsed */
        if (!newConfig.isPortrait() && presenter.viewModel.isEpg().get()) {
            binding.appBarLayout.setExpanded(false, true)
        }
    }

    /* Navigation between tabs of the controller */
    /* Before switching to a secondary tab (search, detail, grid, similar, episodes), */
    /* the current tab index is pushed to lastTab so back navigation can return to it */

    fun navigateToDashboard() {
        // Each navigate method first clears presenter.isExpanded before switching tabs.
        presenter.isExpanded.set(false)


        controller.switchTab(0)
    }

    fun navigateToLive() {
        presenter.isExpanded.set(false)


        controller.switchTab(1)
    }

    fun navigateToEpg() {
        presenter.isExpanded.set(false)


        controller.switchTab(2)
    }

    fun navigateToRecording() {
        presenter.isExpanded.set(false)


        // Tablets use the separate recording root at index 10, phones the one at index 3; the new
        // current fragment is then told to update.
        if (isTablet()) {
            controller.switchTab(10)
            (controller.currentFrag as? RecordingTabletFragment)?.update()
        } else {
            controller.switchTab(3)
            (controller.currentFrag as? RecordingFragment)?.update()
        }


    }

    fun navigateToSearch() {
        presenter.isExpanded.set(false)


        // Re-entering search while on tab 4 neither pushes lastTab again nor clears the stack,
        // only refocuses the field; e.g. from live, lastTab becomes [1] and back returns to live.
        if (controller.currentStackIndex != 4) {
            presenter.viewModel.lastTab.add(controller.currentStackIndex)
            controller.switchTab(4)
            // Called after switchTab, so it acts on the search tab's stack and leaves it at its
            // root fragment.
            controller.clearStack()
        }

        (controller.currentFrag as? SearchFragment)?.focusSearch()

    }

    fun navigateToDetail(epg: Epg, isGeneral: Boolean) {
        // Delegates with the entry's id as the broadcast id.
        navigateToDetail(epg.id, isGeneral)
    }

    fun navigateToDetail(recorded: Recorded) {
        // Recordings always open in the specific mode, keyed by their broadcast id.
        navigateToDetailCommon(DetailMode.Specific(recorded.id_broadcast))
    }


    fun navigateToDetail(broadcastId: Long, isGeneral: Boolean) {
        // isGeneral picks the general mode over the specific one for the same broadcast id.
        if (isGeneral) {
            navigateToDetailCommon(DetailMode.General(broadcastId))
        } else {
            navigateToDetailCommon(DetailMode.Specific(broadcastId))
        }
    }

    fun navigateToDetailByShowId(id: Long) {
        // Opens the general show mode keyed by show id instead of broadcast id.
        navigateToDetailCommon(DetailMode.GeneralShow(id))
    }

    private fun navigateToDetailCommon(detailMode: DetailMode) {
        presenter.isExpanded.set(false)


        // Tablets use the tablet detail root at index 7 and, unlike phones, always push the
        // current tab, even from similar or episodes.
        if (isTablet()) {
            /* First time opened -> save last tab to memory so we know where to return after finish */
            if (controller.currentStackIndex != 7) {
                presenter.viewModel.lastTab.add(controller.currentStackIndex)
                controller.switchTab(7)
                (getCurrentFragment() as? DetailTabletFragment)?.updateWith(detailMode)
            } else {
                (getCurrentFragment() as? DetailTabletFragment)?.updateWith(detailMode)
            }
        } else {
            /* First time opened -> save last tab to memory so we know where to return after finish */
            if (controller.currentStackIndex != 5) {

                /* Coming from similar or episodes, their saved tab is dropped instead of stacking another */
                if (controller.currentStackIndex == 8 || controller.currentStackIndex == 9) {
                    // Example: detail (5) with lastTab [1] opens similar, making it [1, 5];
                    // opening detail from similar pops to [1], so back from detail returns to
                    // live.
                    pop(presenter.viewModel.lastTab)
                } else {
                    presenter.viewModel.lastTab.add(controller.currentStackIndex)
                }

                // The switch happens before updateWith, so the cast targets the detail fragment
                // that is now current.
                controller.switchTab(5)
                (getCurrentFragment() as? DetailFragment)?.updateWith(detailMode)
            } else {
                (getCurrentFragment() as? DetailFragment)?.updateWith(detailMode)
            }
        }
    }

    fun navigateToSimilar(broadcastId: Long) {
        // Both entry points share one implementation and differ only in the id type passed to the
        // fragment.
        navigateToSimilar(broadcastId, SimilarFragment.Companion.TYPE.BROADCAST)
    }

    fun navigateToSimilarByShowId(showId: Long) {
        navigateToSimilar(showId, SimilarFragment.Companion.TYPE.SHOW)
    }

    private fun navigateToSimilar(id: Long, type: SimilarFragment.Companion.TYPE) {
        presenter.isExpanded.set(false)


        // While already on the similar tab, only the content is replaced, so lastTab gets one
        // entry per visit regardless of how many items are opened.
        if (controller.currentStackIndex != 8) {
            presenter.viewModel.lastTab.add(controller.currentStackIndex)
            controller.switchTab(8)
            (getCurrentFragment() as? SimilarFragment)?.update(id, type)
        } else {
            (getCurrentFragment() as? SimilarFragment)?.update(id, type)
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("pip", "astivity onStop")
    }

    override fun onStart() {
        super.onStart()
        Log.d("pip", "activity onStart")
    }

    fun navigateToEpisodes(broadcastId: Long) {
        // The broadcast and show entry points differ only in the TYPE passed to the episodes
        // fragment.
        navigateToEpisodes(broadcastId, EpisodesFragment.Companion.TYPE.BROADCAST)
    }

    fun navigateToEpisodesByShowId(showId: Long) {
        navigateToEpisodes(showId, EpisodesFragment.Companion.TYPE.SHOW)
    }

    private fun navigateToEpisodes(id: Long, type: EpisodesFragment.Companion.TYPE) {
        presenter.isExpanded.set(false)


        // Same push-once rule as similar: staying on tab 9 only updates the shown content.
        if (controller.currentStackIndex != 9) {
            presenter.viewModel.lastTab.add(controller.currentStackIndex)
            controller.switchTab(9)
            (getCurrentFragment() as? EpisodesFragment)?.update(id, type)
        } else {
            (getCurrentFragment() as? EpisodesFragment)?.update(id, type)
        }
    }

    fun navigateToTag(genreId: Long) {
        // The genre id is passed as the grid's id argument; the other grid types keep the default
        // -1.
        navigateToGrid(GridFragment.TYPE_TAG, genreId)
    }

    fun navigateToBestRatedGrid() {
        navigateToGrid(GridFragment.TYPE_BEST_RATED)
    }

    fun navigateToRecordedGrid() {
        navigateToGrid(GridFragment.TYPE_RECORDED)
    }

    fun navigateToFavoritesGrid() {
        navigateToGrid(GridFragment.TYPE_FAVORITES)
    }

    fun navigateToRecentlyWatchedGrid() {
        navigateToGrid(GridFragment.TYPE_RECENTLY_WATCHED)
    }

    fun navigateToTipsGrid() {
        navigateToGrid(GridFragment.TYPE_TIPS)
    }

    fun navigateToCustomGrid(carousel: DashboardCarousel) {
        // Custom grids carry the whole carousel instead of an id.
        navigateToGrid(GridFragment.TYPE_CUSTOM, dashboardCarousel = carousel)
    }

    fun navigateToPeriodicRecordGrid() {
        navigateToGrid(GridFragment.TYPE_PERIODIC_RECORDED)
    }

    /**
     * The id defaults to -1 and the carousel to null for grid types that need neither.
     */
    private fun navigateToGrid(type: Int, id: Long = -1L, dashboardCarousel: DashboardCarousel? = null) {
        presenter.isExpanded.set(false)


        if (controller.currentStackIndex != 6) {
            presenter.viewModel.lastTab.add(controller.currentStackIndex)
            controller.switchTab(6)
            // Clearing after the switch resets the grid tab's own stack before the new type is
            // loaded.
            controller.clearStack()
            (getCurrentFragment() as? GridFragment)?.update(type, id, dashboardCarousel)
        } else {
            (getCurrentFragment() as? GridFragment)?.update(type, id, dashboardCarousel)
        }
    }

    fun performClickOnDashboard() {
        // Sets the bottom navigation selection to item id 1 directly.
        binding.homeBottomNavigation.selectedItemId = 1
    }

    fun reactToSelectedGroup(selectedGroup: Long) {
        // Selecting the radio group disables the EPG menu item and, if the EPG tab (index 2) is
        // current, moves the selection to the live item first.
        if (selectedGroup == Constants.DEFAULT_GROUP_RADIO) {
            if (controller.currentStackIndex == 2) {
                binding.homeBottomNavigation.selectedItemId = HomeMenu.MENU_LIVE_ID_ORDER
            }

            binding.homeBottomNavigation.menu.findItem(HomeMenu.MENU_EPG_ID_ORDER).isEnabled = false
        } else {
            binding.homeBottomNavigation.menu.findItem(HomeMenu.MENU_EPG_ID_ORDER).isEnabled = true
        }
    }


    override fun onResume() {
        super.onResume()
        // Each resume requests fullscreen in landscape only; setFullscreen then applies its own
        // player and PiP checks.
        setFullscreen(!isPortrait())
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        orientationEventListener?.disable()
        super.onDestroy()
    }

    /* This is used to prevent virtual navigation bar to show as default state */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Reapplies fullscreen on any focus change when the last applied state was fullscreen, so
        // the navigation bar does not stay visible.
        if (wasFullscreen) setFullscreen(true)
    }

    /* Bottom navigation item ids: 1 dashboard, 2 live, 3 epg, 4 recording */
    override fun onMenuItemClicked(menuItemId: Int): Boolean {
        // Menu clicks are ignored while search or detail is shown, or while the presenter or its
        // flags are null; true is returned in every case.
        if (presenter?.viewModel?.isSearch()?.get() == false) {

            if (presenter?.viewModel?.isDetail()?.get() == false) {
                when (menuItemId) {
                    HomeMenu.MENU_DASHBOARD_ID_ORDER -> navigateToDashboard()
                    HomeMenu.MENU_LIVE_ID_ORDER -> navigateToLive()
                    HomeMenu.MENU_EPG_ID_ORDER -> navigateToEpg()
                    HomeMenu.MENU_PVR_ID_ORDER -> navigateToRecording()
                }
            }
        }
        return true
    }

    // Toggles fullscreen with player visibility and drops player content when it is hidden
    fun handlePlayerState(isVisible: Boolean) {
        // Hiding the player clears fullscreen and then drops the player fragment's content;
        // showing it only requests fullscreen.
        setFullscreen(isVisible)

        if (!isVisible) {
            getPlayerFragment()?.dropContent()
        }
    }

    private fun pop(lastTab: ObservableArrayList<Int>): Int {
        // Treats lastTab as a stack: the most recently pushed tab index is removed and returned,
        // or -1 when it is empty.
        return if (lastTab.size > 0) {
            lastTab.removeAt(lastTab.size - 1)
        } else {
            -1
        }
    }

    /* Enter picture-in-picture when the user leaves while playing */
    override fun onUserLeaveHint() {
        // Leaving the app while playing moves into picture-in-picture before the default handling
        // runs.
        if(presenter.isPlaying.get()) {
            goToPipMode()
        }
        super.onUserLeaveHint()
    }

    override fun goToPipMode() {
        if (isPipAvailable(this)) {
            // From Android O the parameter-based call is used with an empty action list; older
            // versions use the no-argument call.
            val pipBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PictureInPictureParams.Builder()
                        .setActions(listOf<RemoteAction>())
                        .build()
            } else {
                null
            }

            if (pipBuilder != null) {
                enterPictureInPictureMode(pipBuilder)
            } else {
                enterPictureInPictureMode()
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Entering PiP expands the app bar and requests fullscreen, which setFullscreen accepts
        // without the orientation and player checks once PiP is reported active.
        if (isInPictureInPictureMode) {
            binding.appBarLayout.setExpanded(true, false)
            presenter.isInPipMode().set(true)
            setFullscreen(true)
        } else {
            presenter.isInPipMode().set(false)

            // Leaving PiP falls back to the same orientation-based rule used on resume.
            setFullscreen(!isPortrait())
        }

        // A CREATED state here means the activity is no longer started when the mode changes, so
        // the task is finished and the player closed.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            finishAndRemoveTask()
            presenter.closePlayer()
        }
    }

    private fun isInPipModeInternal(): Boolean {
        // Reports false whenever isPipAvailable returns false, without reading the framework's PiP
        // state.
        return if (isPipAvailable(this)) isInPictureInPictureMode else false
    }

    /**
     * Layout resource that supplies the ActivityHomeBinding used throughout the class.
     */
    override fun onCreateLayout(): Int = R.layout.activity_home
}
