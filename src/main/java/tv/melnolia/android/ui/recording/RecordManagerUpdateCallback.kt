package tv.melnolia.android.ui.recording

import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded

/**
 * Told of every recording saved or deleted; a deleted recording is no longer the opened one.
 */
class RecordManagerUpdateCallback(
    private val presenter: RecordingPresenter,
) : (Recorded, Epg?) -> Unit {

    override fun invoke(record: Recorded, epg: Epg?) {
        // Recordings are matched by id_broadcast. A saved recording leaves the opened one as it
        // is, and the epg is never read.
        if (record.toDelete && presenter.viewModel.openedRecord.get()?.id_broadcast == record.id_broadcast) {
            presenter.viewModel.openedRecord.set(null)
        }
    }
}
