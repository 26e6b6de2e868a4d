/*
 * Keeps the last loaded recordings and series recordings and turns them into grid items filtered
 * by the query. Loads start from onCreate, from bus events and from update, and each load caches
 * the list before refreshing the matching StateFlow. A query change only re-filters the cached
 * lists, without loading again. Each filter run cancels the one before it, so only the newest
 * result reaches the view model. Clicks resolve the record or show stored in the grid item before
 * unlocking and navigating.
 */
package tv.melnolia.android.ui.recording.tablet

import android.os.Bundle
import androidx.databinding.ObservableField
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.text.Normalizer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.view.base.search.SearchViewPresenterInterface
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.PeriodicRecordsUpdateEvent
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

/**
 * The recordings on tablets: the recorded programmes and the series recordings as grids, filtered
 * by the search query, with the used and the total recording space.
 */
class RecordingTabletPresenter : BasePresenter<RecordingTabletFragment, Coordinator, RecordingTabletPresenter.ViewModel>(),
    SearchViewPresenterInterface {

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var channelRepo: ChannelRepository

    @Inject
    lateinit var periodicRecordRepo: PeriodicRecordRepository

    /**
     * Every change of the query re-filters both lists through the callback added in onCreate;
     * clearing sets it to empty, which shows everything.
     */
    override val query = ObservableField("")

    // accents and other characters outside ASCII, dropped when comparing with the query
    private val regex = "[^\\p{ASCII}]".toRegex()

    // null until loaded; filtering does nothing before
    private var allRecords: List<Recorded>? = null
    private var allPeriodicRecords: List<PeriodicRecord>? = null

    /**
     * Kept apart from attach so that a new filter run can cancel the one still running; both are
     * disposed in onDestroy.
     */
    private var disposableRecords: Disposable? = null
    private var disposablePeriodic: Disposable? = null

    override fun onCreateViewModel() = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        attach(rxBus.register(RecordedUpdateEvent::class).subscribeSafe { updateRecords() })
        attach(rxBus.register(PeriodicRecordsUpdateEvent::class).subscribeSafe { updatePeriodicRecords() })
        // Only a successful sync reloads, and only the lists whose flags report a change.
        attach(rxBus.register(SyncFinishedEvent::class).subscribeSafe { result ->
            if (result.type == Synchronization.RET_SYNC_SUCCESS) {
                if (result.hasRecordedChanged) updateRecords()
                if (result.hasPeriodicRecordingsChanged) updatePeriodicRecords()
            }
        })

        update()

        query.addOnPropertyChangedCallback {
            showRecords()
            showPeriodicRecords()
        }
    }

    override fun loadTitle() {
        rxBus.post(ToolbarTitle(context.getString(R.string.recordings_title)))
    }

    override fun onClearClick() {
        query.set("")
    }

    /**
     * Reloads the recordings and the series recordings.
     */
    fun update() {
        updateRecords()
        updatePeriodicRecords()
    }

    private fun updateRecords() {
        attach(recordedRepository.getAllRecords()
            .applyViewModel(viewModel)
            .subscribeSafe {
                allRecords = it
                // Summed over all recordings, not just the filtered ones: lengths of 90 and 30
                // minutes give 7,200,000 ms.
                viewModel.usedMillis.value = it.sumOf { record -> record.lengthMillis }
                showRecords()
            })
    }

    private fun updatePeriodicRecords() {
        attach(periodicRecordRepo.getAllPeriodicRecordShows()
            .subscribeSafe {
                allPeriodicRecords = it
                showPeriodicRecords()
            })
    }

    private fun showRecords() {
        // Before the first load there is nothing to filter, so a query typed that early takes
        // effect when the load arrives.
        val records = allRecords ?: return
        val filter = normalize(query.get().orEmpty())
        // Cancels a slower earlier run so that an older query cannot overwrite the newest result.
        disposableRecords?.dispose()
        // The channels are read from the database, so the items are built off the main thread.
        disposableRecords = Single.fromCallable {
            records
                .filter { filter.isEmpty() || normalize(it.name.orEmpty()).contains(filter, true) }
                .map { record ->
                    // The channel is read anew for every recording, which becomes its current
                    // programme.
                    val channel = channelRepo.getChannelById(record.id_channel) ?: Channel(record.id_channel)
                    record.toEpg().pairWithChannel(channel)
                    GridItemChannel(channel, GridItemChannel.GridItemChannelType.RECORDED, resources)
                }
        }.subscribeSafe { viewModel.itemsRecorded.value = it }
    }

    private fun showPeriodicRecords() {
        val records = allPeriodicRecords ?: return
        val filter = normalize(query.get().orEmpty())
        disposablePeriodic?.dispose()
        disposablePeriodic = Single.fromCallable {
            records
                .filter { filter.isEmpty() || normalize(it.name.orEmpty()).contains(filter, true) }
                .map { record ->
                    val channel = channelRepo.getChannelById(record.channelId) ?: Channel(record.channelId)
                    // The show is passed on so that onPeriodicClicked can read its id from the
                    // item.
                    GridItemChannel(channel, GridItemChannel.GridItemChannelType.PERIODIC_RECORD_DASHBOARD, resources, record.show)
                }
        }.subscribeSafe { viewModel.itemsPeriodic.value = it }
    }

    /**
     * Trims, splits accented letters into a base letter and a combining mark, drops every
     * non-ASCII character and removes spaces; " Café Noir " becomes "CafeNoir", and the query
     * "cafe n" becomes "cafen", which matches it ignoring case. Letters with no ASCII base are
     * dropped entirely, so a query made only of them becomes empty and matches everything.
     */
    private fun normalize(string: String): String {
        return Normalizer.normalize(string.trim(), Normalizer.Form.NFD)
            .replace(regex, "")
            .replace(" ", "")
    }

    /**
     * A recording that has started plays; one still to come opens its detail.
     */
    fun onRecordedClicked(item: GridItemChannel) {
        // The record comes from the current programme that showRecords paired with the channel;
        // without one the click does nothing.
        val record = item.channel.currentEpg?.record ?: return
        withView {
            unlock(item.isLocked) {
                if (record.isRecorded()) {
                    parent?.openPlayer(record)
                } else {
                    parent?.navigateToDetail(record)
                }
            }
        }
    }

    fun onPeriodicClicked(item: GridItemChannel) {
        // An item built without a show ignores the click.
        val showId = item.show?.id ?: return
        withView {
            unlock(item.isLocked) {
                parent?.navigateToDetailByShowId(showId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposableRecords?.dispose()
        disposablePeriodic?.dispose()
    }

    inner class ViewModel : LoadingViewModel() {
        val itemsRecorded: MutableStateFlow<List<GridItemChannel>> = MutableStateFlow(emptyList())
        val itemsPeriodic: MutableStateFlow<List<GridItemChannel>> = MutableStateFlow(emptyList())

        // sum of the lengths of the recordings
        val usedMillis = MutableStateFlow(0L)

        /**
         * Read from the config each time, so a changed config shows on the next composition.
         */
        val availableMinutes: Long
            get() = config.pvrTotalMinutes.toLong()

        val isPeriodicEnabled: Boolean
            get() = config.periodicPvrEnabled

        /**
         * Whole hours and the minutes left over: 5,400,000 ms gives 1 and 30.
         */
        fun usedText(usedMillis: Long): String = resources.getString(
            R.string.recorded_used_space,
            TimeUnit.MILLISECONDS.toHours(usedMillis),
            TimeUnit.MILLISECONDS.toMinutes(usedMillis) % 60
        )

        /**
         * Whole hours only, rounded down: 150 minutes gives 2.
         */
        fun totalText(): String =
            resources.getString(R.string.recorded_max_space, TimeUnit.MINUTES.toHours(availableMinutes))

        /**
         * Share of the recording space in use, from 0 to 1; 0 without a configured space.
         */
        fun usedProgress(usedMillis: Long): Float =
            if (availableMinutes > 0) {
                (TimeUnit.MILLISECONDS.toMinutes(usedMillis).toFloat() / availableMinutes).coerceIn(0f, 1f)
            } else 0f
    }
}
