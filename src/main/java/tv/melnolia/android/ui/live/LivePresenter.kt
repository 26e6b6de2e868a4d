/*
 * Shows the live channels of the group chosen in the parent coordinator and keeps them current.
 * loadData fetches the group's channels with their current EPG and caches them in allChannels.
 * filterChannels narrows that cache by the search query, and showItems numbers the result and
 * copies it into the view model's flows. startProgressUpdater then re-reads progress every minute.
 * The shared state that ties these steps together is the allChannels cache, the wasOnResume flag
 * and recordPositionToUpdate, and nothing loads until a parent with a selected group exists.
 */
package tv.melnolia.android.ui.live

import android.os.Bundle
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.Normalizer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.melnolia.android.R
import tv.melnolia.android.presentation.adapter.title
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.BaseViewType
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridPresenterInterface
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.SyncedCoordinator
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.GroupChannelDao
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.SyncDayFinishedEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

class LivePresenter : BasePresenter<LiveFragment, SyncedCoordinator, LivePresenter.ViewModel>(), GridPresenterInterface {

    /**
     * Declared inner so it can read the presenter's config and isUnlocked while it is being built.
     */
    inner class ViewModel: LoadingViewModel() {
        /**
         * The SnapshotStateList is created once and only changed in place (clear, addAll, indexed
         * set), so the flow's value itself is never replaced.
         */
        val _items = MutableStateFlow(SnapshotStateList<ChannelHolder>())
        val _itemsRadio = MutableStateFlow(emptyList<Channel>())
        /**
         * -1 means no scroll has been requested; a StateFlow does not re-emit a value equal to the
         * current one.
         */
        val _scrollToPosition = MutableStateFlow(-1)
        val _query = MutableStateFlow("")
        /**
         * Starts from the current unlock state, and the callback registered in onCreate keeps it
         * in step afterwards.
         */
        val isAppUnlocked = MutableStateFlow(isUnlocked.get())
        val isTablet: Boolean = config.isTablet
        /**
         * Holds a channel only while its current programme is live; onChannelClicked ignores
         * clicks on this channel.
         */
        val openedChannel = MutableStateFlow<Channel?>(null)
        val isLoading = MutableStateFlow(true)

        val items: StateFlow<SnapshotStateList<ChannelHolder>> get() = _items.asStateFlow()
        val itemsRadio: StateFlow<List<Channel>> get() = _itemsRadio.asStateFlow()
        val scrollToPosition: StateFlow<Int> get() = _scrollToPosition.asStateFlow()
        val query: StateFlow<String> get() = _query.asStateFlow()

        @Bindable fun isLandscape() = config.isLandscape
    }

    @Inject lateinit var channelDao: ChannelDao
    @Inject lateinit var groupChannelDao: GroupChannelDao
    @Inject lateinit var epgRepo: EpgRepository
    @Inject lateinit var channelRepo: ChannelRepository
    @Inject override lateinit var config: Config

    /**
     * A row index, with -1 meaning none; recordUpdated reads it once and then resets it.
     */
    var recordPositionToUpdate = -1

    /**
     * Built on first access; record actions report their UI through positionChanged and their
     * results through recordUpdated.
     */
    val recordManager by lazy {
        RecordManager(recordedRepository, model, rxBus, context.resources) { positionChanged(it) }
            .updateCallback { tempId, realId -> recordUpdated(tempId, realId) }
    }

    // The record manager shows its confirmation, progress and error messages on this view.
    private fun positionChanged(callback: (BaseViewType<*>) -> Unit) = withView { callback(this) }

    // Marks the programme recorded (or no longer recorded) on the row whose record button was
    // pressed, or else on the row that shows that programme now.
    private fun recordUpdated(record: Recorded, epg: Epg?) {
        val items = viewModel._items.value
        // For example, if recordPositionToUpdate is 3 and row 3's current programme has the
        // broadcast id, row 3 is used; otherwise the first row showing that broadcast is used.
        val index = recordPositionToUpdate.takeIf { it in items.indices && items[it].channel.currentEpg?.id == record.id_broadcast }
            ?: items.indexOfFirst { it.channel.currentEpg?.id == record.id_broadcast }
        // Reset before the early return, so a stale index never applies to a later record.
        recordPositionToUpdate = -1
        if (index < 0) return
        items[index].channel.currentEpg?.isRecorded = !record.toDelete
        // Changing the EPG flag alone leaves the holder unchanged, so a new holder replaces the
        // row for the list to redraw it.
        items[index] = mapChannelToChannelHolder(items[index].channel)
    }

    override fun onCreateViewModel() = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // The opened channel is set only when the event's channel has a current programme that is
        // live now; any other event clears it.
        attach(rxBus.register(ChannelChangedEvent::class)
            .subscribeSafe(onNext = { newChannel ->
                if (newChannel.channel?.currentEpg != null && newChannel.channel?.currentEpg?.isNow == true)
                    viewModel.openedChannel.value = newChannel.channel
                else
                    viewModel.openedChannel.value = null
            }))

