/*
 * Renders the cells of an EPG grid for EpgMultiAdapter. createView inflates a data-binding layout
 * for each GridItem kind, and fillView looks that binding up again on the view and fills it from
 * the adapter's data and the presenter. The line index picks a channel and the item index picks a
 * programme within that channel's list.
 */
package tv.melnolia.android.ui.epg.adapters

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ItemObsoleteEpgBinding
import tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding
import tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.bind
import tv.melnolia.common.view.epg.EpgMultiAdapter
import tv.melnolia.common.view.epg.GridItem

class EpgAdapter(private val presenter: ObsoleteEpgPresenter) : EpgMultiAdapter() {
    /**
     * Follows the device's 12- or 24-hour setting and is read once, from the presenter's context,
     * when the adapter is built.
     */
    private var timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(presenter.config.context)

    override fun createView(viewType: GridItem, parent: ViewGroup): View {
        val binding: ViewDataBinding = when (viewType) {
            is GridItem.Timeline -> parent.context.bind(R.layout.item_obsolete_epg_timeline, parent)
            is GridItem.Epg -> parent.context.bind(R.layout.item_obsolete_epg, parent)
            is GridItem.Channel -> parent.context.bind(R.layout.item_obsolete_epg_channel, parent)
            is GridItem.Detail -> throw NotImplementedError()
        }
        return binding.root
    }

    override fun fillView(lineIndex: Int, itemIndex: Int, viewType: GridItem, view: View) {
        if (viewType is GridItem.Timeline) {
            DataBindingUtil.findBinding<ItemObsoleteEpgTimelineBinding>(view)?.apply {
                val time = viewType.time
                // The timeline time is in seconds, so it is scaled to milliseconds for Date.
                item = timeFormat.format(Date(viewType.time * 1000))
                // True only at half past the hour: 1800 s gives 1,800,000 % 3,600,000 = 1,800,000,
                // which equals 30 minutes, while 3600 s gives 0.
                isHalfHour = time * 1000 % TimeUnit.HOURS.toMillis(1) == TimeUnit.MINUTES.toMillis(30)
            }
        } else if (viewType is GridItem.Epg) {
            DataBindingUtil.findBinding<ItemObsoleteEpgBinding>(view)?.apply {
                // Each value in data is one line's list of programmes. A missing line or item
                // gives null, which is logged and replaced with Epg.empty().
                var selectedEpg = data.values.toList().getOrNull(lineIndex)?.getOrNull(itemIndex)
                if(selectedEpg == null) {
                    Timber.e("Channels are corrupted or non-existent\n$data")
                    selectedEpg = Epg.empty()
                }
                item = selectedEpg
                iitem = viewType
                line = lineIndex
                index = itemIndex
                presenter = this@EpgAdapter.presenter
            }
        } else if (viewType is GridItem.Channel) {
            DataBindingUtil.findBinding<ItemObsoleteEpgChannelBinding>(view)?.apply {
                // The channel is the key at the same position as the line's programme list.
                item = data.keys.toList()[lineIndex] as Channel
            }
        } else if (viewType is GridItem.Detail) {

        }
    }

    override fun updateScroll(left: Int) {
    }
}
