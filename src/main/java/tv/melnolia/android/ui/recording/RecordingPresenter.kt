/*
 * Presenter for the recordings screen that loads recordings and periodic records from
 * repositories, keeps full copies in allRecords and allPeriodicRecords, and shows the copies
 * filtered by the search query. Each list is refiltered whenever the query changes or a reload
 * finishes, and the result is wrapped as row items in the view model's diff lists. Tablets get
 * grid items, other devices get list rows and periodic rows. rxBus events start reloads or set the
 * opened record. The view model also derives storage usage from a millisecond sum that
 * loadRecordedSum recomputes and announces by hand.
 */
package tv.melnolia.android.ui.recording

import android.os.Bundle

import androidx.databinding.Bindable
import androidx.databinding.ObservableField

import io.reactivex.Observable

import java.text.Normalizer
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToLong

import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

import tv.melnolia.android.BR
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridPresenterInterface
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.base.SwipeHelper
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.GridRVItem
import tv.melnolia.android.util.MutableDiffObservableList
import tv.melnolia.android.util.PeriodicRecordingRVItem
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.util.RecordingRVItem
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.view.base.search.SearchViewPresenterInterface
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.PeriodicRecordsUpdateEvent
import tv.melnolia.common.model.rxbus.RecordedSelectedRecordedEvent
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

/**
 * Handles the business logic of the Recording Logic
 */