        attach(
            rxBus.register(RecordedUpdateEvent::class)
                .subscribeSafe(onNext = { })
        )

        // Channels are reloaded only after a successful sync that changed channel settings.
        attach(rxBus.register(SyncFinishedEvent::class)
            .subscribeSafe(onNext = {
                if (it.type == Synchronization.RET_SYNC_SUCCESS && it.hasChannelsSettingsChanged)
                    loadData()
            }))

        // Only a finished sync for today changes what is on now.
        attach(rxBus.register(SyncDayFinishedEvent::class)
            .subscribeSafe(onNext = {
                if (it.isToday()) loadData()
            }))

        isUnlocked
            .addOnPropertyChangedCallback { viewModel.isAppUnlocked.value = it.get() }

    }

    override fun onParentSet(parent: SyncedCoordinator) {
        // Every group change recomputes the radio flag and reloads that group's channels.
        parent.selectedGroup
            .addOnPropertyChangedCallback {
                isRadioGroupSelected.set(it.get() == Constants.DEFAULT_GROUP_RADIO)
                loadData()
            }
        isRadioGroupSelected.set(parent.selectedGroup.get() == Constants.DEFAULT_GROUP_RADIO)
        // Makes the next showItems restore the parent's remembered scroll position instead of the
        // list state.
        wasOnResume = true
        viewModel._query.value = config.lastChannelQuery
        // Cached channels survive a reattach, so only the filter runs again; a missing or empty
        // cache triggers a full load.
        if (allChannels.isNullOrEmpty())
            loadData()
        else
            reloadFilteredChannels()

        val firstChildPosition = parent.firstVisibleChild
        // A scroll is requested only when rows already exist to scroll to.
        if (viewModel._items.value.isNotEmpty())
            viewModel._scrollToPosition.value = firstChildPosition
    }
    override fun onResume() {
        super.onResume()
    }

    fun onPause() {
    }

    /**
     * True while the selected group is the radio group.
     */
    val isRadioGroupSelected = ObservableBoolean(false)
    override fun onDestroy() {
        super.onDestroy()
        // Stops the one-minute progress updater.
        timeDisposable?.dispose()
    }

    override fun loadTitle() {
        rxBus.post(ToolbarTitle(context.getString(R.string.live_title)))
    }

    private var wasOnResume: Boolean = false
    private var allChannels: List<Channel>? = null

    private fun loadData() {
        // Without a parent or a selected group, nothing is loaded and the loading state is left as
        // it was.
        val groupId = parent?.selectedGroup?.get() ?: return
        viewModel.setLoading()
        loadingInProgress()
        // Each channel list waits for loadCurrentEpgs, so the channels reach the cache with their
        // current programme attached.
        channelRepo.getAllChannelsByGroupId(groupId)
            .map { epgRepo.loadCurrentEpgs(it).blockingGet() }
            .applyViewModel(viewModel)
            .subscribeSafe { channels ->
                allChannels = channels
                loadingDone()
                // Applies the current query to the freshly cached list.
                reloadFilteredChannels()
            }
    }

    private fun showItems(channels: List<Channel>, groupId: Long) {
        // Stays -1, and so no scroll is requested, unless the withView block below sets it.
        var startFromPosition = -1
        withView {
            // The first display after onParentSet uses the parent's stored position; later
            // displays keep the list's own first visible row, but only if rows were already shown.
            if (wasOnResume) {
                startFromPosition = parent?.firstVisibleChild ?: 0
                wasOnResume = false
            }
            else {
                if (viewModel.items.value.isNotEmpty()) {
                    startFromPosition = listState.firstVisibleItemIndex
                }
            }
        }
        var position = 0
        // Positions follow the filtered order, so three matches get 0, 1 and 2. The Channel
        // objects come from allChannels, so their position is overwritten.
        Observable.fromIterable(channels)
            .map { channel -> channel.also { it.position = position++ } }
            .toList()
            .applyViewModel(viewModel)
            .subscribeSafe { shownChannels ->
                viewModel._items.value.clear()
                viewModel._items.value.addAll(shownChannels.map { mapChannelToChannelHolder(it) })
                // The radio list changes only for the radio group and otherwise keeps its last
                // value.
                if (groupId == Constants.DEFAULT_GROUP_RADIO)
                    viewModel._itemsRadio.value = shownChannels
                if (startFromPosition >= 0)
                    viewModel._scrollToPosition.value = startFromPosition
                // Restarted after every display so the updater reads the rows just shown.
                startProgressUpdater()
            }
    }

    private var timeDisposable: Disposable? = null

    fun mapChannelToChannelHolder(channel: Channel): ChannelHolder =
        with(channel.currentEpg) {
            ChannelHolder(
                channelTitle = this?.title ?: "",
                logoUrl = channel.logoUrl,
                channelSubtitle = this?.channelsSubtitle ?: "",
                channelThumbnailUrl = this?.currentThumbnail ?: "",
                runTimeProgress = this?.runtimeProgress ?: 0,
                rating = this?.rating,
                isRecorded = this?.isRecorded ?: false,
                canRecord = this?.canRecord ?: false,
                isLocked = this?.isLocked ?: false,
                channel = channel,
                isLive = this?.live ?: false
            )
        }

    fun startProgressUpdater() {
        // Disposing the previous subscription keeps a single updater running.
        timeDisposable?.dispose()

        timeDisposable = Observable.interval(60, TimeUnit.SECONDS)
            .startWith(0L)
            .map { viewModel.items.value }
            .map {
                it.forEachIndexed { i, holder ->
                    val progress = holder.channel.currentEpg?.runtimeProgress
                    // A programme with no progress, or progress of 100 or more, has ended or is
                    // unknown, so that channel's current EPG is fetched again.
                    if (progress == null || progress >= 100) {
                        epgRepo.getCurrentEpg(holder.channel).blockingGet()
                            ?.pairWithChannel(holder.channel)
                    }
                }
            }
            .subscribeSafe(onError = { }, onComplete = { }, onNext = {
                // Always update player Live channel EPG, here on the main thread: it updates the player's views
                viewModel.items.value.forEach { parent?.updatePlayerIfPlayingLive(it.channel) }
                updateChannelHolders()
            })
    }

    private fun updateChannelHolders() {
        // Rebuilding every holder re-reads values derived from the EPG, such as runtime progress,
        // and the indexed set lets the list notice each row.
        for (i in 0..<viewModel._items.value.size) {
            viewModel._items.value[i] = mapChannelToChannelHolder(viewModel._items.value[i].channel)
        }
    }

    fun onClearClick() {
        // Clears the query, stores it and shows every channel again.
        viewModel._query.value = ""
        reloadFilteredChannels()
    }

    fun setQuery(query: String) {
        // Each change of query stores the text and filters the cached channels again.
        viewModel._query.value = query
        reloadFilteredChannels()
    }

    private fun reloadFilteredChannels() {
        // Saved in config so onParentSet can restore the last query.
        config.lastChannelQuery = viewModel._query.value
        filterChannels(viewModel._query.value)
    }

    private fun filterChannels(gQuery: String) {
        val regexAccentsAndNonAscii = "[^\\p{ASCII}]".toRegex()

        val groupId = parent?.selectedGroup?.get() ?: return
        // Filtering does nothing before the first load has filled the cache.
        val rawChannels = allChannels ?: return

        // Remove non-ASCII (accents) and spaces to avoid s p a c e d fonts making the filter not working
        val query = Normalizer.normalize(gQuery.trim(), Normalizer.Form.NFD)
            .replace(regexAccentsAndNonAscii, "")
            .replace(" ", "")

        // A query made only of spaces or non-ASCII characters becomes empty and shows every
        // channel.
        if (query.isEmpty())
            showItems(rawChannels, groupId)
        else
            Observable.fromIterable(rawChannels)
                .filter { channel ->
                    Normalizer.normalize(channel.name ?: "", Normalizer.Form.NFD)
                        .replace(regexAccentsAndNonAscii, "")
                        .replace(" ", "")
                        .contains(other = query, ignoreCase = true)
                }
                .toList()
                .subscribeSafe { channels ->
                    showItems(channels, groupId)
                }
    }

    private fun loadingInProgress() {
        viewModel.isLoading.value = true
    }

    private fun loadingDone() {
        viewModel.isLoading.value = false
    }

    fun onChannelClicked(channel: Channel) {
        // Clicking the channel that is already live in the player does nothing.
        if (viewModel.openedChannel.value?.id == channel.id)
            return
        // The player's channel panel lists the channels shown here.
        channel.currentEpg?.epgCameFrom = EpgCameFromWithList(EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_LIVE, viewModel.items.value.map { it.channel })
        withView { this@LivePresenter.parent?.playChannel(channel) }
    }

    override fun onItemClicked(item: GridItemChannel) = onChannelClicked(item.channel)

    /**
     * Long presses on grid items are not handled; details open through onDetailClicked instead.
     */
    override fun onLongItemClick(item: GridItemChannel) = false

    /**
     * Always reports the action as handled.
     */
    private fun onChannelLongClicked(channel: Channel): Boolean {
        withView { this@LivePresenter.parent?.showChannelDetail(channel) }
        return true
    }

    fun onDetailClicked(channel: Channel) = onChannelLongClicked(channel)

    fun setFirstVisibleChild(firstVisibleItemIndex: Int) {
        // Stores the index with the parent, whose firstVisibleChild value onParentSet and
        // showItems later use for scrolling.
        parent?.setFirstVisibleChild(firstVisibleItemIndex)
    }
}
