package tv.melnolia.android.ui.recording

import tv.melnolia.common.model.entity.Recorded

/**
 * Plays a recording that was clicked, once unlocked, and keeps it as the opened one.
 */
class RecordClickAction(
    private val recorded: Recorded,
    private val presenter: RecordingPresenter,
) : (RecordingFragment) -> Unit {

    override fun invoke(fragment: RecordingFragment) {
        fragment.unlock(recorded.locked) {
            // Kept before the player opens, so the update callback can clear it if this recording
            // is later deleted.
            presenter.viewModel.openedRecord.set(recorded)
            presenter.parent?.openPlayer(recorded)
        }
    }
}