class RecordingPresenter : BasePresenter<RecordingFragment, Coordinator, RecordingPresenter.ViewModel>(),
    SwipeHelper.SwipeHelperListener,
    GridPresenterInterface,
    SearchViewPresenterInterface
{
    // Supplies the tablet and landscape flags, the PVR capacity in minutes and the saved scroll
    // position.
    @Inject
    override lateinit var config: Config
    @Inject
    lateinit var channelRepo: ChannelRepository
    @Inject
    lateinit var periodicRecordRepo: PeriodicRecordRepository
    @Inject
    lateinit var recordRepo: RecordedRepository

    // Starts empty, and every change filters both lists. A null value is skipped, not treated as
    // empty.
    override val query = ObservableField("")

    // Matches any single non-ASCII character. After NFD decomposition an accented letter such as é
    // splits into e plus a combining mark, and this pattern removes the mark.
    val regex = "[^\\p{ASCII}]".toRegex()
    // Holds the last full result of updateRecords. It is null until the first load completes, and
    // while it is null filterRecords shows nothing.
    private var allRecords: List<Recorded>? = null
    private var allPeriodicRecords: List<PeriodicRecord>? = null

    val callbackRecording: SwipeHelper by lazy {
        SwipeCallbackRecording(this, context)
    }

    val callbackPeriodic: SwipeHelper by lazy {
        SwipeCallbackPeriodic(this, context)
    }

    // Built on first access, with a remove callback and an update callback that both point back to
    // this presenter.
    val manager: RecordManager by lazy {
        RecordManager(recordedRepository, model, rxBus, context.resources, RecordManagerRemoveCallback(this))
            .updateCallback(RecordManagerUpdateCallback(this))
    }

    override fun onCreateViewModel(): ViewModel {
        return ViewModel()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // A recording update reloads both lists, not only the recordings.
        attach(rxBus.register(RecordedUpdateEvent::class).subscribeSafe { update() })
        // Compares the channel's current EPG id with id_broadcast of each phone-list row. Because
        // forEach keeps going after a match, the last matching row wins. No match, or no current
        // EPG, clears openedRecord.
        attach(rxBus.register(ChannelChangedEvent::class).subscribeSafe {
            if (it.channel?.currentEpg != null) {
                var selected = false
                viewModel.items.forEach { item ->
                    if (item.item.id_broadcast == it.channel.currentEpg?.id) {
                        selected = true
                        viewModel.openedRecord.set(item.item)
                    }
                }
                if (!selected)
                    viewModel.openedRecord.set(null)
            } else {
                viewModel.openedRecord.set(null)
            }
        })

        // Only a successful sync reloads anything, and it reloads only the lists the result marks
        // as changed. Other result types leave the cached lists as they are.
        attach(rxBus.register(SyncFinishedEvent::class).subscribeSafe { result ->
            if (result.type == Synchronization.RET_SYNC_SUCCESS) {
                // Each list that changed is reloaded.
                if (result.hasRecordedChanged) {
                    updateRecords()
                }
                if (result.hasPeriodicRecordingsChanged) {
                    updatePeriodicRecords()
                }
            }
        })

        attach(rxBus.register(PeriodicRecordsUpdateEvent::class).subscribeSafe { updatePeriodicRecords() })

        // Loads both lists once at creation. The first display comes from the filter calls inside
        // updateRecords and updatePeriodicRecords, which use the current query.
        update()

        query.addOnPropertyChangedCallback { v ->
            v.get()?.let { string ->
                filterRecords(string)
                filterPeriodicRecords(string)
            }
        }

        // Every change of the selected tab is broadcast, with null sent as true. The post below
        // announces the starting value without waiting for a change.
        viewModel.recordedSelected.addOnPropertyChangedCallback { v ->
            rxBus.post(RecordedSelectedRecordedEvent(v.get() ?: true))
        }
        rxBus.post(RecordedSelectedRecordedEvent(viewModel.recordedSelected.get() ?: true))
    }

    override fun loadTitle() {
        rxBus.post( ToolbarTitle( context.getString(R.string.recordings_title)))
    }

    override fun onItemClicked(item: GridItemChannel) {
        // Does nothing unless the channel's current EPG carries a record.
        item.channel.currentEpg?.record?.let { onRecordClicked(it) }
    }


    override fun onLongItemClick(item: GridItemChannel): Boolean {
        item.channel.currentEpg?.record?.let { withView(LongItemClickAction(it, this)) }
        // Returns true even when no record exists, so the long click counts as handled either way.
        return true
    }

    fun onRecordClicked(recorded: Recorded) {
        // A click on the record already open (same id) is ignored, and so is a record whose
        // isRecorded() is false.
        if (viewModel.openedRecord.get()?.id != recorded.id &&
            recorded.isRecorded()) {
            withView(RecordClickAction(recorded, this))
        }
    }

    // These three overrides answer true for every position, whatever it is.
    override fun isRecorded(pos: Int): Boolean {
        return true
    }

    override fun canBeSwiped(pos: Int): Boolean {
        return true
    }

    override fun canBeRecorded(pos: Int): Boolean {
        return true
    }

    fun onDetailClicked(recorded: Recorded) {
        withView(DetailClickAction(recorded, this))
    }

    fun onRemoveSwiped(recorded: Recorded) {
        withView(RemoveSwipedAction(recorded, this))
    }

    fun onRemovePeriodicSwiped(recorded: PeriodicRecord) {
        withView(RemovePeriodicSwipedAction(recorded, this))
    }

    fun onPeriodicItemClicked(record: PeriodicRecord) {
        withView(PeriodicItemClickAction(record, this))
    }

    private fun remove(index: Int) {
        // Affects only the phone list; the tablet grid and the cached allRecords keep the item.
        viewModel.items.removeAt(index)
    }

    fun fetchBack(position: Int) {
        withView(FetchBackAction(position))
    }

    /**
     * Reloads both the recorded and the periodic records
     */
    fun update() {
        updateRecords()
        updatePeriodicRecords()
    }

    private fun updatePeriodicRecords() {
        // The repository list is flattened and collected back into a list. That list replaces the
        // cache and is filtered with the current query.
        periodicRecordRepo
            .getAllPeriodicRecordShows()
            .flattenAsFlowable { it }
            .toList()
            .subscribeSafe {
                allPeriodicRecords = it
                query.get()?.let { string -> filterPeriodicRecords(string) }
            }
    }

    private fun updateRecords() {
        // Each loaded record is flagged toDelete = true before it is cached.
        recordRepo
            .getAllRecords()
            .flattenAsFlowable { it }
            .map {
                it.toDelete = true
                it
            }
            .toList()
            .subscribeSafe {
                // The usage sum is requested from recordedRepository on its own, apart from this
                // recordRepo result.
                loadRecordedSum()
                allRecords = it
                query.get()?.let { string -> filterRecords(string) }
            }
    }

    /**
     * Updates the Adapter accordingly
     */
    private fun showItems(items: List<Recorded>) {
        // On tablets each record becomes an EPG paired with its channel. If channelRepo has no
        // channel for the id, a bare Channel built from that id is used, so every record still
        // yields a grid item.
        if (config.isTablet) {
            Observable.fromIterable(items)
                .map { record ->
                    val epg = record.toEpg()
                    val channel =
                        channelRepo.getChannelById(record.id_channel) ?: Channel(record.id_channel)
                    epg.pairWithChannel(channel)
                    channel
                }
                .map{ GridItemChannel(it, GridItemChannel.GridItemChannelType.RECORDED, context) }
                .map { GridRVItem(it) }
                .toList()
                .applyViewModel(viewModel)
                .subscribeSafe { viewModel.itemsTablet.update(it) }
        } else {
            Observable.fromIterable(items)
                .map { RecordingRVItem(it) }
                .toList()
                .applyViewModel(viewModel)
                .subscribeSafe { viewModel.items.update(it) }
        }
    }

    /**
     * Updates the Adapter accordingly
     */
    private fun showPeriodicItems(items: List<PeriodicRecord>) {
        // Periodic rows are built only on non-tablets. On a tablet this does nothing, so
        // periodicItems keeps whatever it already held.
        if (!config.isTablet) {
            Observable.fromIterable(items)
                .map { PeriodicRecordingRVItem(it) }
                .toList()
                .applyViewModel(viewModel)
                .subscribeSafe { viewModel.periodicItems.update(it) }
        }
    }

    override fun onClearClick() {
        // Setting the empty query triggers the callback, which shows both full lists.
        query.set("")
    }

    // The parameter hides the query field. An empty normalized filter shows the whole cache, and
    // so does a query of only spaces. Otherwise a record is kept when its normalized name contains
    // the filter, ignoring case; a null name counts as "". Example: " Café Noir " normalizes to
    // "CafeNoir", which matches the name "le cafe noir" (normalized "lecafenoir").
    private fun filterRecords(query: String) {
        allRecords?.let {
            val filter = normalize(query)
            if (filter.isEmpty()) {
                showItems(it)
            } else {
                Observable.fromIterable(it)
                    .filter { normalize(it.name ?: "").contains(filter, true) }
                    .toList()
                    .subscribeSafe { list -> showItems(list) }
            }
        }
    }

    // Works like filterRecords, but on the periodic cache and the periodic rows.
    private fun filterPeriodicRecords(query: String) {
        allPeriodicRecords?.let {
            val filter = normalize(query)
            if (filter.isEmpty()) {
                showPeriodicItems(it)
            } else {
                Observable.fromIterable(it)
                    .filter { normalize(it.name ?: "").contains(filter, true) }
                    .toList()
                    .subscribeSafe { list -> showPeriodicItems(list) }
            }
        }
    }

    // Trims, decomposes, drops non-ASCII characters, then drops plain spaces; tabs and other
    // whitespace remain. Letters with no ASCII base, such as Cyrillic, vanish completely, so a
    // query made only of them becomes empty and shows every item.
    private fun normalize(string: String): String {
        return Normalizer.normalize(string.trim(), Normalizer.Form.NFD)
            .replace(regex, "")
            .replace(" ", "")
    }

    // An inner class, so its getters and item bindings can reach the presenter and its config.
    inner class ViewModel: LoadingViewModel() {
        // Sum of the lengths of the recorded items in milliseconds
        var sumMillis = 0L

        // list of RecordedEpgs to be displayed
        val items = MutableDiffObservableList(RecordingRVItem.callback)
        val itemBinding = OnItemBind<RecordingRVItem> { itemBinding, _, item -> item.bindWithPresenter(itemBinding, this@RecordingPresenter) }
        val itemsTablet = DiffObservableList<GridRVItem>(GridRVItem.callback)
        val itemTabletBinding = OnItemBind<GridRVItem> { itemBinding, _, item -> item.bindWithPresenter(itemBinding, this@RecordingPresenter) }
        val periodicItems = MutableDiffObservableList(PeriodicRecordingRVItem.callback)
        val periodicItemBinding = OnItemBind<PeriodicRecordingRVItem> { itemBinding, _, item -> item.bindWithPresenter(itemBinding, this@RecordingPresenter) }

        // Currently opened record
        val openedRecord = ObservableField<Recorded>()
        /**
         * true means the recordings tab and false means the periodic tab, as set by
         * recordedClicked and periodicClicked.
         */
        val recordedSelected = ObservableField(true)

        // Is the View Landscape
        val isLandscape: Boolean
        @Bindable get() = this@RecordingPresenter.config.isLandscape

        // Is the device considered a Tablet
        val isTablet: Boolean
        @Bindable get() = config.isTablet

        /**
         * The division truncates: 90 minutes gives 1 hour.
         */
        val availableHours: Long
            get() = TimeUnit.MINUTES.toHours(config.pvrTotalMinutes.toLong())

        val availableMinutes: Long
            get() = config.pvrTotalMinutes.toLong()

        val usedMinutesSum: Long
        /**
         * All three usage values truncate. For 5,430,000 ms, usedMinutesSum is 90, usedHours is 1,
         * and usedMinutes is 30, the remainder after 3,600,000 ms.
         */
        @Bindable get() = TimeUnit.MILLISECONDS.toMinutes(sumMillis)

        val usedHours: Long
        @Bindable get() = TimeUnit.MILLISECONDS.toHours(sumMillis)

        val usedMinutes: Long
        @Bindable get() = TimeUnit.MILLISECONDS.toMinutes(sumMillis.rem(3600000))

        val remainingCapacity: Long
        @Bindable get() {
            // With 600 available and 90 used, this is 510. It goes negative once usage exceeds
            // capacity, and it is 0 when no capacity is configured.
            return if (availableMinutes > 0) {
                availableMinutes - usedMinutesSum

            } else {
                0
            }
        }

        val remainingCapacityPerc: Long
        @Bindable get() {
            // Gives the percentage used, rounded: 510 of 600 remaining gives (1 - 0.85) * 100 =
            // 15. With 0 available, 0f/0 is NaN, the comparison is false, and the result is 0. A
            // remaining value of -60 out of 600 gives 110.
            return if (0 < (1 - (remainingCapacity*1f)/availableMinutes) * 100) {
                ((1 - (remainingCapacity*1f)/availableMinutes) * 100).roundToLong()
            } else {
                0L
            }
        }
    }

    fun recordedClicked() {
        // Both tab setters go through recordedSelected, whose callback broadcasts the choice.
        viewModel.recordedSelected.set(true)
    }

    fun periodicClicked() {
        viewModel.recordedSelected.set(false)
    }

    private fun loadRecordedSum() {
        // Sums lengthMillis over all records as a Long, then sets sumMillis.
        recordedRepository
            .getAllRecords()
            .flattenAsFlowable { it }
            .toList()
            .map {
                // The sum is kept in a Long, like each length.
                var sumMil = 0L
                it.forEach {
                    sumMil += it.lengthMillis
                }
                sumMil
            }
            .subscribeSafe {
                viewModel.sumMillis = it
                // sumMillis is a plain field, so every bindable derived from it must be notified
                // by hand here.
                viewModel.notifyPropertyChanged(BR.usedMinutesSum)
                viewModel.notifyPropertyChanged(BR.usedHours)
                viewModel.notifyPropertyChanged(BR.usedMinutes)
                viewModel.notifyPropertyChanged(BR.remainingCapacity)
                viewModel.notifyPropertyChanged(BR.remainingCapacityPerc)
            }
    }

    fun saveLastRecordingVisiblePosition(position: Int) {
        // Stored in config so getLastRecordingVisiblePosition can read it back.
        config.lastRecordingVisiblePosition = position
    }

    fun getLastRecordingVisiblePosition() : Int {
        return config.lastRecordingVisiblePosition
    }

    fun onConfigurationChanged() {
        // The landscape and tablet getters read config on every call, so after a rotation these
        // notifications are enough to rebind them. Data Binding names the isLandscape and isTablet
        // getters landscape and tablet in BR.
        viewModel.notifyPropertyChanged(BR.landscape)
        viewModel.notifyPropertyChanged(BR.tablet)
    }
}
