package tv.melnolia.android.ui.recording

import tv.melnolia.android.ui.base.BaseViewType

/**
 * Gives the record manager the recording screen for its confirmation, progress and error
 * messages.
 */
class RecordManagerRemoveCallback(
    private val presenter: RecordingPresenter,
) : ((BaseViewType<*>) -> Unit) -> Unit {

    override fun invoke(callback: (BaseViewType<*>) -> Unit) {
        // Inside withView, this is the screen's view, which is handed to the record manager's
        // callback.
        presenter.withView { callback(this) }
    }
}
