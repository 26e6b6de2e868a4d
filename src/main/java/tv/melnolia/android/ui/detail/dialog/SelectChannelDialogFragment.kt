/*
 * Dialog that lists channels and lets the user pick one for a periodic recording. It holds no list
 * state itself: update, updatePeriodicRecords and setOnChannelClickMethod forward to
 * SelectChannelDialogPresenter, which builds the rows and routes clicks to the stored callback.
 * Once its activity is created, the dialog window is resized to 85% of the screen width.
 */
package tv.melnolia.android.ui.detail.dialog

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentSelectChannelDialogBinding
import tv.melnolia.android.ui.base.BaseDialogFragment
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.PeriodicRecord

@RequiresPresenter(SelectChannelDialogPresenter::class)
class SelectChannelDialogFragment : BaseDialogFragment<SelectChannelDialogPresenter, FragmentSelectChannelDialogBinding>() {
    override fun onCreateLayout(): Int = R.layout.fragment_select_channel_dialog

    override fun FragmentSelectChannelDialogBinding.initialize() {
        executePendingBindings()
        // With no item animator, rows whose recorded flag changes are redrawn in place without
        // change animations.
        binding.rvDialogSelectChannel.itemAnimator = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setWidthPercent(85)
    }

    fun DialogFragment.setWidthPercent(percentage: Int) {
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        // Width comes from the system display metrics; for example, a screen 1080 px wide at 85
        // gives 1080 * 0.85 = 918 px, and the height wraps its content.
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun update(channels: List<Channel>, title: String, periodicRecords: List<PeriodicRecord>) {
        presenter.update(
            channels = channels,
            title = title,
            periodicRecords = periodicRecords
        )
    }

    fun updatePeriodicRecords(periodicRecords: List<PeriodicRecord>) {
        presenter.updatePeriodicRecords(periodicRecords)
    }

    fun setOnChannelClickMethod(onChannelClick: (idChannel: Long, shouldBeRecorded: Boolean) -> Unit) {
        presenter.setOnChannelClickMethod(onChannelClick)
    }
}
