/*
 * Room row keyed by a day's start timestamp that records its last sync time; both fields default
 * to -1.
 */
package tv.melnolia.common.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import tv.melnolia.common.model.base.ComparableModel

@Entity(tableName = "epg_day_sync_info")
data class EpgDaySyncInfo(@PrimaryKey var startDayTimestamp: Long = -1,
                          var lastSyncTimestamp: Long = -1) : ComparableModel<EpgDaySyncInfo> {

    /**
     * Identity uses only the day key, so rows for the same day match even with different sync
     * times.
     */
    override fun sameAs(other: EpgDaySyncInfo): Boolean = startDayTimestamp == other.startDayTimestamp

    /**
     * Data-class equality also compares lastSyncTimestamp.
     */
    override fun contentSameAs(other: EpgDaySyncInfo): Boolean = this == other
}
