/*
 * Serves recorded broadcasts from the local DAO, enriched with channel and recently-watched data.
 * Adding and deleting go only to the server API and leave the local table unchanged.
 */
package tv.melnolia.common.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.live.RecentlyWatchedCache
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.model.entity.ApiAddRecord
import tv.melnolia.common.model.entity.ApiDelete
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.util.Config

@Singleton
class RecordedRepository @Inject constructor(
    private val recordedDao: RecordedDao,
    private val apiServices: ApiServices,
    private val channelRepository: ChannelRepository,
    private val config: Config,
    private val recentlyWatchedCache: RecentlyWatchedCache
) {
    /**
     * Each record gets its recently-watched entry from the cache and its channel by id. A
     * placeholder built from the id is used when the repository has no such channel. The enriched
     * list is then wrapped back into a Maybe.
     */
    fun getAllRecords() =
        recordedDao.getAllRecords()
            .flattenAsFlowable { it }
            .map { recorded ->
                recorded.recentlyWatched =
                    recentlyWatchedCache.getRecentlyWatchedByBroadcastId(recorded.id_broadcast)
                recorded.channel = channelRepository.getChannelById(recorded.id_channel)
                    ?: Channel.getRecordedPlaceholder(recorded.id_channel)
                recorded
            }
            .toList()
            .toMaybe()

    fun addRecord(recorded: Recorded) = apiServices.addRecord(
        ApiAddRecord(config.token, recorded.asApiRecordedEntity())
    )

    fun deleteRecord(id : Long) = apiServices.deleteRecord(ApiDelete(config.token, id))

    fun getMaybeRecordByBroadcastId(idBroadcast : Long) =
        recordedDao.getMaybeRecordedByBroadcastId(idBroadcast)

    fun getRecordByBroadcastId(idBroadcast : Long) =
        recordedDao.getRecordedByBroadcastId(idBroadcast)
}
