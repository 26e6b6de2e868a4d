/*
 * Runs against a RecordingFragment: the recording's locked flag goes to unlock, whose block asks
 * the presenter's parent for the detail.
 */
package tv.melnolia.android.ui.recording

import tv.melnolia.common.model.entity.Recorded

/**
 * Opens the detail of a recording, once unlocked.
 */
class DetailClickAction(
    private val recorded: Recorded,
    private val presenter: RecordingPresenter,
) : (RecordingFragment) -> Unit {

    override fun invoke(fragment: RecordingFragment) {
        fragment.unlock(recorded.locked) {
            // With no parent attached, nothing navigates.
            presenter.parent?.navigateToDetail(recorded)
        }
    }
}
