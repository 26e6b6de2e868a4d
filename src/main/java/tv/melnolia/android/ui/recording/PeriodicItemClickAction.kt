package tv.melnolia.android.ui.recording

import tv.melnolia.common.model.entity.PeriodicRecord

/**
 * Opens the detail of the show of a series recording, once unlocked.
 */
class PeriodicItemClickAction(
    private val record: PeriodicRecord,
    private val presenter: RecordingPresenter,
) : (RecordingFragment) -> Unit {

    override fun invoke(fragment: RecordingFragment) {
        fragment.unlock(record.isLocked) {
            // Navigates by the show id, so the detail is the show's, not a single recording's.
            presenter.parent?.navigateToDetailByShowId(record.showId)
        }
    }
}
