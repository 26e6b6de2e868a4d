/*
 * Presents one grid of channel or show items whose content is chosen by an integer type, plus an
 * optional genre id and dashboard carousel, given through setValue. setValue resets the view
 * model, stores the selection and calls update, which sends the request to the matching facade
 * load method; each load then replaces itemsGrid with its result. Event-bus subscriptions made in
 * onCreate call update again when a sync or content event concerns the current type. loadTitle
 * posts a ToolbarTitle event for the current type. Item clicks go through unlock and then to
 * detail navigation on the parent coordinator.
 */
package tv.melnolia.android.ui.grid

import android.os.Bundle
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import tv.melnolia.android.BR
import tv.melnolia.android.R
import tv.melnolia.android.presentation.grid.GridFacade
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.BaseViewModel
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridPresenterInterface
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.SearchRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.rxbus.FavoriteUpdateEvent
import tv.melnolia.common.model.rxbus.PeriodicRecordsUpdateEvent
import tv.melnolia.common.model.rxbus.RecentlyWatchedUpdatedEvent
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

class GridPresenter : BasePresenter<GridFragment, Coordinator, GridPresenter.ViewModel>(), GridPresenterInterface {

    @Inject
    lateinit var searchRepository: SearchRepository

    @Inject
    lateinit var facade: GridFacade

    @Inject
    lateinit var tagRepo: TagRepository

    @Inject
    lateinit var epgRepo: EpgRepository

    @Inject
    lateinit var channelDao: ChannelDao

    @Inject
    lateinit var recentlyWatchedRepo: RecentlyWatchedRepository

    @Inject
    override lateinit var config: Config

    // Grid type: 1 genre, 2 recently watched, 3 top rated, 4 tips, 5 recorded,
    // 6 custom carousel, 7 recorded shows, 8 favorites
    private var type: Int = -1
    /**
     * Null until setValue runs. Genre loading and the genre title are skipped while it is null.
     */
    private var genreId: Long? = null
    /**
     * The source for the custom grid. While it is null, loadCustom shows the loading state and
     * fetches nothing.
     */
    private var dashboardCarousel: DashboardCarousel? = null
    /**
     * Bound view state. Items and loading are StateFlows, title is an ObservableField, and
     * isLandscape and isTablet are read live from config.
     */
    inner class ViewModel : BaseViewModel() {
        /**
         * Starts from the current isUnlocked value. The callback registered in onCreate keeps it
         * updated after that.
         */
        val isAppUnlocked = MutableStateFlow(isUnlocked.get())
        val isLoading = MutableStateFlow(true)

        /**
         * Computed on each read, so bindings only see a rotation when onConfigurationChanged
         * notifies them.
         */
        @get:Bindable
        val isLandscape: Boolean
            get() = config.isLandscape
        /**
         * Each load replaces the whole list and never merges into it. reset clears it to empty.
         */
        val itemsGrid = MutableStateFlow<List<GridItemChannel>>(emptyList())
        val title = ObservableField<String>()

        @get:Bindable
        val isTablet: Boolean
            get() = config.isTablet
    }

    override fun onCreateViewModel(): ViewModel {
        return ViewModel()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The view shows the loading state until setValue calls loadingDone.
        loadingInProgress()
        // Subscribe for events
        attach(rxBus.register(SyncFinishedEvent::class).subscribeSafe { event ->
            if (shouldUpdateContentBaseOnSyncFinishedEvent(event)) update()
        })
        // Each handler below reloads only when the grid currently shows the kind of content the
        // event is about. Events for other grid types are ignored.
        attach(rxBus.register(RecentlyWatchedUpdatedEvent::class).subscribeSafe {
            if (type == GridFragment.TYPE_RECENTLY_WATCHED) {
                update()
            }
        })
        // Recorded changes reload the recorded grid (type 5).
        attach(rxBus.register(RecordedUpdateEvent::class).subscribeSafe {
            if (type == GridFragment.TYPE_RECORDED) {
                update()
            }
        })

        attach(rxBus.register(FavoriteUpdateEvent::class).subscribeSafe {
            if (type == GridFragment.TYPE_FAVORITES) {
                update()
            }
        })

        attach(rxBus.register(PeriodicRecordsUpdateEvent::class).subscribeSafe {
            if (type == GridFragment.TYPE_PERIODIC_RECORDED) {
                update()
            }
        })

        isUnlocked.addOnPropertyChangedCallback { observableBoolean: ObservableBoolean ->
            viewModel.isAppUnlocked.value = observableBoolean.get()
        }
    }

