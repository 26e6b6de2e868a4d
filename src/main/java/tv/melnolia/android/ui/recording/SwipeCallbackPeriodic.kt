package tv.melnolia.android.ui.recording

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import tv.melnolia.android.ui.base.SwipeHelper

/**
 * Swipe on the list of series recordings: a series recording swiped away is to be removed.
 */
class SwipeCallbackPeriodic(
    private val presenter: RecordingPresenter,
    context: Context,
) : SwipeHelper(presenter, context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // bindingAdapterPosition can be NO_POSITION (-1) or past the end after an update, and
        // getOrNull then ignores the swipe.
        val item = presenter.viewModel.periodicItems.getOrNull(viewHolder.bindingAdapterPosition) ?: return
        presenter.onRemovePeriodicSwiped(item.item)
    }
}
