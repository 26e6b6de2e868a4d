/*
 * Drives the tablet detail screen for one program or show. setValues(mode) clears the screen,
 * subscribes to bus events, then gets a DetailTabletFacade for the mode and loads display
 * attributes, favorite and record state, series, episodes and similar channels into the inner
 * ViewModel. All these subscriptions go into one CompositeDisposable that reset() disposes before
 * each reload, so results from an earlier mode cannot land on the current one. Episode list
 * scrolling is kept in step with the selected series through selectedSeriesNumber. Clicks become
 * view actions through withView, or are forwarded to the parent Coordinator for navigation and
 * playback.
 */
package tv.melnolia.android.ui.detail.tablet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import tv.melnolia.android.R
import tv.melnolia.android.di.factory.DetailTabletFacadeFactory
import tv.melnolia.android.presentation.detail.tablet.DetailTabletFacade
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.android.presentation.model.EpisodeItemAttributes
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridPresenterInterface
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.base.TagClickPresenterInterface
import tv.melnolia.android.ui.detail.DetailCoordinator
import tv.melnolia.android.ui.detail.DetailStateViewModelInterface
import tv.melnolia.android.ui.detail.SeriesPresenterInterface
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.PeriodicRecordManager
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.util.isTablet
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.FavoriteUpdateEvent
import tv.melnolia.common.model.rxbus.PlayedFromEpisodesConsumedEvent
import tv.melnolia.common.model.rxbus.PlayerExpandedEvent
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe
import javax.inject.Inject

