/*
 * Room DAO for recordings, found by broadcast id alone or with channel, listed all at once or just
 * those marked toDelete, and removed by row id.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe
import io.reactivex.Single

import tv.melnolia.common.model.entity.Recorded

@Dao
interface RecordedDao : BaseDao<Recorded> {

    @Query("DELETE FROM recorded")
    override fun deleteAll()

    @Query("SELECT * FROM recorded")
    override fun fetchAll(): List<Recorded>

    /**
     * The Single emits the list, empty when nothing is recorded.
     */
    @Query("SELECT * FROM recorded")
    fun getAllRecords(): Single<List<Recorded>>

    @Query("SELECT * FROM recorded WHERE id_broadcast = :id_broadcast LIMIT 1")
    fun getRecordedByBroadcastId(id_broadcast: Long): Recorded?

    @Query("SELECT * FROM recorded WHERE id_broadcast = :id_broadcast LIMIT 1")
    fun getMaybeRecordedByBroadcastId(id_broadcast: Long): Maybe<Recorded>

    /**
     * Also matches the channel, so a recording of that broadcast id on another channel is not
     * returned; null without a match.
     */
    @Query("SELECT * FROM recorded WHERE id_broadcast = :id_broadcast AND id_channel = :id_channel LIMIT 1")
    fun getRecordedByEpg(id_broadcast: Long, id_channel: Long): Recorded?

    /**
     * Recordings removed while the server could not be told; sync sends and then drops them.
     */
    @get:Query("SELECT * FROM recorded WHERE toDelete = 1")
    val recordsToDelete: Single<List<Recorded>>

    @Query("DELETE FROM recorded WHERE id = :id")
    fun deleteRecordById(id: Long)
}
