package tv.melnolia.android.util

import android.content.res.Resources
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.Disposable
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BaseViewType
import tv.melnolia.android.ui.detail.DetailStateViewModelInterface
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.model.rxbus.PeriodicRecordsUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.subscribeSafe

/**
 * Periodic recording of the show in the detail: the show is recorded on one channel, or, when it
 * runs on more channels, on those the user picks in the channel dialog. The detail state follows
 * the repository's update events.
 */
class PeriodicRecordManager(
    private val periodicRecordRepository: PeriodicRecordRepository,
    private val viewModel: DetailStateViewModelInterface,
    private val rxBus: RxBus,
    private val res: Resources,
    private val viewCallback: (callback: (BaseViewType<*>) -> Unit) -> Unit
) {
    /**
     * Updates the shown state (and an open channel dialog) after each add or removal of a periodic
     * recording of the shown show; a failure is shown to the user. Once disposed (the presenters
     * dispose it with the rest of a detail when the next one is opened) a read subscribes anew.
     */
    val disposableForRxBusPeriodicRecord: Disposable
        get() = subscription.takeUnless { it.isDisposed } ?: subscribe().also { subscription = it }

    /**
     * Subscribed at construction, so updates are followed before the getter is first read; the
     * getter only replaces it once it is disposed.
     */
    private var subscription = subscribe()

    private fun subscribe(): Disposable = rxBus.register(PeriodicRecordsUpdateEvent::class)
        .subscribeSafe { event ->
            val state = viewModel.detailState.get() ?: return@subscribeSafe
            // Events for any other show leave the state and the dialog alone.
            if (event.showId != state.epg?.id_show) return@subscribeSafe

            if (event.wasError) {
                // The event's own message is preferred; the generic server message is used only
                // when it carries none.
                val message = event.errorMessage ?: res.getString(R.string.dialog_server_unreachable_message)
                withView { it.snackbar(message, Snackbar.LENGTH_LONG) }
                return@subscribeSafe
            }
            // An event without a record changes nothing.
            val record = event.periodicRecord ?: return@subscribeSafe
            // The record is first dropped by id, then appended on an add, so a repeated add never
            // lists it twice and a removal drops every copy.
            val records = state.periodicRecords.filterNot { it.id == record.id } +
                    if (event.wasAdd) listOf(record) else emptyList()
            // A copy is set, not a mutation, so observers of detailState are notified.
            viewModel.detailState.set(state.copy(periodicRecords = records))
            // Also updates an open channel dialog, so its ticks follow the same list.
            withView { it.updateSelectChannelDialogPeriodicRecords(records) }
        }

    /**
     * A show on one channel is recorded or stops being recorded there; a show on more channels
     * opens the channel dialog, where each tap records or stops recording on that channel.
     */
    fun onPeriodicRecordClick() {
        val state = viewModel.detailState.get() ?: return
        val epg = state.epg ?: return
        val showId = epg.id_show ?: return
        val name = epg.title

        if (state.hasEpisodesOnMoreChannels) {
            withView { view ->
                view.showSelectChannelDialog(state.allChannelsInEpisodes, state.periodicRecords) { channelId, record ->
                    setPeriodicRecord(showId, channelId, name, record)
                }
            }
        } else {
            // With one channel, any periodic record on the show's channel counts as recorded, and
            // the click flips that.
            val isRecorded = state.periodicRecords.any { it.channelId == state.channelId }
            setPeriodicRecord(showId, state.channelId, name, !isRecorded)
        }
    }

    private fun setPeriodicRecord(showId: Long, channelId: Long, name: String, record: Boolean) {
        if (record) {
            periodicRecordRepository.addPeriodicRecord(showId, channelId, name)
        } else {
            periodicRecordRepository.removePeriodicRecord(showId, channelId)
        }
    }

    private fun withView(callback: (view: BaseViewType<*>) -> Unit) {
        viewCallback.invoke(callback)
    }
}
