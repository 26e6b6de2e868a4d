package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import tv.melnolia.common.model.entity.Tip

@Dao
interface TipDao : BaseDao<Tip> {

    @Query("DELETE FROM tip")
    override fun deleteAll()

    @Query("SELECT * FROM tip")
    override fun fetchAll(): List<Tip>

    /**
     * Strictly older: a tip first added exactly at the timestamp is kept.
     */
    @Query("DELETE FROM tip WHERE firstAdded < :timestamp")
    fun deleteTipsOlderThan(timestamp: Long)

    /**
     * Null when no tip has the id.
     */
    @Query("SELECT * FROM tip WHERE id = :id")
    fun getTipWithId(id: Long): Tip?
}
