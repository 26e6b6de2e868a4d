/*
 * Room DAO for periodic records, found by row id, by show, or by show and channel together.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.PeriodicRecord

@Dao
interface PeriodicRecordDao : BaseDao<PeriodicRecord> {

    @Query("delete from periodic_record")
    override fun deleteAll()

    @Query("SELECT * FROM periodic_record")
    override fun fetchAll(): List<PeriodicRecord>

    @Query("SELECT * FROM periodic_record")
    fun getAllPeriodicRecordShows(): Maybe<List<PeriodicRecord>>

    @Query("SELECT * FROM periodic_record WHERE id = :id")
    fun getPeriodicRecordById(id: Long): Maybe<PeriodicRecord>

    /**
     * Every record of the show across channels, as a list that is empty without any.
     */
    @Query("SELECT * FROM periodic_record WHERE showId = :id")
    fun getAllPeriodicRecordsByShowId(id: Long): List<PeriodicRecord>

    /**
     * Both columns must match; the Maybe completes empty otherwise.
     */
    @Query("SELECT * FROM periodic_record WHERE showId = :idShow and channelId = :idChannel")
    fun getMaybePeriodicRecordByShowIdAndChannelId(idShow: Long, idChannel: Long): Maybe<PeriodicRecord>
}
