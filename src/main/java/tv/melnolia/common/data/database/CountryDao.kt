/*
 * Room DAO for the country table, adding lookups by one or several ids and a row count.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.Country

@Dao
interface CountryDao : BaseDao<Country> {

    @Query("DELETE FROM country")
    override fun deleteAll()

    @Query("SELECT * FROM country")
    override fun fetchAll(): List<Country>

    /**
     * The Maybe completes empty when no row has the id.
     */
    @Query("SELECT * FROM country WHERE id = :id")
    fun getCountryById(id: Long): Maybe<Country>

    @Query("SELECT * FROM country WHERE id IN (:ids)")
    fun getCountriesByIds(ids: List<Int>): List<Country>

    @get:Query("SELECT COUNT(*) FROM country")
    val countryCount: Int
}
