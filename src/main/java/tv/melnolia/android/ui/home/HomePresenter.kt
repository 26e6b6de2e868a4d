/*
 * Keeps the home screen's state in observables that its layout binds to, and forwards the tab
 * presenters' requests to HomeActivity through withView. onCreate restores the selected group,
 * hooks isExpanded so that each change is posted on the bus, and subscribes to bus events and
 * internet connectivity. It then loads the channel groups and the recording totals. The player
 * moves between hidden, expanded and small only through showPlayer, closePlayer and setVideoSmall,
 * which keep isPlayerVisible, isExpanded and the video-small flag in step and post the matching
 * bus events.
 */
package tv.melnolia.android.ui.home

import android.content.res.Configuration
import android.os.Bundle
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import android.net.Uri
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.SocketInternetObservingStrategy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import tv.melnolia.android.BR
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.player.PlayerFragment.Companion.PlayFromType
import tv.melnolia.android.util.GroupRVItem
import tv.melnolia.common.data.live.RecentlyWatchedCache
import tv.melnolia.common.data.repository.GroupChRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.GroupCh
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.GroupSelectedEvent
import tv.melnolia.common.model.rxbus.NewConfiguration
import tv.melnolia.common.model.rxbus.PlayerExpandedEvent
import tv.melnolia.common.model.rxbus.PlayerVisibilityChangedEvent
import tv.melnolia.common.model.rxbus.RecordedSelectedRecordedEvent
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.model.rxbus.VideoSizeChangedEvent
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.subscribeSafe

/**
 * Presenter of the home screen. It keeps the state of the screen (which kind of tab is shown, the
 * tabs to go back to, the toolbar title, the channel groups, the recording capacity) and of the
 * player (visible, expanded or small, picture-in-picture), and it is the parent of the tab
 * presenters: it plays what they choose and opens the screens they ask for on HomeActivity.
 */
class HomePresenter : BasePresenter<HomeActivity, Any, HomePresenter.ViewModel>(), Coordinator, SyncedCoordinator {

    /**
     * Supplies the feature flags, the stored channel group, the recording capacity in minutes and
     * the API URL used for the connectivity check.
     */
    @Inject
    lateinit var config: Config

    @Inject
    lateinit var groupChRepository: GroupChRepository

    @Inject
    lateinit var recentlyWatchedCache: RecentlyWatchedCache

    /**
     * Changed only by showPlayer and closePlayer, which post PlayerVisibilityChangedEvent only
     * when the value really flips.
     */
    override val isPlayerVisible = ObservableBoolean(false)

    /** The player is shown big (not made small for the content beside it). */
    override val isExpanded = ObservableBoolean(false)

    /**
     * Writes go to isExpanded, so they fire the callback registered in onCreate just as direct
     * sets do.
     */
    override var isPlayerExpanded: Boolean
        get() = isExpanded.get()
        set(value) = isExpanded.set(value)

    /** The programme last opened in the player. */
    override var epg: Epg = Epg.empty()

    /**
     * The default is replaced in onCreate by the group stored in config.
     */
    override val selectedGroup = ObservableLong(Constants.DEFAULT_GROUP_TV)

    /**
     * Set by the tabs through setFirstVisibleChild; the EPG grid passes its vertical scroll
     * divided by its line height.
     */
    private var firstVisible = 0

    override val firstVisibleChild: Int
        get() = firstVisible

    private val inPipMode = ObservableBoolean(false)

    /**
     * Read from config on every access, so a config change shows up the next time it is read.
     */
    val isFeatureSearchEnabled: Boolean
        get() = config.isFeatureSearchEnabled

    val isFeatureChannelGroupsEnabled: Boolean
        get() = config.isFeatureChannelGroupsEnabled

    override fun onCreateViewModel() = ViewModel()

