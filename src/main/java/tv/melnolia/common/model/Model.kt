package tv.melnolia.common.model

import io.reactivex.Maybe
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded

/**
 * App-wide state and the recording actions the screens share.
 */
interface Model {
    /**
     * Whether the PIN was entered in this run, so locked content is shown.
     */
    var isUnlocked: Boolean

    /**
     * Records the broadcast on the server and keeps the recording; emits the broadcast, now
     * recorded.
     */
    fun addToRecords(record: Recorded): Maybe<Epg>

    /**
     * Deletes the recording on the server and on the device; emits the broadcast, no longer
     * recorded, or completes empty when the device knows no such recording.
     */
    fun deleteRecord(record: Recorded): Maybe<Epg>
}
