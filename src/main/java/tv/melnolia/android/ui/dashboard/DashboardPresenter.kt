/*
 * Builds the dashboard screen as a list of carousels and keeps each one's items current.
 * loadDashboard fetches the carousel definitions and rebuilds the dashboardCarousels state flow,
 * keeping items already loaded. It then starts one loader per carousel type. Each loader fetches
 * its items through the facade and writes them with updateCarousel, at the index found by type, or
 * by id for custom carousels. Bus events and finished syncs reload single carousels or the whole
 * dashboard. Clicks are routed to the parent coordinator, and the item limits stored by
 * loadDashboard are reused by later reloads.
 */
package tv.melnolia.android.ui.dashboard

import android.os.Bundle

import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import tv.melnolia.android.BR
import tv.melnolia.android.R
import tv.melnolia.android.presentation.dashboard.DashboardFacade
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridPresenterInterface
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.SyncedCoordinator
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.DashboardCarouselRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.SearchRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.data.repository.TipRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.CarouselItem
import tv.melnolia.common.model.entity.CarouselType
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.FavoriteUpdateEvent
import tv.melnolia.common.model.rxbus.PeriodicRecordsUpdateEvent
import tv.melnolia.common.model.rxbus.RecentlyWatchedUpdatedEvent
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.util.addOnPropertyChangedCallback

/**
 * Presenter that owns the dashboard ViewModel, combining facade loaders, bus subscriptions and
 * navigation to the parent coordinator.
 */