    /**
     * Only a successful sync counts. A change to channel settings reloads every grid type, and
     * each other flag reloads only its own type. For example, hasFavoritesChanged reloads a
     * favorites grid but not a recorded grid.
     */
    private fun shouldUpdateContentBaseOnSyncFinishedEvent(event: SyncFinishedEvent): Boolean {
        if (event.type != Synchronization.RET_SYNC_SUCCESS) return false
        if (event.hasChannelsSettingsChanged) return true
        if (event.hasFavoritesChanged && type == GridFragment.TYPE_FAVORITES) return true
        if (event.hasRecordedChanged && type == GridFragment.TYPE_RECORDED) return true
        if (event.hasPeriodicRecordingsChanged && type == GridFragment.TYPE_PERIODIC_RECORDED) return true
        return false
    }

    /**
     * reset runs before the new values are assigned. Running it afterwards would wipe the carousel
     * that was just passed in. Note that genreId is stored even for types that do not use it.
     */
    fun setValue(type: Int, genreId: Long, dashboardCarousel: DashboardCarousel?) {
        reset()
        this.type = type
        this.genreId = genreId
        this.dashboardCarousel = dashboardCarousel
        update()
        loadTitle()
        loadingDone()
    }

    /**
     * Only the types listed below post a title. The tips type has no branch, so it posts nothing.
     * A custom grid without a carousel posts an empty string.
     */
    override fun loadTitle() {
        if (type == GridFragment.TYPE_TAG) {
            loadGenreTitle()
        } else if (type == GridFragment.TYPE_BEST_RATED) {
            rxBus.post(ToolbarTitle(context.getString(R.string.dashboard_top_rated_title)))
        } else if (type == GridFragment.TYPE_RECENTLY_WATCHED) {
            rxBus.post(ToolbarTitle(context.getString(R.string.dashboard_last_watched_title)))
        } else if (type == GridFragment.TYPE_RECORDED) {
            rxBus.post(ToolbarTitle(context.getString(R.string.recorded_title)))
        } else if (type == GridFragment.TYPE_CUSTOM) {
            rxBus.post(ToolbarTitle(dashboardCarousel?.name ?: ""))
        } else if (type == GridFragment.TYPE_PERIODIC_RECORDED) {
            rxBus.post(ToolbarTitle(context.getString(R.string.recorded_section_shows)))
        } else if (type == GridFragment.TYPE_FAVORITES) {
            rxBus.post(ToolbarTitle(context.getString(R.string.dashboard_favorites_title)))
        }
    }

    /**
     * Fetches the tag asynchronously and posts its name when it arrives. Nothing is posted if
     * genreId is null.
     */
    private fun loadGenreTitle() {
        genreId?.let {
            tagRepo.getTagById(it)
                .subscribeSafe { tagResponse ->
                    rxBus.post(ToolbarTitle(tagResponse.name))
                }
        }
    }

    /**
     * Clears the previous carousel and items, so a reused presenter never shows the old grid's
     * items while the new one loads.
     */
    private fun reset() {
        dashboardCarousel = null
        viewModel.itemsGrid.value = emptyList()
    }

    /**
     * Called from setValue and again from the event handlers, so each load method must be safe to
     * run more than once for the same selection.
     */
    private fun update() {
        if (type == GridFragment.TYPE_TAG) {
            loadGenre()
        } else if (type == GridFragment.TYPE_BEST_RATED) {
            loadBestRated()
        } else if (type == GridFragment.TYPE_RECENTLY_WATCHED) {
            loadRecentlyWatched()
        } else if (type == GridFragment.TYPE_TIPS) {
            loadTips()
        } else if (type == GridFragment.TYPE_RECORDED) {
            loadRecorded()
        } else if (type == GridFragment.TYPE_CUSTOM) {
            loadCustom()
        } else if (type == GridFragment.TYPE_PERIODIC_RECORDED) {
            loadPeriodicRecorded()
        } else if (type == GridFragment.TYPE_FAVORITES) {
            loadFavorites()
        }
    }