class DetailTabletPresenter
    : BasePresenter<DetailTabletFragment, Coordinator, DetailTabletPresenter.ViewModel>(),
    DetailCoordinator, GridPresenterInterface, TagClickPresenterInterface, SeriesPresenterInterface {

    @Inject
    override lateinit var config: Config

    // setValues uses this factory to get a facade for each DetailMode.
    @Inject
    lateinit var detailTabletFacadeFactory: DetailTabletFacadeFactory

    @Inject
    lateinit var favoriteRepository: FavoriteRepository

    @Inject
    lateinit var periodicRecordRepository: PeriodicRecordRepository

    private var _localDisposables: CompositeDisposable = CompositeDisposable()
    // Null until the first setValues call, then replaced on every later call.
    private var facade: DetailTabletFacade? = null

    // Holds -1 until a value is assigned.
    override var detailBroadcastId: Long = -1L
    override var epg: Epg? = null
    var mode: DetailMode? = null

    // Holds the full, unfiltered episode list from the facade. ItemsEpisode gets this list or a
    // filtered copy of it.
    private var episodes: List<EpisodeTabletItemViewModel> = listOf()

    // Built on first use. Each message lambda it emits is run against the fragment through
    // withView.
    val recordManager: RecordManager by lazy {
        RecordManager(
            recordedRepository,
            model,
            rxBus,
            context.resources
        ) { message ->
            withView {
                message(this)
            }
        }
    }

    // Also created lazily, on the first loadRxBus(), which adds its RxBus disposable to
    // localDisposables.
    val periodicRecordManager: PeriodicRecordManager by lazy {
        PeriodicRecordManager(
            periodicRecordRepository,
            viewModel,
            rxBus,
            context.resources
        ) { message ->
            withView {
                message(this)
            }
        }
    }

    // Holds -1 when no series is selected, both at start and after reset(). Otherwise it holds the
    // series number of the episode scrolled to. It can become null when that episode has no series
    // number.
    override val selectedSeriesNumber: ObservableField<Int> = ObservableField(-1)

    override fun onCreateViewModel(): ViewModel {
        return ViewModel()
    }

    // The screen starts in the loaded state, so nothing shows as loading before setValues runs.
    // Each change of onlyPlayable re-filters the cached episodes into ItemsEpisode.
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        viewModel.setLoaded()

        viewModel.onlyPlayable.addOnPropertyChangedCallback {
            reloadEpisodes()
        }
    }

    override fun onDestroy() {
        // Uses the backing field directly, because the localDisposables getter would create a new
        // composite in place of the disposed one.
        _localDisposables.dispose()
        super.onDestroy()
    }

    override fun loadTitle() {
        rxBus.post(ToolbarTitle(context.getString(R.string.detail_about_title)))
    }

    // Holds the values the fragment binds to. Lists are MutableStateFlows and flags and positions
    // are observables. reset() restores every field here except the three episode modal positions,
    // and setValues fills the lists again.
    inner class ViewModel : LoadingViewModel(), DetailStateViewModelInterface {
        val detailDisplayAttributes: ObservableField<DetailDisplayAttributes?> = ObservableField()
        override val detailState: ObservableField<DetailState?> = ObservableField()
        val ItemsSimilar: MutableStateFlow<List<GridItemChannel>> = MutableStateFlow(emptyList())
        val ItemsEpisode: MutableStateFlow<List<EpisodeTabletItemViewModel>> = MutableStateFlow(emptyList())
        val ItemsSeries: MutableStateFlow<List<EpisodeSeriesItemViewModel>> = MutableStateFlow(emptyList())
        val selectedEpisodeItemId: MutableStateFlow<Any?> = MutableStateFlow(null)
        var isMoreInfoVisible: ObservableBoolean = ObservableBoolean(false)
        val isEpisodeModalVisible: ObservableBoolean = ObservableBoolean(false)
        val episodeModalXPosition: ObservableInt = ObservableInt(0)
        val episodeModalYPosition: ObservableInt = ObservableInt(0)
        val episodeModalDescriptionMarginTop: ObservableInt = ObservableInt(0)
        val episodeModelEpisode: ObservableField<EpisodeItemAttributes?> = ObservableField()
        val isOnlyPlayableSettingsShown: ObservableBoolean = ObservableBoolean(false)
        val onlyPlayable: ObservableBoolean = ObservableBoolean(false)
    }

    /**
     * Resets the detail and loads attributes, state, series, episodes and similar items
     * for the given mode.
     */
    fun setValues(mode: DetailMode) {
        reset()

        // RxBus subscriptions are registered before any values are loaded
        loadRxBus()

        // A new facade is chosen for each mode. All five streams below come from it.
        facade = detailTabletFacadeFactory.getInstance(mode)
        // doOnSubscribe switches to loading before attributes arrive. An error marks loading as
        // failed. Success stores the attributes and tells the view.
        val loadAttributesDisposable = facade?.loadAttributes()
            ?.doOnSubscribe { viewModel.setLoading() }
            ?.subscribeSafe({
                it.printStackTrace()
                viewModel.setLoadingFailed()
            }) {
                viewModel.detailDisplayAttributes.set(it)

                withView {
                    onAttributesLoaded()
                }
            }

        // The first state to arrive also ends the loading state, if it is still on. Later states
        // only replace detailState.
        val observeStatesDisposable = facade?.observeStates()
            ?.applyViewModel(viewModel)
            ?.subscribeSafe(onNext = { detailState ->
                viewModel.detailState.set(detailState)
                if (viewModel.loading) {
                    viewModel.setLoaded()
                }
            })

        // After the series arrive, selection is synced to the episode at index 0. If no episodes
        // have loaded yet, the size check there makes this do nothing.
        val loadSeriesItemsDisposable = facade?.loadSeriesItems()
            ?.subscribeSafe {
                viewModel.ItemsSeries.value = it

                onEpisodesListScrolledToIndex(0)
            }

        // episodes are cached so that reloadEpisodes() can filter them again when onlyPlayable changes
        val observeEpisodeItemsDisposable = facade?.observeEpisodeItems()
            ?.subscribeSafe(onNext = {
                episodes = it
                reloadEpisodes()

                onEpisodesListScrolledToIndex(0)
            })

        val loadSimilarItemsDisposable = facade?.loadSimilarItems()
            ?.subscribeSafe {
                viewModel.ItemsSimilar.value = it
            }

        // All five disposables are collected so that the next reset() cancels them together.
        localDisposables.addAll(
            loadAttributesDisposable,
            observeStatesDisposable,
            loadSeriesItemsDisposable,
            observeEpisodeItemsDisposable,
            loadSimilarItemsDisposable
        )
    }

    // Example: with onlyPlayable on, the list [playable Real, unplayable Real, non-Real item]
    // becomes just the first item. With it off, the full cached list is used.
    private fun reloadEpisodes() {
        // playable mode filter episodes
        if (viewModel.onlyPlayable.get()) {
            viewModel.ItemsEpisode.value = episodes.filter {
                it is EpisodeTabletItemViewModel.Real && it.item.isPlayable
            }
        } else {
            viewModel.ItemsEpisode.value = episodes
        }
    }

    // Subscribes to three bus events and adds the periodic record manager's bus disposable. All
    // four end up in the same composite as the facade streams.
    private fun loadRxBus() {
        val playerExpandedDisposable = rxBus.register(PlayerExpandedEvent::class)
            .subscribeSafe {
                withView {
                    onPlayerExpandedEvent()
                }
            }

        val playedFromEpisodesConsumedDisposable = rxBus.register(PlayedFromEpisodesConsumedEvent::class)
            .subscribeSafe {
                // Clears the flag that onEpisodePlayClicked sets once playback started from the
                // episode list has been consumed.
                playFromEpisodes = false
            }

        val favoriteUpdateDisposable = rxBus.register(FavoriteUpdateEvent::class)
            .subscribeSafe(onNext = {
                if (it.wasError) {
                    // Errors without a message are ignored. Only errors with a message reach the
                    // view.
                    if (it.errorMessage == null) return@subscribeSafe
                    withView {
                        onFavoriteUpdateError(it)
                    }
                } else {
                    // Only updates affecting the show on screen count: both id_show values must
                    // match. A successful add or remove then rebuilds the state with the new
                    // isFavorite and also writes the flag into the state's epg.
                    if (it.favorite?.id_show == viewModel.detailState.get()?.epg?.id_show) {
                        viewModel.detailState.set(viewModel.detailState.get()?.copy(isFavorite = it.wasAdd))
                        viewModel.detailState.get()?.epg?.favorite = it.wasAdd
                    }
                }
            })
        localDisposables.addAll(
            playerExpandedDisposable,
            playedFromEpisodesConsumedDisposable,
            favoriteUpdateDisposable,
            periodicRecordManager.disposableForRxBusPeriodicRecord
        )
    }

    // Once a CompositeDisposable is disposed, it immediately disposes anything added to it. This
    // getter therefore swaps in a fresh one after reset(), so later subscriptions stay alive.
    private val localDisposables: CompositeDisposable
        get() {
            if (_localDisposables.isDisposed) {
                _localDisposables = CompositeDisposable()
            }

            return _localDisposables
        }

    // Cancels every local subscription, then clears all list, selection and modal values, so
    // nothing from the previous detail stays visible. Finally it lets the view reset itself.
    private fun reset() {
        localDisposables.dispose()
        viewModel.detailDisplayAttributes.set(null)
        viewModel.detailState.set(null)
        viewModel.ItemsSimilar.value = listOf()
        viewModel.ItemsEpisode.value = listOf()
        viewModel.ItemsSeries.value = listOf()
        viewModel.selectedEpisodeItemId.value = null
        viewModel.isMoreInfoVisible.set(false)
        viewModel.isEpisodeModalVisible.set(false)
        viewModel.episodeModelEpisode.set(null)
        viewModel.isOnlyPlayableSettingsShown.set(false)
        viewModel.onlyPlayable.set(false)
        selectedSeriesNumber.set(-1)

        withView {
            resetAction()
        }
    }

    // The navigation, player and tag calls with bodies forward to the parent Coordinator and do
    // nothing when there is no parent. The overrides with empty bodies do nothing here.
    override fun navigateToDetail(epg: Epg, isGeneral: Boolean) {
        parent?.navigateToDetail(epg, isGeneral)
    }

    override fun navigateToDetail(recorded: Recorded) {
        parent?.navigateToDetail(recorded)
    }

    override fun navigateToDetailByBroadcastId(broadcastId: Long, isGeneral: Boolean) {
        parent?.navigateToDetailByBroadcastId(broadcastId, isGeneral)
    }

    override fun navigateToDetailByShowId(id: Long) {
        parent?.navigateToDetailByShowId(id)
    }

    override fun navigateToEpisodes(broadcastId: Long) {
    }

    override fun navigateToEpisodesByShowId(showId: Long) {
    }

    override fun navigateToSimilar(broadcastId: Long) {
    }

    override fun navigateToSimilarByShowId(showId: Long) {
    }

    override fun navigateToTag(genreId: Long) {
    }

    override fun navigateToFavorites() {
    }

    override fun navigateToRecentlyWatched() {
    }

    override fun navigateToTips() {
    }

    override fun navigateToBestRated() {
    }

    override fun navigateToRecordedGrid() {
    }

    override fun navigateToPeriodicRecordGrid() {
    }

    override fun navigateToCustom(carousel: DashboardCarousel) {
    }

    override fun openPlayerWithoutEpg(channel: Channel) {
        parent?.openPlayerWithoutEpg(channel)
    }

    override fun openPlayer(epg: Epg, cameFromType: EpgCameFromWithList.CAME_FROM_TYPE, playFromBeginning: Boolean, cameFromListChannelList: List<Channel>?) {
        parent?.openPlayer(epg, cameFromType, playFromBeginning, cameFromListChannelList)
    }

    override fun openPlayer(recorded: Recorded) {
        parent?.openPlayer(recorded)
    }

    override fun updatePlayerIfPlayingLive(it: Channel) {
    }

    override fun closePlayer() {
        parent?.closePlayer()
    }

    // Reads as false when there is no parent. Writes are dropped in that case.
    override var isPlayerExpanded: Boolean
        get() = parent?.isPlayerExpanded == true
        set(value) {
            parent?.isPlayerExpanded = value
        }

    override val isPlayerVisible: ObservableBoolean = ObservableBoolean(false)

    // Read from the parent on every access.
    override val isExpanded: ObservableBoolean
        get() = parent?.isExpanded!!

    // Decided by the device resources each time it is called.
    fun isTablet(): Boolean {
        val resources = context.resources;
        return resources.isTablet()
    }

    // The view decides what going back means on this screen.
    override fun onBackClicked() {
        withView {
            onBackClickedAction()
        }
    }

    /**
     * grid
     */
    fun onEpisodesListScrolledToIndex(index: Int) {
        // The index is checked against the visible list. The lookup then goes through the
        // Real-only list, which is empty if any item is not Real. Example: index 3 whose episode
        // has seriesNumber 2 selects series 2.
        if (index >= 0 && index < viewModel.ItemsEpisode.value.size) {
            val episodeItemViewModel = getRealListEpisodeItemViewModel(viewModel.ItemsEpisode.value).getOrNull(index) ?: return
            setSelectedSeriesBySeriesNumber(episodeItemViewModel.item.seriesNumber)
        }
    }

    private fun setSelectedSeriesBySeriesNumber(seriesNumber: Int?) {
        // The index is found before the equality check and can be -1 when no series has that
        // number. It is still passed on to the view scroll in that case.
        val selectedSeriesIndex = toRealList(viewModel.ItemsSeries.value).indexOfFirst { it.item.number == seriesNumber }
        // Returns early when the number is unchanged, so scrolling through episodes of the same
        // series does not scroll the series list again.
        if (seriesNumber == selectedSeriesNumber.get()) return
        selectedSeriesNumber.set(seriesNumber)

        scrollSeriesToIndex(selectedSeriesIndex)
    }

    private fun scrollSeriesToIndex(selectedSeriesIndex: Int) {
        withView {
            scrollSeriesToIndexAction(selectedSeriesIndex)
        }
    }

    // Non-Real series items are ignored. For a Real one, the episode list scrolls to the first
    // episode of that series.
    override fun onSeriesClick(item: EpisodeSeriesItemViewModel) {
        val realItem = toRealOrNull(item) ?: return
        scrollEpisodesToSeries(realItem.item.number)
    }

    private fun scrollEpisodesToSeries(numberSeries: Int?) {
        // Example: with episode series numbers [1, 1, 2, 2], series 2 gives index 2. A number not
        // in the list gives -1, and then no scroll happens.
        val indexOfFirstEpisodeWithASubjectSeasonNumber = getRealListEpisodeItemViewModel(viewModel.ItemsEpisode.value).indexOfFirst {
            it.item.seriesNumber == numberSeries
        }

        if (indexOfFirstEpisodeWithASubjectSeasonNumber > -1) {
            withView {
                scrollEpisodesToSeriesAction(indexOfFirstEpisodeWithASubjectSeasonNumber)
            }
        }
    }

    // Each click toggles the settings popup. A click on the overlay only closes it.
    fun onOnlyPlayableIconClicked() {
        viewModel.isOnlyPlayableSettingsShown.set(!viewModel.isOnlyPlayableSettingsShown.get())
    }

    fun onOnlyPlayableOverlayClicked() {
        viewModel.isOnlyPlayableSettingsShown.set(false)
    }

    /**
     * modal/popup
     */
    fun onEpisodeSelectChannelModalClick() {
        // Hides the modal and resets only its Y position. The X position keeps its last value.
        viewModel.isEpisodeModalVisible.set(false)
        viewModel.episodeModalYPosition.set(0)
    }

    // Unplayable episodes are ignored on click.
    fun onEpisodeClick(item: EpisodeTabletItemViewModel.Real) {
        val realItem = toRealOrNull(item) ?: return
        if (realItem.item.isPlayable) {
            onEpisodePlayClicked(item)
        }
    }

    private var playFromEpisodes = false
    private fun onEpisodePlayClicked(item: EpisodeTabletItemViewModel) {
        val realItem = toRealOrNull(item) ?: return
        val epg = realItem.item.epg

        // Playback needs an epg that is either playable or backwards playable. It is skipped if
        // the same broadcast on the same channel is already in playerBroadcastId and
        // playerChannelId.
        if (epg == null || (!epg.isPlayable && !epg.isBackwardsPlayable)) return
        if (playerBroadcastId.get() == epg.id && playerChannelId.get() == epg.channelId) return

        // Stays true until a PlayedFromEpisodesConsumedEvent arrives on the bus.
        playFromEpisodes = true

        // Collects the channels of all episodes that have one. The list is empty when any list
        // item is not Real.
        val cameFromListChannelList = getRealListEpisodeItemViewModel(viewModel.ItemsEpisode.value).mapNotNull { it.item.epg?.channel }

        withView {
            onEpisodePlayClickedAction(epg, this@DetailTabletPresenter, cameFromListChannelList)
        }
    }

    fun onMoreClick(item: EpisodeTabletItemViewModel.Real) {
        // Stores the item's id as the selected episode. reset() clears it to null.
        viewModel.selectedEpisodeItemId.value = item.id
    }

    fun onInfoClicked(view: View, item: EpisodeTabletItemViewModel) {
        val realItem = toRealOrNull(item) ?: return
        withView {
            onInfoClickedAction(view, this@DetailTabletPresenter, realItem)
        }
    }

    // Returns the on-screen position of the view group as [x, y] in pixels.
    fun getXYPositionInScreen(wg: ViewGroup): IntArray {
        val location = IntArray(2)
        wg.getLocationOnScreen(location)

        return location
    }

    fun onEpisodeRecordClicked(item: EpisodeTabletItemViewModel.Real) {
        // Episodes without an epg cannot be recorded.
        val epg = item.item.epg ?: return
        onRecordClicked(epg)
    }

    /**
     * detail
     */
    fun onRecordClicked(epg: Epg) {
        withView {
            onRecordClickedAction(epg, this@DetailTabletPresenter)
        }
    }

    fun onTrailerClicked() {
        // Nothing happens until attributes with a trailer URL have loaded.
        val trailerUrl = viewModel.detailDisplayAttributes.get()?.trailerUrl ?: return
        withView {
            onTrailerClickedAction(trailerUrl)
        }
    }

    fun onMoreLessClick() {
        viewModel.isMoreInfoVisible.set(!viewModel.isMoreInfoVisible.get())
    }

    // Both play actions open the detail state's epg as coming from the archive. They differ only
    // in playFromBeginning, and do nothing before a state exists.
    fun onActionPlayClick() {
        val epg = viewModel.detailState.get()?.epg
            ?: return
        parent?.openPlayer(epg, EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_ARCHIVE, playFromBeginning = false)
    }

    fun onActionPlayFromBeginningClick() {
        val epg = viewModel.detailState.get()?.epg
            ?: return
        parent?.openPlayer(epg, EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_ARCHIVE, playFromBeginning = true)
    }

    fun onActionRecordClick() {
        val epg = viewModel.detailState.get()?.epg
            ?: return
        // Turns the epg into a Recorded value with its own channel and hands it to the record
        // manager.
        recordManager.saveOrDeleteWithoutChannelByRecorded(epg.asRecorded(epg.channel))
    }

    fun onActionFavoriteClick() {
        // The variable is named channelId but holds the show's id_show. The favorite call is
        // skipped when it is missing, zero or negative, or when isFavorite is unknown.
        val channelId = viewModel.detailState.get()?.epg?.id_show ?: return

        val isFavorite = viewModel.detailState.get()?.isFavorite
            ?: return

        val epg = viewModel.detailState.get()?.epg ?: return

        if (channelId <= 0) return
        // Only the repository is called here. The displayed isFavorite changes when the
        // FavoriteUpdateEvent handler in loadRxBus gets the result.
        if (isFavorite) {
            favoriteRepository.removeFromFavorite(channelId)
        } else {
            favoriteRepository.addToFavorite(channelId, epg)
        }
    }

    fun onPeriodicRecordClick() {
        periodicRecordManager.onPeriodicRecordClick()
    }

    override fun onTagClick(id: Long) {
        parent?.navigateToTag(id)
    }

    // Clears the screen and cancels local subscriptions before the base presenter is disposed.
    fun close() {
        reset()
        dispose()
    }

    /**
     * grid
     */
    override fun onItemClicked(item: GridItemChannel) {
        // Channels without a current epg are ignored. Otherwise the screen is cleared before
        // navigating to that epg's detail.
        val currentEpg = item.channel.currentEpg ?: return
        reset()
        navigateToDetail(currentEpg, true)
    }

    override fun onLongItemClick(item: GridItemChannel): Boolean {
        // Reports the long press as handled without taking any action.
        return true
    }

    override fun onParentSet(parent: Coordinator) {}

    /**
     * helpers
     */
    fun toRealList(list: List<EpisodeSeriesItemViewModel>): List<EpisodeSeriesItemViewModel.Real> {
        // Returns the same list, cast, only when every item is Real. One non-Real item gives an
        // empty list, and an empty input stays empty. Example: [Real, Real] is returned as is,
        // while [Real, other] gives [].
        if (list.all { it is EpisodeSeriesItemViewModel.Real }) {
            return list as List<EpisodeSeriesItemViewModel.Real>
        }

        return emptyList()
    }

    fun getRealListEpisodeItemViewModel(list: List<EpisodeTabletItemViewModel>): List<EpisodeTabletItemViewModel.Real> {
        // Same all-or-nothing rule as toRealList, applied to episode items.
        if (list.all { it is EpisodeTabletItemViewModel.Real }) {
            return list as List<EpisodeTabletItemViewModel.Real>
        }

        return emptyList()
    }

    // Returns the item as Real, or null so that callers can return early.
    fun toRealOrNull(item: EpisodeSeriesItemViewModel) =
        if (item is EpisodeSeriesItemViewModel.Real) {
            item
        } else null

    fun toRealOrNull(item: EpisodeTabletItemViewModel): EpisodeTabletItemViewModel.Real? {
        return if (item is EpisodeTabletItemViewModel.Real) {
            item
        } else null
    }
}
