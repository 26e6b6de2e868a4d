/*
 * Runs the detail screen for a broadcast, recording or show. setValues picks a DetailFacade for
 * the given DetailMode, subscribes to its attribute and state streams, and writes the results into
 * the ViewModel's observable fields, which the view binds to. Click handlers read the current
 * DetailState and hand off to the parent Coordinator, the record managers or FavoriteRepository.
 * Favorite results come back as FavoriteUpdateEvents on the rx bus. All per-item subscriptions
 * share one local CompositeDisposable, which reset disposes and the localDisposables getter
 * recreates, so setValues can be called again for each new item.
 */
package tv.melnolia.android.ui.detail

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.melnolia.android.R
import tv.melnolia.android.di.factory.DetailFacadeFactory
import tv.melnolia.android.presentation.detail.DetailFacade
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.base.TagClickPresenterInterface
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
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

/**
 * Implements DetailCoordinator mostly by forwarding navigation and player calls to parent; the
 * navigation methods in the region below do nothing here.
 */
class DetailPresenter : BasePresenter<DetailFragment, Coordinator,
        DetailPresenter.ViewModel>(),
    DetailCoordinator, TagClickPresenterInterface {

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var detailFacadeFactory: DetailFacadeFactory

    @Inject
    lateinit var favoriteRepository: FavoriteRepository

    @Inject
    lateinit var periodicRecordRepository: PeriodicRecordRepository

    override val isPlayerVisible = ObservableBoolean(false)

    /**
     * Created on first use, because it needs model, rxBus and context. Each message lambda it
     * produces is run against the view through withView.
     */
    val recordManager: RecordManager by lazy {
        RecordManager(recordedRepository, model, rxBus, context.resources) { message ->
            withView { message(this) }
        }
    }

    /**
     * loadRxBus reads disposableForRxBusPeriodicRecord from this manager, so the manager is
     * created at the latest by the first setValues call.
     */
    val periodicRecordManager: PeriodicRecordManager by lazy {
        PeriodicRecordManager(
            periodicRecordRepository,
            viewModel,
            rxBus,
            context.resources
        ) { message ->
            withView { message(this) }
        }
    }

    /**
     * Stays null until setValues asks detailDisplayAttributes' factory for an instance matching
     * the mode.
     */
    private var facade: DetailFacade? = null

    var mode: DetailMode? = null

    override var epg: Epg? = null

    override var detailBroadcastId: Long = -1

    /**
     * The !! throws a NullPointerException when there is no parent or the parent's value is null.
     */
    override val isExpanded: ObservableBoolean
        get() = parent?.isExpanded!!

    /**
     * Reads false without a parent, and the setter drops the value in that case.
     */
    override var isPlayerExpanded: Boolean
        get() = parent?.isPlayerExpanded ?: false
        set(value) {
            parent?.isPlayerExpanded = value
        }

    /**
     * Backing field for localDisposables. It is replaced once disposed, because a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    private var _localDisposables = CompositeDisposable()

    override fun onCreateViewModel() = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Recomputes the button weight sum on every state change. A null state, as set by reset,
        // is skipped, so the sum keeps its last value.
        viewModel.detailState.addOnPropertyChangedCallback { ob ->
            ob.get()?.let { updateActionButtonsWeightSum(it) }
        }
    }

    override fun onDestroy() {
        _localDisposables.dispose()
        super.onDestroy()
    }

    fun isTablet(): Boolean = context.resources.isTablet()

    override fun loadTitle() {
        rxBus.post(ToolbarTitle(context.getString(R.string.detail_about_title)))
    }

    private fun loadRxBus() {
        localDisposables.addAll(
            rxBus.register(FavoriteUpdateEvent::class).subscribeSafe { event ->
                if (event.wasError) {
                    // A failed favorite change only shows the error and leaves the state
                    // untouched.
                    event.errorMessage?.let { message -> withView { showError(message) } }
                } else {
                    viewModel.detailState.get()?.epg?.favorite = event.wasAdd

                    val favoriteId = event.favorite?.id_show
                    val epgBroadcastId = viewModel.detailState.get()?.epg?.id_show
                    // Only the displayed show's isFavorite is updated. Two null ids also compare
                    // equal here.
                    if (favoriteId == epgBroadcastId) {
                        // copy builds a new DetailState so the field change reaches the bound
                        // view; if there is no state, the field stays null.
                        viewModel.detailState.set(viewModel.detailState.get()?.copy(isFavorite = event.wasAdd))
                    }
                }
            },
            periodicRecordManager.disposableForRxBusPeriodicRecord
        )
    }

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

    override fun openPlayerWithoutEpg(channel: Channel) {
        parent?.openPlayerWithoutEpg(channel)
    }

    override fun openPlayer(
        epg: Epg,
        cameFromType: EpgCameFromWithList.CAME_FROM_TYPE,
        playFromBeginning: Boolean,
        cameFromListChannelList: List<Channel>?
    ) {
        parent?.openPlayer(epg, cameFromType, playFromBeginning, cameFromListChannelList)
    }

    override fun openPlayer(recorded: Recorded) {
        parent?.openPlayer(recorded)
    }

    override fun closePlayer() {
        parent?.closePlayer()
    }

    override fun onBackClicked() {
        withView { requireActivity().onBackPressed() }
    }

    /**
     * Both callbacks are intentionally empty for this screen.
     */
    override fun updatePlayerIfPlayingLive(it: Channel) { }

    override fun playerVisibilityChanged(isVisible: Boolean) { }

    /**
     * Order matters: reset disposes the previous item's subscriptions, so loadRxBus has to run
     * afterwards to register on the fresh composite the getter creates.
     */
    fun setValues(mode: DetailMode) {
        reset()
        loadRxBus() // in reset we use dispose

        this.mode = mode
        facade = detailFacadeFactory.getInstance(mode)

        withView { scrollToTop() }

        // loadAttributes switches to loading on subscribe and to failed on error. observeStates
        // publishes each state, and its first state ends the loading phase.
        localDisposables.addAll(
            facade?.loadAttributes()
                ?.doOnSubscribe { viewModel.setLoading() }
                ?.subscribeSafe({ viewModel.setLoadingFailed() }) { attributes ->
                    viewModel.detailDisplayAttributes.set(attributes)
                },
            facade?.observeStates()
                ?.applyViewModel(viewModel)
                ?.subscribeSafe { state ->
                    viewModel.detailState.set(state)
                    // Only the first state moves the view model out of loading; later states just
                    // replace detailState.
                    if (viewModel.loading) {
                        viewModel.setLoaded()
                    }
                }
        )
    }

    /**
     * Clears the current item and then disposes the presenter itself through the base class.
     */
    fun close() {
        reset()
        dispose()
    }

    /**
     * Clearing both fields empties the bound view until setValues loads the next item.
     */
    private fun reset() {
        localDisposables.dispose()

        mode = null

        viewModel.detailDisplayAttributes.set(null)
        viewModel.detailState.set(null)
    }

    fun onBottomArrowClick() {
        withView { onBottomArrowClick() }
    }

    fun onActionPlayClick() {
        // The play actions do nothing until a state with an epg has loaded.
        val epg = viewModel.detailState.get()?.epg ?: return

        parent?.openPlayer(epg, EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_ARCHIVE, false)
    }

    fun onActionPlayFromBeginningClick() {
        val epg = viewModel.detailState.get()?.epg ?: return

        parent?.openPlayer(epg, EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_ARCHIVE, true)
    }

    fun onActionRecordClick() {
        val epg = viewModel.detailState.get()?.epg ?: return

        // Toggles saving or deleting a recording, using a Recorded built from the epg and its own
        // channel.
        recordManager.saveOrDeleteWithoutChannelByRecorded(epg.asRecorded(epg.channel))
    }

    fun onTrailerClicked() {
        val url = viewModel.detailDisplayAttributes.get()?.trailerUrl ?: return

        withView { openTrailer(url) }
    }

    override fun onTagClick(id: Long) {
        parent?.navigateToTag(id)
    }

    fun onSimilarClick() {
        val state = viewModel.detailState.get() ?: return
        // GeneralShow mode navigates by the epg's show id and stops if that id is missing; every
        // other mode uses the broadcast id from the state.
        if (mode is DetailMode.GeneralShow) {
            val showId = state.epg?.id_show ?: return
            parent?.navigateToSimilarByShowId(showId)
        } else {
            parent?.navigateToSimilar(state.broadcastId)
        }
    }

    fun onEpisodesClick() {
        val state = viewModel.detailState.get() ?: return
        if (mode is DetailMode.GeneralShow) {
            val showId = state.epg?.id_show ?: return
            parent?.navigateToEpisodesByShowId(showId)
        } else {
            parent?.navigateToEpisodes(state.broadcastId)
        }
    }

    /**
     * Needs id_show, isFavorite and epg all present, and ignores ids of zero or below. The outcome
     * arrives later as a FavoriteUpdateEvent handled in loadRxBus, not here.
     */
    fun onFavoriteClick() {
        val showBroadcastId = viewModel.detailState.get()?.epg?.id_show ?: return
        val isFavorite = viewModel.detailState.get()?.isFavorite ?: return
        val epg = viewModel.detailState.get()?.epg ?: return

        if (showBroadcastId > 0) {
            if (isFavorite) {
                favoriteRepository.removeFromFavorite(showBroadcastId)
            } else {
                favoriteRepository.addToFavorite(showBroadcastId, epg)
            }
        }
    }

    fun onPeriodicRecordClick() {
        periodicRecordManager.onPeriodicRecordClick()
    }

    fun onPause() {
        // empty because no action needed
    }

    //region navigate to
    override fun onParentSet(parent: Coordinator) { }

    /**
     * The navigation targets in this region are empty overrides; navigation from this screen goes
     * through parent.
     */
    override fun navigateToRecordedGrid() { }

    override fun navigateToFavorites() { }

    override fun navigateToRecentlyWatched() { }

    override fun navigateToBestRated() { }

    override fun navigateToTips() { }

    override fun navigateToPeriodicRecordGrid() { }

    override fun navigateToCustom(carousel: DashboardCarousel) { }

    override fun navigateToEpisodes(broadcastId: Long) { }

    override fun navigateToEpisodesByShowId(showId: Long) { }

    override fun navigateToSimilar(broadcastId: Long) { }

    override fun navigateToSimilarByShowId(showId: Long) { }

    override fun navigateToTag(genreId: Long) { }
    //endregion

    private fun updateActionButtonsWeightSum(detailState: DetailState) {
        // Starts at three action buttons and drops one for each that is hidden. Example: a past
        // broadcast with no watched position, backwards playable, recordable gives 3 - 1 = 2.
        var weightSum = 3

        // The play button counts only when the broadcast is live or has a saved watch position
        // above zero.
        if (!detailState.isNow && detailState.lastRecentlyWatchedPosition <= 0) {
            weightSum--
        }

        if (!detailState.isBackwardsPlayable) {
            weightSum--
        }

        // The record button counts when recording is possible or a recording already exists.
        if (!(detailState.canRecord || detailState.isRecorded)) {
            weightSum--
        }

        viewModel.buttonsWeightSum.set(weightSum)
    }

    private val localDisposables: CompositeDisposable
        get() {
            // Recreates the composite after reset or onDestroy disposed it, so new subscriptions
            // stay alive.
            if (_localDisposables.isDisposed) {
                _localDisposables = CompositeDisposable()
            }
            return _localDisposables
        }

    /**
     * Inner class, so it can reach presenter state; LoadingViewModel supplies the loading flags
     * that setValues toggles.
     */
    inner class ViewModel : LoadingViewModel(), DetailStateViewModelInterface {
        val detailDisplayAttributes = ObservableField<DetailDisplayAttributes?>()
        override val detailState = ObservableField<DetailState?>()

        /**
         * Defaults to three buttons until the first state arrives.
         */
        val buttonsWeightSum = ObservableInt(3)
    }
}
