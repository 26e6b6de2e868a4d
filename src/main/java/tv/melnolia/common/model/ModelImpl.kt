/*
 * Holds the app-wide unlock flag and runs recording changes through the server first, then mirrors
 * them in the local recorded table. Unlock changes go out as RxBus events. Recording calls return
 * Maybe chains: a refusal from the server becomes an error, and the database is written only after
 * success.
 */
package tv.melnolia.common.model

import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.IsUnlockedEvent
import tv.melnolia.common.model.rxbus.RxBus

@Singleton
class ModelImpl @Inject constructor(
    private val recordedRepository: RecordedRepository,
    private val recordedDao: RecordedDao,
    private val rxBus: RxBus
) : Model {

    /**
     * Each change is posted as an IsUnlockedEvent, which every presenter follows.
     */
    override var isUnlocked: Boolean = false
        set(value) {
            // Setting the same value again returns early, so only real changes post an event.
            if (field == value) return
            field = value
            rxBus.post(IsUnlockedEvent(value))
        }

    override fun addToRecords(record: Recorded): Maybe<Epg> =
        recordedRepository.addRecord(record).flatMapMaybe { response ->
            if (!response.success) {
                Maybe.error(IllegalStateException("The server refused the recording"))
            } else {
                // The server's id makes the recording deletable later.
                val saved = record.copy(
                    id = response.id,
                    playable = response.playable,
                    date_expired = response.date_expired,
                    toDelete = false
                ).also { it.channel = record.channel }
                // The row is stored only after the server accepted it, so a refused request leaves
                // the table unchanged.
                recordedDao.insert(saved)
                Maybe.just(saved.toEpg())
            }
        }

    /**
     * The id comes from the record, or else from the stored recording of that broadcast; when
     * neither exists the callable yields null and the Maybe completes empty without calling the
     * server.
     */
    override fun deleteRecord(record: Recorded): Maybe<Epg> =
        Maybe.fromCallable<Long> { record.id ?: recordedDao.getRecordedByBroadcastId(record.id_broadcast)?.id }
            .flatMap { id ->
                recordedRepository.deleteRecord(id).flatMapMaybe { response ->
                    if (!response.success) {
                        Maybe.error(IllegalStateException("The server did not delete the recording"))
                    } else {
                        // The local row is removed only after the server confirmed the deletion.
                        recordedDao.deleteRecordById(id)
                        // toEpg marks the broadcast as recorded, so the flag is cleared here.
                        Maybe.just(record.toEpg().also { it.isRecorded = false })
                    }
                }
            }
}
