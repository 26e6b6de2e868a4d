package tv.melnolia.android.ui.recording

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import tv.melnolia.android.ui.base.SwipeHelper

/**
 * Swipe on the list of recordings: a recording swiped away is to be deleted.
 */
class SwipeCallbackRecording(
    private val presenter: RecordingPresenter,
    context: Context,
) : SwipeHelper(presenter, context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // An invalid or outdated position finds no item, and the swipe is ignored instead of
        // throwing.
        val item = presenter.viewModel.items.getOrNull(viewHolder.bindingAdapterPosition) ?: return
        presenter.onRemoveSwiped(item.item)
    }
}
