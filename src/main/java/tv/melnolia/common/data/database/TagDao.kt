/*
 * Room DAO for tags: those for the dashboard, lookups by one or several ids, and a count.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.Tag

@Dao
interface TagDao : BaseDao<Tag> {

    @Query("DELETE FROM tag")
    override fun deleteAll()

    @Query("SELECT * FROM tag")
    override fun fetchAll(): List<Tag>

    /**
     * Tags shown on the dashboard, heaviest first.
     */
    @Query("SELECT * FROM tag WHERE show_in_dashboard = 1 ORDER BY weight DESC")
    fun getTagsForDashboard(): Maybe<List<Tag>>

    /**
     * Completes empty when no tag has the id.
     */
    @Query("SELECT * FROM tag WHERE id = :id")
    fun getTagById(id: Long): Maybe<Tag>

    /**
     * Blocking, unlike getTagById, and the ids are Int while getTagById takes a Long.
     */
    @Query("SELECT * FROM tag WHERE id IN (:ids)")
    fun getTagsByIds(ids: List<Int>): List<Tag>

    @get:Query("SELECT COUNT(*) FROM tag")
    val tagCount: Int
}
