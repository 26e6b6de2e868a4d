/*
 * Shows a yes/no dialog naming the swiped series recording. Yes asks the repository to remove it
 * by show and channel. No looks up its row by id and redraws it.
 */
package tv.melnolia.android.ui.recording

import tv.melnolia.android.R
import tv.melnolia.common.model.entity.PeriodicRecord

/**
 * A series recording swiped away is removed once the user confirms; otherwise its row comes back.
 */
class RemovePeriodicSwipedAction(
    private val record: PeriodicRecord,
    private val presenter: RecordingPresenter,
) : (RecordingFragment) -> Unit {

    override fun invoke(fragment: RecordingFragment) {
        // Not cancelable, so the dialog can only close through one of the two buttons, and a kept
        // row is always redrawn.
        fragment.dialog()
            .setMessage(fragment.getString(R.string.alert_delete_info, record.name.orEmpty()))
            .setPositiveButton(android.R.string.yes) { _, _ ->
                presenter.periodicRecordRepo.removePeriodicRecord(record.showId, record.channelId)
            }
            .setNegativeButton(android.R.string.no) { _, _ ->
                val position = presenter.viewModel.periodicItems.indexOfFirst { it.item.id == record.id }
                // Rebinding the row brings it back; an id already gone from the list gives -1 and
                // is skipped.
                if (position >= 0) fragment.binding.periodicList?.adapter?.notifyItemChanged(position)
            }
            .setCancelable(false)
            .show()
    }
}
