/*
 * Room DAO for the per-day sync rows: one day can be looked up by its start timestamp, and all
 * days before a cutoff dropped.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import tv.melnolia.common.model.entity.EpgDaySyncInfo

/**
 * One row per synced EPG day; times in milliseconds.
 */
@Dao
interface EpgDaySyncDao : BaseDao<EpgDaySyncInfo> {

    @Query("DELETE FROM epg_day_sync_info")
    override fun deleteAll()

    @Query("SELECT * FROM epg_day_sync_info")
    override fun fetchAll(): List<EpgDaySyncInfo>

    /**
     * Blocking; null when that day has no row.
     */
    @Query("SELECT * FROM epg_day_sync_info WHERE startDayTimestamp = :startDayTimestamp")
    fun getEpgSyncInfoForDaySynchronized(startDayTimestamp: Long): EpgDaySyncInfo?

    @Query("DELETE FROM epg_day_sync_info WHERE startDayTimestamp < :timestamp")
    fun deleteDayOlderThan(timestamp: Long)
}
