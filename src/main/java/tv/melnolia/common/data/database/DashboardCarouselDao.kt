/*
 * Room DAO for the dashboard_carousel table, reading all rows either at once or through a Maybe,
 * some by id, and counting them.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.DashboardCarousel

@Dao
interface DashboardCarouselDao : BaseDao<DashboardCarousel> {

    @Query("delete from dashboard_carousel")
    override fun deleteAll()

    @Query("select * from dashboard_carousel")
    override fun fetchAll(): List<DashboardCarousel>

    /**
     * Same query as fetchAll, but it only runs once the Maybe is subscribed.
     */
    @Query("select * from dashboard_carousel")
    fun getAll(): Maybe<List<DashboardCarousel>>

    @Query("select * from dashboard_carousel where id in (:ids)")
    fun getDashboardCarouselByIds(ids: List<Int>): List<DashboardCarousel>

    @get:Query("select count(id) from dashboard_carousel")
    val dashboardCarouselCount: Int
}
