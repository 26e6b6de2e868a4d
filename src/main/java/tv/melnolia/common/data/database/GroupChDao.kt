/*
 * Room DAO for the group_ch table, read whole at once or through a Maybe, and counted.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.GroupCh

@Dao
interface GroupChDao : BaseDao<GroupCh> {

    @Query("DELETE FROM group_ch")
    override fun deleteAll()

    @Query("SELECT * FROM group_ch")
    override fun fetchAll(): List<GroupCh>

    /**
     * The query runs only when the Maybe is subscribed.
     */
    @Query("SELECT * FROM group_ch")
    fun getAll(): Maybe<List<GroupCh>>

    @get:Query("SELECT COUNT(*) FROM group_ch")
    val count: Int
}
