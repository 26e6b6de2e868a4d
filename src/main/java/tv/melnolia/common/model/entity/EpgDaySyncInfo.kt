package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel

data class EpgDaySyncInfo(var startDayTimestamp: Long = -1,
                          var lastSyncTimestamp: Long = -1) : ComparableModel<EpgDaySyncInfo> {

    /**
     * Identity is the day start alone, so two records for one day match even when their last sync
     * times differ.
     */
    override fun sameAs(other: EpgDaySyncInfo): Boolean = startDayTimestamp == other.startDayTimestamp

    /**
     * Content equality compares both timestamps, so a new sync time counts as a change.
     */
    override fun contentSameAs(other: EpgDaySyncInfo): Boolean = this == other
}