    /**
     * The flags are private fields exposed through getter functions, which the layout binds to.
     */
    inner class ViewModel : LoadingViewModel() {
        private val videoSmall = ObservableBoolean(false)
        private val detail = ObservableBoolean(false)
        private val genre = ObservableBoolean(false)
        private val search = ObservableBoolean(false)
        private val recording = ObservableBoolean(false)
        private val epg = ObservableBoolean(false)
        private val similar = ObservableBoolean(false)
        private val episodes = ObservableBoolean(false)
        private val portrait = ObservableBoolean(true)
        private val internetConnected = ObservableBoolean(true)
        private val groupsSelected = ObservableBoolean(false)
        // Starts true and follows RecordedSelectedRecordedEvent from then on.
        private val recordingRecorded = ObservableBoolean(true)

        /** Tabs to return to with back, the last one first. */
        val lastTab = ObservableArrayList<Int>()
        val toolbarTitle = ObservableField("")

        /** The channel groups to choose from. */
        val items = DiffObservableList(GroupRVItem.callback)
        // Every group row is bound with this presenter as well as its item.
        val itemBinding = OnItemBind<GroupRVItem> { itemBinding, _, item -> item.bindWithPresenter(itemBinding, this@HomePresenter) }

        fun isPlayerVisible(): ObservableBoolean = this@HomePresenter.isPlayerVisible
        fun isVideoSmall(): ObservableBoolean = videoSmall
        fun isDetail(): ObservableBoolean = detail
        fun isGenre(): ObservableBoolean = genre
        fun isSearch(): ObservableBoolean = search
        fun isRecording(): ObservableBoolean = recording
        fun isEpg(): ObservableBoolean = epg
        fun isSimilar(): ObservableBoolean = similar
        fun isEpisodes(): ObservableBoolean = episodes
        fun isPortrait(): ObservableBoolean = portrait
        fun isInternetConnected(): ObservableBoolean = internetConnected
        fun isGroupsSelected(): ObservableBoolean = groupsSelected
        /** The recordings tab shows the recordings (not the series recordings). */
        fun isRecordingRecorded(): ObservableBoolean = recordingRecorded

        /** Length of all recordings, in ms. */
        var usedMillis = 0L

        // Truncated to whole hours, e.g. 5,400,000 ms is 1 hour, and usedMinutes gives 90 % 60 =
        // 30.
        val usedHours: Long
            @Bindable get() = TimeUnit.MILLISECONDS.toHours(usedMillis)

        /** The minutes over the whole hours. */
        val usedMinutes: Long
            @Bindable get() = TimeUnit.MILLISECONDS.toMinutes(usedMillis) % 60

        // Not bindable and never notified, so it is read afresh only when the layout rebinds; 150
        // minutes gives 2 hours because the value is truncated.
        val availableHours: Long
            get() = TimeUnit.MINUTES.toHours(config.pvrTotalMinutes.toLong())

        /** Share of the recording capacity used, in percent; 0 without a capacity. */
        val remainingCapacityPerc: Long
            // Integer arithmetic truncates: 90 used minutes of 600 gives 15. The value can exceed
            // 100 once the recordings are longer than the capacity.
            @Bindable get() {
                val total = config.pvrTotalMinutes
                return if (total > 0) TimeUnit.MILLISECONDS.toMinutes(usedMillis) * 100 / total else 0L
            }
    }

    fun isInPipMode(): ObservableBoolean = inPipMode

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The group stored by onGroupItemClicked survives restarts.
        selectedGroup.set(config.selectedGroup)