class DashboardPresenter :
    BasePresenter<DashboardFragment, SyncedCoordinator, DashboardPresenter.ViewModel>(),
    GridPresenterInterface {

    @Inject
    lateinit var facade: DashboardFacade

    @Inject
    lateinit var carouselRepo: DashboardCarouselRepository

    @Inject
    lateinit var channelRepo: ChannelRepository

    @Inject
    override lateinit var config: Config

    @Inject
    lateinit var epgRepo: EpgRepository

    @Inject
    lateinit var tipRepository: TipRepository

    @Inject
    lateinit var recentlyWatchedRepo: RecentlyWatchedRepository

    @Inject
    lateinit var periodicRepo: PeriodicRecordRepository

    @Inject
    lateinit var tagRepo: TagRepository

    @Inject
    lateinit var searchRepository: SearchRepository

    @Inject
    lateinit var apiServices: ApiServices

    /**
     * Taken from the BestRated carousel's dashboardItemCount in loadDashboard and passed on every
     * best-rated reload; null until the dashboard has loaded.
     */
    private var bestRatedLimit: Int? = null
    /**
     * Taken from the LastViewed carousel in loadDashboard, so a RecentlyWatchedUpdatedEvent that
     * arrives earlier loads with a null limit.
     */
    private var recentlyWatchedLimit: Int? = null

    /**
     * onPause copies the temp value into lastPagerTipPosition, so the tip pager position only
     * changes at pause time; both start at -1.
     */
    var lastPagerTipPosition = -1
    var lastPagerTipPositionTemp = -1

    /**
     * Mirrors the parent's player visibility; onParentSet sets it up and copies the current value.
     */
    val isPlayerVisible = ObservableBoolean(false)

    /**
     * Inner class so its properties can read the presenter's injected config.
     */
    inner class ViewModel : LoadingViewModel() {
        // Read once when the ViewModel is created, while isLandscape below re-reads config each
        // time the binding asks for it.
        val isTablet = config.isTablet
        val isLandscape @Bindable get() = config.isLandscape
        val openedChannel = ObservableField<Channel>()
        // One holder per carousel, in the order the facade returns them; updateCarousel writes
        // items by index into this list.
        val dashboardCarousels = MutableStateFlow(listOf<CarouselHolder>())
        val isUnlocked = MutableStateFlow(false)
        val isLoading = MutableStateFlow(true)
    }

    override fun onCreateViewModel() = ViewModel()

    /**
     * Loads the dashboard first, then subscribes to bus events that each refresh only the carousel
     * they affect.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        loadDashboard()

        attach(rxBus.register(ChannelChangedEvent::class).subscribeSafe {
            viewModel.openedChannel.set(it.channel)
        })

        attach(rxBus.register(SyncFinishedEvent::class).subscribeSafe {
            checkSyncFinishedEvent(it)
        })

        attach(rxBus.register(RecentlyWatchedUpdatedEvent::class).subscribeSafe {
            loadRecentlyWatched()
        })

        attach(rxBus.register(RecordedUpdateEvent::class).subscribeSafe {
            loadDataRecorded()
        })

        attach(rxBus.register(FavoriteUpdateEvent::class).subscribeSafe {
            loadFavorites()
        })

        attach(rxBus.register(PeriodicRecordsUpdateEvent::class).subscribeSafe {
            loadPeriodicRecords()
        })

        // Forwards later unlock changes into the flow; the assignment after it seeds the current
        // value, since the callback only fires on a change.
        isUnlocked.addOnPropertyChangedCallback {
            viewModel.isUnlocked.value = it.get()
        }
        viewModel.isUnlocked.value = isUnlocked.get()
    }

    /**
     * Ignores syncs that did not succeed. A change in channel settings or carousel layout rebuilds
     * everything; otherwise only the flagged carousels reload, e.g. favorites and recorded changed
     * gives exactly two loads.
     */
    private fun checkSyncFinishedEvent(event: SyncFinishedEvent) {
        if (event.type != Synchronization.RET_SYNC_SUCCESS) return
        if (event.hasChannelsSettingsChanged || event.hasDashboardCarouselChanged) {
            loadDashboard()
        } else {
            if (event.hasFavoritesChanged) loadFavorites()
            if (event.hasRecordedChanged) loadDataRecorded()
            if (event.hasPeriodicRecordingsChanged) loadPeriodicRecords()
        }
    }

    override fun loadTitle() {
        // Falls back to the dashboard_title string when no application name is returned.
        rxBus.post(ToolbarTitle(Constants.getApplicationName(context) ?: context.getString(R.string.dashboard_title)))
    }

    private fun loadDashboard() {
        // isLoading is cleared only on success. The merge matches old holders with isType: if the
        // old list held Favorites with 5 items and the new definitions are [Tips, Favorites], Tips
        // starts empty and Favorites keeps its 5 items until its reload finishes. Limits are
        // stored before their loader runs so the loader reads the new value. Types without a
        // branch get no data.
        facade.loadDashboardCarousels().subscribeSafe(onSuccess = { carousels ->
            viewModel.isLoading.value = false
            viewModel.dashboardCarousels.update { list ->
                // Keep already loaded items of carousels that are still present
                carousels.map { carousel ->
                    val data = list.find { it.isType(carousel) }?.data.orEmpty()
                    CarouselHolder(carousel = carousel, data = data)
                }
            }
            carousels.forEach {
                when (it.carouselType) {
                    CarouselType.Tags -> {
                        loadDataTags()
                    }
                    CarouselType.Tips -> {
                        loadDataTips()
                    }
                    CarouselType.BestRated -> {
                        bestRatedLimit = it.dashboardItemCount
                        loadDataBestRated()
                    }
                    CarouselType.Pvrs -> {
                        loadDataRecorded()
                    }
                    CarouselType.PeriodicPvrs -> {
                        loadPeriodicRecords()
                    }
                    CarouselType.Favorites -> {
                        loadFavorites()
                    }
                    CarouselType.LastViewed -> {
                        recentlyWatchedLimit = it.dashboardItemCount
                        loadRecentlyWatched()
                    }
                    CarouselType.Custom -> {
                        loadCustom(it)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Like every loader below, an error clears the carousel to an empty list instead of leaving
     * old items in place.
     */
    private fun loadDataTips() {
        facade.loadDataTipsList().subscribeSafe(onError = {
            updateCarousel(getIndexOfCarouselType(CarouselType.Tips), emptyList())
        }) {
            updateCarousel(getIndexOfCarouselType(CarouselType.Tips), it)
        }
    }

    /**
     * Uses the limit stored by the latest loadDashboard.
     */
    private fun loadDataBestRated() {
        facade.loadDataBestRatedList(bestRatedLimit).subscribeSafe(onError = {
            updateCarousel(getIndexOfCarouselType(CarouselType.BestRated), emptyList())
        }) {
            updateCarousel(getIndexOfCarouselType(CarouselType.BestRated), it)
        }
    }

    private fun loadDataTags() {
        facade.loadDataTagsList().subscribeSafe(onError = {
            updateCarousel(getIndexOfCarouselType(CarouselType.Tags), emptyList())
        }) {
            // Tags are converted to carousel items before they are stored.
            val list = carouselRepo.mapToCarouselItemsList(tags = it)
            updateCarousel(getIndexOfCarouselType(CarouselType.Tags), list)
        }
    }

    private fun loadRecentlyWatched() {
        // Uses the limit stored by the latest loadDashboard.
        facade.loadRecentlyWatchedList(recentlyWatchedLimit).subscribeSafe(onError = {
            updateCarousel(getIndexOfCarouselType(CarouselType.LastViewed), emptyList())
        }) {
            updateCarousel(getIndexOfCarouselType(CarouselType.LastViewed), it)
        }
    }

    private fun loadDataRecorded() {
        facade.loadRecordedList().subscribeSafe(onError = {
            updateCarousel(getIndexOfCarouselType(CarouselType.Pvrs), emptyList())
        }) {
            // Recordings are first mapped to EPG entries, then to carousel items.
            val list = carouselRepo.mapToCarouselItemsList(epgs = carouselRepo.mapRecordedToEpgs(it))
            updateCarousel(getIndexOfCarouselType(CarouselType.Pvrs), list)
        }
    }

    private fun loadFavorites() {
        facade.loadFavorites().subscribeSafe(onError = {
            updateCarousel(getIndexOfCarouselType(CarouselType.Favorites), emptyList())
        }) {
            // Favorites are mapped to carousel items before they are stored.
            val carouselItems = carouselRepo.mapToCarouselItemsList(favorites = it)
            updateCarousel(getIndexOfCarouselType(CarouselType.Favorites), carouselItems)
        }
    }

    private fun loadPeriodicRecords() {
        facade.loadPeriodicPvrs().subscribeSafe(onError = {
            updateCarousel(getIndexOfCarouselType(CarouselType.PeriodicPvrs), emptyList())
        }) {
            // Periodic records are mapped to carousel items before they are stored.
            val carouselItems = carouselRepo.mapToCarouselItemsList(periodicRecords = it)
            updateCarousel(getIndexOfCarouselType(CarouselType.PeriodicPvrs), carouselItems)
        }
    }

    private fun loadCustom(carousel: DashboardCarousel) {
        // Looked up by id because several custom carousels can be present. The result is cut to
        // the item count: 40 shows with a count of 10 gives subList(0, 10), and 6 shows with no
        // count gives min(6, 15) = 6, so all of them.
        facade.loadCustom(carousel).subscribeSafe(onError = {
            updateCarousel(getIndexOfCustomCarousel(carousel.id), emptyList())
        }) { shows ->
            // Item count defaults to 15 when the carousel does not define one
            updateCarousel(getIndexOfCustomCarousel(carousel.id), shows
                .subList(0, min(shows.size, carousel.dashboardItemCount ?: 15)))
        }
    }

    /**
     * Returns -1 when no carousel has this type; if a type appears twice, only the first match
     * receives data.
     */
    private fun getIndexOfCarouselType(type: CarouselType) = viewModel.dashboardCarousels.value
        .indexOfFirst { it.carousel.carouselType == type }

    /**
     * Returns -1 when no custom carousel has this id.
     */
    private fun getIndexOfCustomCarousel(id: Long) = viewModel.dashboardCarousels.value
        .indexOfFirst { it.carousel.carouselType == CarouselType.Custom && it.carousel.id == id }

    /**
     * With index -1 the list is left unchanged, so results for a carousel that is no longer
     * present are dropped. A new list is built rather than the current one changed, so the state
     * flow receives a new value; the holder returned by attachData replaces the old one.
     */
    private fun updateCarousel(index: Int, data: List<CarouselItem>) {
        viewModel.dashboardCarousels.update {
            if (index > -1)
                it.toMutableList().apply { this[index] = this[index].attachData(data) }
            else it
        }
    }

    /**
     * Grid callbacks do nothing on this screen; long clicks return false.
     */
    override fun onItemClicked(item: GridItemChannel) = Unit

    override fun onLongItemClick(item: GridItemChannel) = false

    /**
     * Dispatches on item type. EPG items run through unlock with the programme's lock flag.
     * Recently watched items open the player, and other EPG items open the detail screen, with the
     * flag false only for recordings. Show items open detail by id. Periodic records are looked up
     * first and then open their show. Any other type does nothing.
     */
    fun onItemClicked(carousel: DashboardCarousel, item: CarouselItem) {
        if (item.type == CarouselItem.Companion.TYPE.EPG) {
            // An EPG item without an EPG does nothing.
            val epg = item.epg ?: return
            withView { unlock(epg.isLocked) {
                if (carousel.carouselType == CarouselType.LastViewed) {
                    val itemEpg = item.epg!!
                    // Nothing to do when this programme is already playing
                    if (viewModel.openedChannel.get()?.takeIf { it.id == itemEpg.channelId }
                            ?.currentEpg?.takeIf { it.id == itemEpg.id } != null) {
                        return@unlock
                    }
                    // The player is opened with the recently-watched origin.
                    parent?.openPlayer(itemEpg,
                        EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_RECENTLY_WATCHED)
                    // Set right away so a second tap on the same programme is caught by the check
                    // above.
                    viewModel.openedChannel.set(itemEpg.channel)
                } else {
                    parent?.navigateToDetail(epg, carousel.carouselType != CarouselType.Pvrs)
                }
            } }
        } else if (item.type == CarouselItem.Companion.TYPE.SHOW) {
            parent?.navigateToDetailByShowId(item.id)
        } else if (item.type == CarouselItem.Companion.TYPE.PERIODIC_RECORD) {
            withView { unlock(item.isLocked) {
                // The record is fetched only to get its showId for navigation.
                periodicRepo.getPeriodicRecordById(item.id).subscribeSafe { record ->
                    parent?.navigateToDetailByShowId(record.showId)
                }
            } }
        }
    }

    fun onTipClicked(channel: Channel) {
        // A tip channel with no current programme does nothing.
        val epg = channel.currentEpg ?: return
        parent?.navigateToDetail(epg, true)
    }

    fun onTagItemClicked(tag: CarouselItem) {
        parent?.navigateToTag(tag.id)
    }

    fun onRecordedTitleClicked() {
        parent?.navigateToRecordedGrid()
    }

    fun onFavoriteTitleClicked() {
        parent?.navigateToFavorites()
    }

    fun onBestRatedTitleClicked() {
        parent?.navigateToBestRated()
    }

    fun onRecentlyWatchedTitleClicked() {
        parent?.navigateToRecentlyWatched()
    }

    fun onCustomTitleClicked(carousel: DashboardCarousel) {
        parent?.navigateToCustom(carousel)
    }

    fun onPeriodicRecordTitleClicked() {
        parent?.navigateToPeriodicRecordGrid()
    }

    /**
     * Maps a carousel type to its title handler; Tags, Tips and any other type have no target.
     */
    fun navigate(carousel: DashboardCarousel) {
        when (carousel.carouselType) {
            CarouselType.BestRated -> onBestRatedTitleClicked()
            CarouselType.Pvrs -> onRecordedTitleClicked()
            CarouselType.PeriodicPvrs -> onPeriodicRecordTitleClicked()
            CarouselType.Custom -> onCustomTitleClicked(carousel)
            CarouselType.Favorites -> onFavoriteTitleClicked()
            CarouselType.LastViewed -> onRecentlyWatchedTitleClicked()
            else -> {}
        }
    }

    /**
     * Keeps isPlayerVisible in step with the parent and copies the current value, since the
     * callback only fires on later changes.
     */
    override fun onParentSet(parent: SyncedCoordinator) {
        parent.isPlayerVisible.addOnPropertyChangedCallback {
            isPlayerVisible.set(it.get())
        }
        isPlayerVisible.set(parent.isPlayerVisible.get())
    }

    /**
     * Asks the bindings to re-read both properties; isLandscape's getter then returns the new
     * orientation from config.
     */
    fun onConfigurationChanged() {
        viewModel.apply {
            notifyPropertyChanged(BR.tablet)
            notifyPropertyChanged(BR.landscape)
        }
    }

    /**
     * Commits the tip pager position recorded while the screen was active.
     */
    fun onPause() {
        lastPagerTipPosition = lastPagerTipPositionTemp
    }
}
