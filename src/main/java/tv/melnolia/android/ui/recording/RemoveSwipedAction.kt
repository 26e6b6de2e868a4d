package tv.melnolia.android.ui.recording

import tv.melnolia.common.model.entity.Recorded

/**
 * A recording swiped away is deleted once the user confirms; when it is kept or the deletion
 * fails, its row comes back.
 */
class RemoveSwipedAction(
    private val recorded: Recorded,
    private val presenter: RecordingPresenter,
) : (RecordingFragment) -> Unit {

    override fun invoke(fragment: RecordingFragment) {
        presenter.manager.saveOrDelete(recorded) { success ->
            if (!success) {
                // The row is found again by id, since the list can change before the callback
                // runs.
                val position = presenter.viewModel.items.indexOfFirst { it.item.id == recorded.id }
                // A recording no longer listed (-1) brings nothing back.
                if (position >= 0) presenter.fetchBack(position)
            }
        }
    }
}
