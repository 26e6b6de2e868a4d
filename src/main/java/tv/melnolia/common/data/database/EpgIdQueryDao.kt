/*
 * Room DAO for the epg_id_query table, which it reads whole or split by the is_unlocked flag.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.EpgIdQuery

@Dao
interface EpgIdQueryDao : BaseDao<EpgIdQuery> {

    @Query("DELETE FROM epg_id_query")
    override fun deleteAll()

    @Query("SELECT * FROM epg_id_query")
    override fun fetchAll(): List<EpgIdQuery>

    /**
     * Returns only rows whose flag equals the argument, so true and false give disjoint lists.
     */
    @Query("SELECT * FROM epg_id_query WHERE is_unlocked = :is_unlocked")
    fun getEpgIds(is_unlocked: Boolean): List<EpgIdQuery>

    @Query("SELECT * FROM epg_id_query WHERE is_unlocked = :is_unlocked")
    fun getEpgIdsAsync(is_unlocked: Boolean): Maybe<List<EpgIdQuery>>

    @get:Query("SELECT COUNT(*) FROM epg_id_query")
    val count: Int
}
