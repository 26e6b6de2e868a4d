/*
 * Interface for programme-guide (Epg) data: day guides keyed by a Long id, caching a day,
 * attaching the airing Epg to channels, lookups by channel and day or by broadcast ids, and state
 * adjustment.
 */
package tv.melnolia.common.data.repository.epg

import io.reactivex.Maybe
import io.reactivex.Single
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.SingleBroadcastsResponseEC2

interface EpgRepository {

    /**
     * The result maps each Long key to its Epg list; forceReload defaults to false.
     */
    fun getEpgForDay(gDate: Long, forceReload: Boolean = false): Single<LinkedHashMap<Long, ArrayList<Epg>>>
    fun cacheEpgForDay(gDate: Long, forceReload: Boolean = false): Single<Boolean>

    fun loadCurrentEpgs(
        list: List<Channel>
    ): Single<List<Channel>>

    fun getCurrentEpg(channel: Channel): Single<Epg>

    //adjust state of epg (e.g. watched)
    fun adjustState(epg: Epg, isRecentlyWatched: Boolean = false): Epg

    fun clearShallowData()

    fun getAllEpgsForDayAndChannel(channel: Channel, dayInMillis: Long): Maybe<List<Epg>>

    fun getEpgsWithBroadcastId(idsList: List<Long>): Single<SingleBroadcastsResponseEC2>
}
