/*
 * Presenter behind the channel-selection dialog. update stores the channel list and title, then
 * updatePeriodicRecords turns each channel into a row whose isRecorded flag says whether any
 * periodic record points at it. It pushes the rows into a diffing list bound to the RecyclerView.
 * Row clicks come back through onClick, which calls the callback set by setOnChannelClickMethod
 * with the channel id and the opposite of its current recorded state.
 */
package tv.melnolia.android.ui.detail.dialog

import android.os.Bundle
import androidx.databinding.ObservableField
import javax.inject.Inject
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import tv.melnolia.android.BR
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.SelectChannelRVItem
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.util.Config

class SelectChannelDialogPresenter : BasePresenter<SelectChannelDialogFragment, Coordinator, SelectChannelDialogPresenter.ViewModel>(),
    SelectChannelDialogItemPresenterInterface {

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var channelDao: ChannelDao

    /**
     * Null until update runs; while it is null, updatePeriodicRecords shows an empty list.
     */
    private var channels: List<Channel>? = null
    private var onChannelClickMethod: ((idChannel: Long, shouldBeRecorded: Boolean) -> Unit)? = null

    inner class ViewModel : LoadingViewModel() {
        val title = ObservableField<String>("")
        var itemsDialogChannel: DiffObservableList<SelectChannelRVItem> = DiffObservableList(SelectChannelRVItem.callback)
        /**
         * Each row item gets this presenter through bindWithPresenter, so its clicks return to
         * onClick here.
         */
        var itemDialogChannelBinding: OnItemBind<SelectChannelRVItem> =
            OnItemBind { itemBinding, _, item -> item.bindWithPresenter(itemBinding, this@SelectChannelDialogPresenter) }
    }

    override fun onCreateViewModel(): ViewModel = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
    }

    override fun loadTitle() {}

    private fun reset() {}

    fun setValue(mType: Int, mGenreId: Long, mDashboardCarousel: DashboardCarousel) {
        reset()
    }

    override fun onCheckedChanged(item: SelectChannelRVItem) {}

    fun onConfigurationChanged() {
        viewModel.notifyPropertyChanged(BR.tablet)
        viewModel.notifyPropertyChanged(BR.landscape)
    }

    fun update(channels: List<Channel>, title: String, periodicRecords: List<PeriodicRecord>) {
        this.channels = channels

        // Channels must be stored first, since updatePeriodicRecords maps over them.
        updatePeriodicRecords(periodicRecords)
        viewModel.title.set(title)
    }

    private fun adaptChannelAndPeriodicRecordsToSelectChannelDialogEntity(
        channel: Channel,
        periodicRecords: List<PeriodicRecord>
    ): PeriodicRecordSelectChannelDialogItem {
        var isRecorded = false
        // Any matching record sets the flag; with no records, or none for this channel, it stays
        // false.
        periodicRecords.forEach { periodicRecord ->
            if (channel.id == periodicRecord.channelId) {
                isRecorded = true
            }
        }
        return PeriodicRecordSelectChannelDialogItem(channel.id, channel.name.orEmpty(), isRecorded)
    }

    fun setOnChannelClickMethod(onChannelClick: (idChannel: Long, shouldBeRecorded: Boolean) -> Unit) {
        onChannelClickMethod = onChannelClick
    }

    override fun onClick(item: SelectChannelRVItem) {
        // Clicking a recorded channel asks to stop recording (false), and an unrecorded one asks
        // to start (true); with no callback set, the click is dropped.
        onChannelClickMethod?.invoke(item.item.idChannel, !item.item.isRecorded)
    }

    fun updatePeriodicRecords(periodicRecords: List<PeriodicRecord>) {
        // DiffObservableList.update compares the old and new rows, so only changed rows are
        // refreshed.
        viewModel.itemsDialogChannel.update(channels?.map { SelectChannelRVItem(adaptChannelAndPeriodicRecordsToSelectChannelDialogEntity(it, periodicRecords)) }.orEmpty())
    }
}
