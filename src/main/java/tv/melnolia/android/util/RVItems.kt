package tv.melnolia.android.util

import android.text.format.DateUtils
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import me.tatarka.bindingcollectionadapter2.ItemBinding
import tv.melnolia.android.BR
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridPresenterInterface
import tv.melnolia.android.ui.detail.dialog.PeriodicRecordSelectChannelDialogItem
import tv.melnolia.android.ui.detail.dialog.SelectChannelDialogItemPresenterInterface
import tv.melnolia.android.util.ipresenter.ISearchSimilar
import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DateEPG
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.GroupCh
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded

/**
 * A row of a data-bound list: its layout gets the row as item, the shown object as inner and the
 * list's presenter as presenter.
 */
abstract class RVItem<T : Any>(val item: T, @LayoutRes val layout: Int) {

    /**
     * The layout must declare the variables item, inner and presenter; an undeclared extra fails
     * at binding.
     */
    protected fun bind(itemBinding: ItemBinding<*>, presenter: Any?) {
        itemBinding.set(BR.item, layout)
            .bindExtra(BR.inner, item)
            .bindExtra(BR.presenter, presenter)
    }
}

/** Rows are the same when their objects are, and unchanged when the objects' content is. */
private fun <R : RVItem<T>, T : ComparableModel<T>> comparableCallback() =
    object : DiffUtil.ItemCallback<R>() {
        // sameAs decides which rows DiffUtil keeps or moves; contentSameAs decides whether a kept
        // row is bound again.
        override fun areItemsTheSame(oldItem: R, newItem: R) = oldItem.item.sameAs(newItem.item)
        override fun areContentsTheSame(oldItem: R, newItem: R) = oldItem.item.contentSameAs(newItem.item)
    }

class GridRVItem(item: GridItemChannel) : RVItem<GridItemChannel>(item, R.layout.item_grid_deprecated) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: GridPresenterInterface) = bind(itemBinding, presenter)

    companion object {
        // One shared callback per row type, so every adapter of these rows diffs them alike.
        val callback = comparableCallback<GridRVItem, GridItemChannel>()
    }
}

class SearchRVItem(item: Epg) : RVItem<Epg>(item, R.layout.item_search) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: ISearchSimilar) = bind(itemBinding, presenter)

    companion object {
        val callback = comparableCallback<SearchRVItem, Epg>()
    }
}

class SelectChannelRVItem(item: PeriodicRecordSelectChannelDialogItem) :
    RVItem<PeriodicRecordSelectChannelDialogItem>(item, R.layout.item_select_dialog_channel) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: SelectChannelDialogItemPresenterInterface) =
        bind(itemBinding, presenter)

    companion object {
        val callback = comparableCallback<SelectChannelRVItem, PeriodicRecordSelectChannelDialogItem>()
    }
}

/**
 * A recording row; the presenter is the RecordingPresenter.
 */
class RecordingRVItem(item: Recorded) : RVItem<Recorded>(item, R.layout.item_recording) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: Any) = bind(itemBinding, presenter)

    companion object {
        val callback = object : DiffUtil.ItemCallback<RecordingRVItem>() {
            // A recording is the same row only when both id and id_broadcast match; one id on two
            // broadcasts makes two rows.
            override fun areItemsTheSame(oldItem: RecordingRVItem, newItem: RecordingRVItem) =
                oldItem.item.id == newItem.item.id && oldItem.item.id_broadcast == newItem.item.id_broadcast
            // Content uses the equality of Recorded, so any changed field binds the row again.
            override fun areContentsTheSame(oldItem: RecordingRVItem, newItem: RecordingRVItem) =
                oldItem.item == newItem.item
        }
    }
}

/**
 * A periodic recording row; the presenter is the RecordingPresenter.
 */
class PeriodicRecordingRVItem(item: PeriodicRecord) : RVItem<PeriodicRecord>(item, R.layout.item_periodic_record) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: Any) = bind(itemBinding, presenter)

    companion object {
        val callback = comparableCallback<PeriodicRecordingRVItem, PeriodicRecord>()
    }
}

/**
 * A page of the EPG detail pager; the presenter is the ObsoleteEpgPresenter.
 */
class EpgDetailRVItem(item: Epg) : RVItem<Epg>(item, R.layout.fragment_epg_detail) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: Any) = bind(itemBinding, presenter)

    companion object {
        val callback = comparableCallback<EpgDetailRVItem, Epg>()
    }
}

/**
 * A day of the EPG calendar; today has its own layout. The presenter is the ObsoleteEpgPresenter.
 */
class BaseCalendarRVItem private constructor(item: DateEPG, layout: Int) : RVItem<DateEPG>(item, layout) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: Any) = bind(itemBinding, presenter)

    companion object {
        // Today is decided once, when the row is made; a list kept past midnight keeps its old
        // layouts until rebuilt.
        fun create(date: DateEPG) = BaseCalendarRVItem(
            date,
            if (DateUtils.isToday(date.time)) R.layout.item_obsolete_epg_calendar_today
            else R.layout.item_obsolete_epg_calendar
        )

        val callback = object : DiffUtil.ItemCallback<BaseCalendarRVItem>() {
            // A day is identified by its time alone.
            override fun areItemsTheSame(oldItem: BaseCalendarRVItem, newItem: BaseCalendarRVItem) =
                oldItem.item.time == newItem.item.time
            // The layout is compared too, so a day that becomes or stops being today counts as
            // changed.
            override fun areContentsTheSame(oldItem: BaseCalendarRVItem, newItem: BaseCalendarRVItem) =
                oldItem.item == newItem.item && oldItem.layout == newItem.layout
        }
    }
}

/**
 * A channel group of the home screen's group menu; the presenter is the HomePresenter.
 */
class GroupRVItem(item: GroupCh) : RVItem<GroupCh>(item, R.layout.item_group) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: Any) = bind(itemBinding, presenter)

    companion object {
        val callback = comparableCallback<GroupRVItem, GroupCh>()
    }
}

/**
 * A channel row of the live list (item_channel has no inner variable; it reads item.item). The
 * presenter is the LivePresenter.
 */
class ChannelRVItem(item: Channel) : RVItem<Channel>(item, R.layout.item_channel) {
    fun bindWithPresenter(itemBinding: ItemBinding<*>, presenter: Any) {
        // No inner extra here, because item_channel declares no such variable.
        itemBinding.set(BR.item, layout).bindExtra(BR.presenter, presenter)
    }

    companion object {
        val callback = comparableCallback<ChannelRVItem, Channel>()
    }
}
