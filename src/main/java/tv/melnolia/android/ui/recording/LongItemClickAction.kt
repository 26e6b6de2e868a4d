package tv.melnolia.android.ui.recording

import tv.melnolia.common.model.entity.Recorded

/**
 * A long click on a recording of the tablet grid deletes it once the user confirms; the loaded
 * recordings are marked toDelete, so the record manager asks first.
 */
class LongItemClickAction(
    private val recorded: Recorded,
    private val presenter: RecordingPresenter,
) : (RecordingFragment) -> Unit {

    override fun invoke(fragment: RecordingFragment) {
        // No completion callback is passed here, so nothing is restored if the deletion fails.
        presenter.manager.saveOrDelete(recorded)
    }
}
