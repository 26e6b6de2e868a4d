/*
 * Room DAO for favourites, found by row id or by show id, or listed all together.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.Favorite

@Dao
interface FavoriteDao : BaseDao<Favorite> {

    @Query("delete from favorite")
    override fun deleteAll()

    @Query("SELECT * FROM favorite")
    override fun fetchAll(): List<Favorite>

    /**
     * Newest first.
     */
    @Query("SELECT * FROM favorite ORDER BY timestamp_created desc")
    fun getAllFavoriteShows(): Maybe<List<Favorite>>

    @Query("SELECT * FROM favorite WHERE id = :id")
    fun getFavoriteById(id: Long): Maybe<Favorite>

    /**
     * Keyed by show rather than row id; null when the show has no favourite, one row when several
     * match.
     */
    @Query("SELECT * FROM favorite WHERE id_show = :id")
    fun getFavoriteByShowId(id: Long): Favorite?

    @Query("SELECT * FROM favorite WHERE id_show = :id")
    fun getMaybeFavoriteByShowId(id: Long): Maybe<Favorite>
}