    fun onGridBackClicked() {
        parent?.onBackClicked()
    }

    /**
     * The navigation below runs inside unlock, and item.isLocked is passed to it. Show-based types
     * open a detail page by show id. Every other type opens the channel's current EPG entry. If
     * the id or the EPG entry is null, nothing happens.
     */
    override fun onItemClicked(item: GridItemChannel) {
        withView {
            unlock(item.isLocked) {
                if (type == GridFragment.TYPE_PERIODIC_RECORDED
                    || type == GridFragment.TYPE_FAVORITES) {
                    item.show?.id?.let {
                        parent?.navigateToDetailByShowId(it)
                    }
                } else {
                    item.channel.currentEpg?.let {
                        // Control buttons are hidden for the recorded and recently watched grids,
                        // and shown for every other EPG-based type.
                        val showControlButtons = (type != GridFragment.TYPE_RECORDED)
                                && (type != GridFragment.TYPE_RECENTLY_WATCHED)
                        parent?.navigateToDetail(it, showControlButtons)
                    }
                }
            }
        }
    }

    /**
     * Returns true, which consumes the long press without taking any action.
     */
    override fun onLongItemClick(item: GridItemChannel): Boolean {
        return true
    }

    private fun loadRecentlyWatched() {
        facade.loadDataRecentlyWatched()
            .subscribeSafe { channels ->
                viewModel.itemsGrid.value = channels
            }
        // Only this loader and loadBestRated set the view model title, and both do so right after
        // requesting the data.
        setTitle(context.getString(R.string.dashboard_last_watched_title))
    }

    private fun loadBestRated() {
        facade.loadDataBestRated()
            .subscribeSafe { channels ->
                viewModel.itemsGrid.value = channels
            }
        setTitle(context.getString(R.string.dashboard_top_rated_title))
    }

    private fun loadGenre() {
        genreId?.let {
            facade.loadDataGenreById(it)
                .subscribeSafe { channels ->
                    viewModel.itemsGrid.value = channels
                }
        }
    }

    private fun loadTips() {
        facade.loadDataTips()
                .subscribeSafe { channels ->
                    viewModel.itemsGrid.value = channels
                }
    }

    private fun loadCustom() {
        // With no carousel the grid stays in the loading state, because there is no source to
        // fetch from.
        if (dashboardCarousel == null) {
            loadingInProgress()
        } else {
            // The non-null assertion relies on the null check above, which was made on the same
            // thread.
            facade.loadDataCustom(dashboardCarousel!!)
                .subscribeSafe { channels ->
                    viewModel.itemsGrid.value = channels
                }
        }
    }

    private fun loadRecorded() {
        facade.loadDataRecorded()
                .subscribeSafe { channels ->
                    viewModel.itemsGrid.value = channels
                }
    }

    private fun loadPeriodicRecorded() {
        facade.loadDataPeriodicRecorded()
            .subscribeSafe { items ->
                viewModel.itemsGrid.value = items
            }
    }

    private fun loadFavorites() {
        facade.loadDataFavorites()
            .subscribeSafe { items ->
                viewModel.itemsGrid.value = items
            }
    }

    private fun setTitle(title: String?) {
        viewModel.title.set(title)
    }

    private fun loadingInProgress() {
        viewModel.isLoading.value = true
    }

    private fun loadingDone() {
        viewModel.isLoading.value = false
    }

    /**
     * Sends the binding ids of isTablet and isLandscape, so bound views re-read these computed
     * properties after a configuration change.
     */
    fun onConfigurationChanged() {
        // Data binding ids of the bindable view model properties
        viewModel.notifyPropertyChanged(BR.tablet)
        viewModel.notifyPropertyChanged(BR.landscape)
    }
}