        // ObservableBoolean notifies only when the value actually changes, so each real expand or
        // collapse is posted exactly once.
        isExpanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val expanded = isExpanded.get()
                rxBus.post(PlayerExpandedEvent(expanded))
                // Collapsing the player (e.g. when another screen opens) makes the video small.
                if (!expanded) makeVideoSmaller()
            }
        })

        // The tabs post their titles on the bus, which is why loadTitle here is empty.
        attach(rxBus.register(ToolbarTitle::class).subscribeSafe { viewModel.toolbarTitle.set(it.title) })
        attach(rxBus.register(RecordedSelectedRecordedEvent::class).subscribeSafe {
            viewModel.isRecordingRecorded().set(it.isSelected)
        })
        // Recording totals are recomputed after any recording change and after every sync.
        attach(rxBus.register(RecordedUpdateEvent::class).subscribeSafe { loadRecordedSum() })
        attach(rxBus.register(SyncFinishedEvent::class).subscribeSafe {
            loadRecordedSum()
            // Groups are reloaded only when the sync reports changed channel settings.
            if (it.hasChannelsSettingsChanged) loadGroups()
        })
        // Connectivity is checked against the configured API server, as on the login screen
        val api = Uri.parse(config.mainApiUrl)
        attach(ReactiveNetwork.observeInternetConnectivity(InternetObservingSettings.builder().host(api.host)
                .port(api.port.takeIf { it > 0 } ?: if (api.scheme.equals("https", true)) 443 else 80).strategy(SocketInternetObservingStrategy()).build())
            .subscribeSafe { viewModel.isInternetConnected().set(it) })

        loadGroups()
        loadRecordedSum()
        // Runs once a view is attached, so the restored group is applied to the screen.
        withView { reactToSelectedGroup(selectedGroup.get()) }
        // Paired with stopRefresh in onDestroy.
        recentlyWatchedCache.startRefresh()
    }

    override fun onDestroy() {
        recentlyWatchedCache.stopRefresh()
        super.onDestroy()
    }

    /** The tabs set the title. */
    override fun loadTitle() {
    }

    fun onPause() {
        // A group list left open is closed when the screen pauses.
        if (viewModel.isGroupsSelected().get()) showGroups(false)
    }

    private fun loadGroups() {
        // The groups are collected into one list and diffed into items; the screen counts as
        // loaded once they arrive.
        attach(groupChRepository.getAllGroups()
            .toList()
            .subscribeSafe { groups ->
                viewModel.items.update(groups.map { GroupRVItem(it) })
                viewModel.setLoaded()
            })
    }

    private fun loadRecordedSum() {
        // usedMillis is a plain var, so the three bindable properties that derive from it are
        // notified by hand.
        attach(recordedRepository.getAllRecords()
            .subscribeSafe(success = { records ->
                viewModel.usedMillis = records.sumOf { it.lengthMillis }
                viewModel.notifyPropertyChanged(BR.usedHours)
                viewModel.notifyPropertyChanged(BR.usedMinutes)
                viewModel.notifyPropertyChanged(BR.remainingCapacityPerc)
            }))
    }

    /**
     * Subscribers on the bus and the player fragment both get the new configuration.
     */
    fun postNewConfiguration(newConfig: Configuration) {
        rxBus.post(NewConfiguration(newConfig))
        withView { getPlayerFragment()?.newConfiguration(newConfig) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Toolbar and channel groups
    ///////////////////////////////////////////////////////////////////////////

    override fun onBackClicked() {
        withView { onBackPressed() }
    }

    fun onLogoClicked() {
        withView { performClickOnDashboard() }
    }

    fun onSearchClicked() {
        withView { navigateToSearch() }
    }

    fun onGroupsClicked() {
        // Toggles the group list.
        showGroups(!viewModel.isGroupsSelected().get())
    }

    /**
     * The flag and the view are changed together, so the toggle reads the state actually shown.
     */
    private fun showGroups(show: Boolean) {
        viewModel.isGroupsSelected().set(show)
        withView { groupsHideShow(show) }
    }

    /**
     * The chosen group is kept in the settings and shown by the channel tabs.
     */
    fun onGroupItemClicked(group: GroupCh?) {
        // A null group or a null id is ignored.
        val id = group?.id ?: return
        // The observable, the stored setting, the bus event and the view all get the same id
        // before the list closes.
        selectedGroup.set(id)
        config.selectedGroup = id
        rxBus.post(GroupSelectedEvent(id))
        withView { reactToSelectedGroup(id) }
        showGroups(false)
    }

    /**
     * Backs firstVisibleChild.
     */
    override fun setFirstVisibleChild(position: Int) {
        firstVisible = position
    }

    ///////////////////////////////////////////////////////////////////////////
    // Player
    ///////////////////////////////////////////////////////////////////////////

    private fun showPlayer() {
        // The small flag is cleared before expanding, so the isExpanded callback sees an expanded
        // player and leaves the video size alone.
        viewModel.isVideoSmall().set(false)
        isExpanded.set(true)
        // The visibility event is posted only when the player was hidden before.
        if (!isPlayerVisible.get()) {
            isPlayerVisible.set(true)
            rxBus.post(PlayerVisibilityChangedEvent(true))
        }
        withView { handlePlayerState(true) }
    }

    /**
     * Plays the programme: live while it is on air (from its start when asked), otherwise from
     * the archive. The panel of the player lists the given channels, or the programme's channel.
     */
    override fun openPlayer(
        epg: Epg,
        cameFromType: EpgCameFromWithList.CAME_FROM_TYPE,
        playFromBeginning: Boolean,
        cameFromListChannelList: List<Channel>?
    ) {
        // A programme without a channel plays nothing.
        val channel = epg.channel ?: return
        // The branches are checked in order: asking for the start wins only if the programme is
        // live or in the archive. A live programme asked to start gives BEGINNING; one neither
        // live nor in the archive returns without playing.
        val type = when {
            playFromBeginning && (epg.isNow || epg.isBackwardsPlayable) -> PlayFromType.BEGINNING
            epg.isNow -> PlayFromType.LIVE
            epg.isBackwardsPlayable -> PlayFromType.ARCHIVE
            else -> return
        }
        play(epg, channel, cameFromType, cameFromListChannelList, type)
    }

    /**
     * A recording plays from the archive, whatever its channel's catch-up.
     */
    override fun openPlayer(recorded: Recorded) {
        // A recording without a channel gets a placeholder built from its channel id.
        val epg = recorded.toEpg()
        val channel = recorded.channel ?: Channel.getRecordedPlaceholder(recorded.id_channel)
        play(epg, channel, EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_RECORDS, null, PlayFromType.ARCHIVE)
    }

    private fun play(
        epg: Epg,
        channel: Channel,
        cameFromType: EpgCameFromWithList.CAME_FROM_TYPE,
        list: List<Channel>?,
        type: PlayFromType
    ) {
        // Every playback step runs inside unlock's block, which is given the programme's lock
        // flag.
        withView {
            unlock(epg.isLocked) {
                // The player gets its own copy of the channel, with this programme as the current
                // one, so the lists keep theirs.
                val played = channel.copy().also {
                    it.logoUrl = channel.logoUrl
                    it.groupChannel = channel.groupChannel
                    it.position = channel.position
                }
                // The programme is paired with the copy, not with the channel held in the lists.
                epg.pairWithChannel(played)
                // Without a given list, the player's panel holds only the copied channel.
                epg.epgCameFrom = EpgCameFromWithList(cameFromType, list ?: listOf(played))
                // Stored before the player is shown, so epg already holds this programme while the
                // player opens.
                this@HomePresenter.epg = epg
                showPlayer()
                // Without a player fragment the player state is still set, but nothing is
                // navigated.
                getPlayerFragment()?.navigateToPlayer(epg, type)
            }
        }
    }

    override fun openPlayerWithoutEpg(channel: Channel) {
        playChannel(channel)
    }

    override fun playChannel(channel: Channel) {
        withView {
            unlock(channel.locked) {
                // A channel without a current programme stores the empty programme.
                this@HomePresenter.epg = channel.currentEpg ?: Epg.empty()
                showPlayer()
                getPlayerFragment()?.navigateToPlayer(channel)
            }
        }
    }

    /**
     * Only forwards to the player fragment, if there is one.
     */
    override fun updatePlayerIfPlayingLive(it: Channel) {
        withView { getPlayerFragment()?.updatePlayerIfPlayingLive(it) }
    }

    /**
     * Visibility is cleared before isExpanded, so the callback's makeVideoSmaller finds the player
     * hidden and does nothing; the small flag is then cleared as well.
     */
    override fun closePlayer() {
        epg = Epg.empty()
        if (isPlayerVisible.get()) {
            isPlayerVisible.set(false)
            rxBus.post(PlayerVisibilityChangedEvent(false))
        }
        isExpanded.set(false)
        viewModel.isVideoSmall().set(false)
        withView { handlePlayerState(false) }
    }

    /**
     * Makes room for the content: a visible player goes small (out of full screen).
     */
    fun makeVideoSmaller() {
        // Does nothing if the player is hidden or already small.
        if (isPlayerVisible.get() && !viewModel.isVideoSmall().get()) setVideoSmall(true)
    }

    /** The minimize / maximize button of the player. */
    fun switchVideoSize() {
        // Flips the current size.
        setVideoSmall(!viewModel.isVideoSmall().get())
    }

    /**
     * The small flag is set first, so that when collapsing triggers the isExpanded callback,
     * makeVideoSmaller sees the video already small and does not come back here.
     */
    private fun setVideoSmall(small: Boolean) {
        viewModel.isVideoSmall().set(small)
        isExpanded.set(!small)
        rxBus.post(VideoSizeChangedEvent(small))
        // Full screen is the opposite of small.
        withView { this.setFullscreen(!small) }
    }

    /** Immersive full screen, as far as HomeActivity allows it. */
    fun setFullscreen(isFullscreen: Boolean) {
        // Inside withView, this is HomeActivity, so the call goes to the activity's method of the
        // same name and not back here.
        withView { this.setFullscreen(isFullscreen) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Navigation
    ///////////////////////////////////////////////////////////////////////////

    override fun showChannelDetail(channel: Channel) {
        // A channel without a current programme opens nothing; otherwise this broadcast's detail
        // opens, not the general one.
        val epg = channel.currentEpg ?: return
        navigateToDetail(epg, false)
    }

    /**
     * Inside withView, this is HomeActivity, so these navigation calls reach the activity rather
     * than recursing into the presenter.
     */
    override fun navigateToDetail(epg: Epg, isGeneral: Boolean) {
        withView { this.navigateToDetail(epg, isGeneral) }
    }

    /**
     * Forwarded to HomeActivity's overload for recordings.
     */
    override fun navigateToDetail(recorded: Recorded) {
        withView { this.navigateToDetail(recorded) }
    }

    override fun navigateToDetailByBroadcastId(broadcastId: Long, isGeneral: Boolean) {
        // Goes to the activity's navigateToDetail overload that takes an id.
        withView { this.navigateToDetail(broadcastId, isGeneral) }
    }

    override fun navigateToDetailByShowId(id: Long) {
        withView { this.navigateToDetailByShowId(id) }
    }

    override fun navigateToTag(genreId: Long) {
        withView { this.navigateToTag(genreId) }
    }

    override fun navigateToSimilar(broadcastId: Long) {
        withView { this.navigateToSimilar(broadcastId) }
    }

    override fun navigateToSimilarByShowId(showId: Long) {
        withView { this.navigateToSimilarByShowId(showId) }
    }

    override fun navigateToEpisodes(broadcastId: Long) {
        withView { this.navigateToEpisodes(broadcastId) }
    }

    override fun navigateToEpisodesByShowId(showId: Long) {
        withView { this.navigateToEpisodesByShowId(showId) }
    }

    override fun navigateToRecordedGrid() {
        withView { this.navigateToRecordedGrid() }
    }

    /**
     * The grid-based targets are forwarded to HomeActivity methods with a Grid suffix.
     */
    override fun navigateToFavorites() {
        withView { navigateToFavoritesGrid() }
    }

    override fun navigateToBestRated() {
        withView { navigateToBestRatedGrid() }
    }

    override fun navigateToRecentlyWatched() {
        withView { navigateToRecentlyWatchedGrid() }
    }

    override fun navigateToCustom(carousel: DashboardCarousel) {
        withView { navigateToCustomGrid(carousel) }
    }

    /**
     * Forwarded as the other navigation calls are.
     */
    override fun navigateToPeriodicRecordGrid() {
        withView { this.navigateToPeriodicRecordGrid() }
    }
}
