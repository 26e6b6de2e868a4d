package tv.melnolia.common.data.repository

import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.RecentlyWatched

/**
 * What the device watched lately, as the peoplemeter reports it. RecentlyWatchedCache keeps it.
 */
interface RecentlyWatchedRepository {

    /**
     * Null when nothing is kept for that broadcast id.
     */
    fun getRecentlyWatchedByBroadcastId(id: Long): RecentlyWatched?

    fun getRecentlyWatchedForDashboard(limit: Int = 30): List<Channel>
}
