package tv.melnolia.android.ui.epg

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import io.reactivex.disposables.Disposable
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.max
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.epg.adapters.EpgAdapter
import tv.melnolia.android.ui.home.SyncedCoordinator
import tv.melnolia.android.util.BaseCalendarRVItem
import tv.melnolia.android.util.EpgDetailRVItem
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.view.epg.CalendarManager
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DateEPG
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.view.epg.EpgMultiAdapter
import tv.melnolia.common.view.epg.OverscrollDirection

/**
 * One day of the EPG for all channels: the selected calendar day is loaded into the grid adapter,
 * a tapped programme opens the detail pager, and the pager's play and record buttons act on the
 * programme of its current page.
 */
class ObsoleteEpgPresenter : BasePresenter<ObsoleteEpgFragment, SyncedCoordinator, ObsoleteEpgPresenter.ViewModel>(),
    CalendarManager.CalendarManagerListener {

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var epgRepository: EpgRepository

    @Inject
    lateinit var channelRepository: ChannelRepository

    /**
     * Only one day loads at a time: a new load disposes the old one, so a slow earlier day never
     * overwrites the grid of a later one.
     */
    private var disposableDay: Disposable? = null

    // channel id and whether its last programme (previous day) or first one (next day) opens in
    // the detail once the day has loaded
    private var pendingDetail: Pair<Long, Boolean>? = null

    private val calendarAdapter = BindingRecyclerViewAdapter<BaseCalendarRVItem>()

    /**
     * Created on the first record tap; its view callback runs through withView, so it acts on the
     * view taken at that moment.
     */
    private val recordManager: RecordManager by lazy {
        RecordManager(recordedRepository, model, rxBus, resources) { callback ->
            withView { callback(this) }
        }
    }

    override fun onCreateViewModel() = ViewModel()

    override fun loadTitle() {
        rxBus.post(ToolbarTitle(context.getString(R.string.tab_bar_item_program)))
    }

    override fun onTakeView(view: ObsoleteEpgFragment) {
        super.onTakeView(view)

        with(view.binding) {
            // A view taken again keeps the adapter it already has; only a list without one gets
            // this presenter's adapter and items.
            if (epgCalendarScrollview.adapter == null) {
                calendarAdapter.setItemBinding(ItemBinding.of(this@ObsoleteEpgPresenter.viewModel.calendarItemBinding))
                calendarAdapter.setItems(this@ObsoleteEpgPresenter.viewModel.calendarItems)
                epgCalendarScrollview.adapter = calendarAdapter
            }
            // The buttons act on the page the pager shows at the moment of the tap, read from the
            // view then.
            epgPlayButtonArrow.setOnClickListener { onPlayClicked(view.currentItem) }
            epgRecordButtonDetail.setOnClickListener { onRecordClicked(view.currentItem) }
        }

        // The horizontal scroll keeps the titles of partly hidden programmes in sight, the
        // vertical one is shared with the other channel lists.
        view.attachListener { x, y ->
            viewModel.offset.set(x)
            parent?.setFirstVisibleChild(y / view.lineHeight)
        }
        // selectedIndex is -1 while no listed day is selected; scrollCalendarTo gets that value as
        // it is.
        view.scrollCalendarTo(selectedIndex)
    }

    override var dates: List<BaseCalendarRVItem> = listOf()
        set(value) {
            field = value
            // The calendar list is replaced whole, then scrolled to the selected day, which may
            // now sit at another index.
            viewModel.calendarItems.clear()
            viewModel.calendarItems.addAll(value)
            withView { scrollCalendarTo(selectedIndex) }
        }

    override var overscrollDirection: OverscrollDirection = OverscrollDirection.UNDEFINED

    /**
     * Setting another day loads it into the grid; -1 means nothing is selected yet.
     */
    override var selectedDay: Long
        get() = viewModel.selectedDay.get()
        set(value) {
            // The same day is never loaded twice through here; resetChannels calls loadDay itself
            // to rebuild it.
            if (value == viewModel.selectedDay.get()) return
            viewModel.selectedDay.set(value)
            loadDay(value)
        }

    /**
     * -1 when the selected day is not among the dates, as with the initial -1.
     */
    private val selectedIndex: Int
        get() = dates.indexOfFirst { it.item.time == selectedDay }

    /**
     * The grid's lines: channels in line order, each with its programmes of the day.
     */
    val data: Map<Channel, List<Epg>>
        get() = viewModel.adapter.data

    private fun loadDay(day: Long) {
        disposableDay?.dispose()
        disposableDay = epgRepository.getEpgForDay(day)
            .map { epgs ->
                // Lines of EPG ids without a channel are left out; each programme knows its
                // channel, which its playability and recording depend on.
                val lines = LinkedHashMap<Channel, List<Epg>>()
                // LinkedHashMap keeps the repository's order, which becomes the grid's line order;
                // openPendingDetail pairs keys and values by that index.
                epgs.forEach { (epgId, list) ->
                    val channel = channelRepository.getFirstChannelWithEpgIdSynchronized(epgId)
                        ?: return@forEach
                    // The programmes are changed in place, so every holder of these Epg objects
                    // sees the channel.
                    list.forEach { it.channel = channel }
                    lines[channel] = list
                }
                lines
            }
            .doOnSubscribe { viewModel.setLoading() }
            .subscribeSafe({
                // On failure the grid keeps the lines it had and only the loading state turns to
                // failed.
                it.printStackTrace()
                viewModel.setLoadingFailed()
            }) { lines ->
                viewModel.adapter.data = lines
                viewModel.adapter.date = Calendar.getInstance().apply { timeInMillis = day }
                viewModel.setLoaded()

                withView {
                    updateViewPosition()
                    scrollCalendarTo(selectedIndex)
                }
                // Runs after the new lines are set, so the line index it looks up belongs to the
                // new day.
                openPendingDetail()
            }
    }

    private fun openPendingDetail() {
        val (channelId, last) = pendingDetail ?: return
        // Cleared before use, so a pending detail is tried once, even when its channel or
        // programmes are missing.
        pendingDetail = null

        // -1 when the channel has no line that day; getOrNull then gives null and nothing opens.
        val line = data.keys.indexOfFirst { it.id == channelId }
        val epgs = data.values.toList().getOrNull(line)
        if (epgs.isNullOrEmpty()) return
        // last picks the final programme: with 12 programmes, index 11.
        val item = if (last) epgs.size - 1 else 0

        // The detail of the previous day is still closing; it opens again once that has ended.
        withView {
            binding.epgView.postDelayed({
                // The view may be gone by the time the delay ends.
                if (isBindingInitialized()) binding.openDetail(line, item)
            }, DETAIL_REOPEN_DELAY)
        }
    }

    fun loadPrevDayDetail(channelId: Long) {
        loadDayDetail(-1, channelId)
    }

    fun loadNextDayDetail(channelId: Long) {
        loadDayDetail(1, channelId)
    }

    private fun loadDayDetail(step: Int, channelId: Long) {
        // No day beyond either end of the calendar: nothing loads and no detail is left pending.
        val date = dates.getOrNull(selectedIndex + step) ?: return
        // Set before selectedDay, whose setter starts the load that reads it; if that day is
        // already selected, nothing loads and it waits for the next load.
        pendingDetail = channelId to (step < 0)
        overscrollDirection = if (step < 0) OverscrollDirection.LEFT else OverscrollDirection.RIGHT
        selectedDay = date.item.time
    }

    fun onPause() {
        // The fragment closes the detail when paused, so a detail waiting for its day is dropped.
        pendingDetail = null
    }

    /**
     * The channels' order was changed, so the selected day is built again.
     */
    fun resetChannels() {
        // -1 means no day was ever selected, so there is nothing to rebuild.
        if (selectedDay != -1L) {
            loadDay(selectedDay)
        }
    }

    fun onDateSelected(date: DateEPG?) {
        val time = date?.time ?: return
        overscrollDirection = OverscrollDirection.UNDEFINED
        selectedDay = time
    }

    fun onEpgItemClicked(epg: Epg?, line: Int?, index: Int?) {
        if (epg == null || line == null || index == null) return
        withView {
            unlock(epg.isLocked) {
                binding.openDetail(line, index)
            }
        }
    }

    /**
     * A page of the detail pager opens the programme's detail; the placeholders at both ends have
     * no programme.
     */
    fun onEpgDetailClicked(epg: Epg?) {
        if (epg == null || epg.id < 0) return
        parent?.navigateToDetail(epg, true)
    }

    private fun onPlayClicked(position: Int) {
        val epg = viewModel.items.getOrNull(position)?.item ?: return
        // A programme neither on air nor playable from the archive has nothing to play.
        if (!epg.isBackwardsPlayable && !epg.isNow) return

        withView {
            unlock(epg.isLocked) {
                parent?.openPlayer(
                    epg,
                    if (epg.isNow) EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_LIVE
                    else EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_ARCHIVE
                )
            }
        }
    }

    private fun onRecordClicked(position: Int) {
        val epg = viewModel.items.getOrNull(position)?.item ?: return
        // The position is the pager's current page; programmes that cannot be recorded are
        // ignored.
        if (!epg.canRecord) return

        recordManager.saveOrDeleteWithoutChannelByRecorded(epg.asRecorded(epg.channel)) { success ->
            if (success) {
                // The flag flips only after the call succeeded, then the page is shown again with
                // the new state.
                epg.isRecorded = !epg.isRecorded
                withView { onPageSelected(epg.channel, epg) }
            }
        }
    }

    /**
     * Left padding that keeps a programme's text in sight while the grid is scrolled past the
     * programme's start.
     */
    fun calcOffset(left: Int, offset: Int): Int = max(0, offset - left)

    override fun onDestroy() {
        super.onDestroy()
        // A day load still running ends with the presenter.
        disposableDay?.dispose()
    }

    inner class ViewModel : LoadingViewModel() {
        val adapter: EpgMultiAdapter = EpgAdapter(this@ObsoleteEpgPresenter)

        /**
         * -1 until a day is chosen; the selectedDay setter compares against it.
         */
        val selectedDay = ObservableLong(-1)
        val offset = ObservableInt(0)

        val calendarItems = ObservableArrayList<BaseCalendarRVItem>()
        val calendarItemBinding = OnItemBind<BaseCalendarRVItem> { itemBinding, _, item ->
            item.bindWithPresenter(itemBinding, this@ObsoleteEpgPresenter)
        }

        // detail pager
        val currentItem = ObservableInt(0)
        val selectedChannel = ObservableField<Channel>()
        val isDetailVisible = ObservableBoolean(false)
        val items = DiffObservableList(EpgDetailRVItem.callback)
        val itemBinding = OnItemBind<EpgDetailRVItem> { itemBinding, _, item ->
            item.bindWithPresenter(itemBinding, this@ObsoleteEpgPresenter)
        }
    }

    companion object {
        /**
         * Milliseconds given to postDelayed before the next day's detail opens.
         */
        private const val DETAIL_REOPEN_DELAY = 250L
    }
}
