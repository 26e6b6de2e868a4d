/*
 * Builds a broadcast detail request from either a broadcast id or a show id, sends it, and
 * enriches the response with local state. getDetailBase starts from the base request supplied by
 * BaseEC2Repository and resolves the show id. It adds one extra-broadcast entry per periodic
 * recording of that show, calls ApiDetailServices, and then attaches the channel, favorite flag
 * and periodic records. The lookups inside the chain block, so they run on whichever thread
 * subscribes to the returned Single.
 */
package tv.melnolia.common.data.repository.detail

import android.content.Context

import io.reactivex.Single

import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.repository.BaseEC2Repository
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.EpgIdQueryRepository
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DetailRequestEC2
import tv.melnolia.common.model.entity.ExtraBroadcastsDetailRequest
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.util.Config

class DetailRepositoryImpl(
        private val apiDetailServices: ApiDetailServices,
        context: Context,
        epgIdQueryRepository: EpgIdQueryRepository,
        private val config: Config,
        private val channelRepository: ChannelRepository,
        private val recordedRepository: RecordedRepository,
        private val favoriteRepository: FavoriteRepository,
        private val periodicRecordRepository: PeriodicRecordRepository,
        private val epgRepository: EpgRepository
): BaseEC2Repository(epgIdQueryRepository, context), DetailRepository {

    /**
     * Only one id reaches getDetailBase; the other is passed as null.
     */
    override fun getDetail(idBroadcast: Long, isUnlocked: Boolean) =
            getDetailBase(isUnlocked, idBroadcast, null)

    override fun getDetailByShowId(idShow: Long, isUnlocked: Boolean) =
            getDetailBase(isUnlocked, null, idShow)

    private fun getDetailBase(isUnlocked: Boolean, idBroadcast: Long?, idShow: Long?): Single<FullDetailResponseEC2> {
        // The elvis binds looser than the safe-call chain, so the EPG lookup runs only when idShow
        // is null. Its broadcasts map is keyed by the broadcast id as a string, and a missing
        // entry leaves showId null.
        return getBaseSpecialEpgRequest(isUnlocked)
                .map {
                    // Without a show id, look up the show of the given broadcast
                    val showId = idShow ?: idBroadcast
                    ?.let { epgRepository.getEpgsWithBroadcastId(listOf(it)).blockingGet() }
                    ?.broadcasts
                    ?.let { it[idBroadcast.toString()] }
                    ?.id_show

                    // Stays empty when no show id is known or the show has no periodic records, so
                    // the request then carries an empty list.
                    val extraBroadcastsDetailRequest = mutableListOf<ExtraBroadcastsDetailRequest>()
                    if (showId != null) {
                        val showPeriodicRecords = periodicRecordRepository.getAllPeriodicRecordsByShowId(showId)
                        if (!showPeriodicRecords.isNullOrEmpty()) {
                            showPeriodicRecords.forEach { periodicRecord ->
                                val channel = channelRepository.getChannelById(periodicRecord.channelId)
                                // Records whose channel is unknown or has no EPG id are skipped.
                                // Each kept record yields one entry holding its minimal timestamp
                                // and that single EPG id, so three records on known channels give
                                // three entries.
                                if (channel != null && channel.id_epg != null) {
                                    extraBroadcastsDetailRequest.add(ExtraBroadcastsDetailRequest(periodicRecord.minimalTimestamp, listOf(channel.id_epg!!)))
                                }
                            }
                        }
                    }

                    // Hours back, EPG ids and language priority come from the base request, while
                    // the forward window comes from Config.
                    DetailRequestEC2(
                            it.hours_back, config.epgHoursForward,
                            (it.ids_epg), it.lng_priority,
                            idBroadcast, idShow,
                            extraBroadcastsDetailRequest
                    )
                }
                .map { apiDetailServices.getDetail(it) }
                .map { it.blockingGet() }
                .map {
                    // The channel is matched by the response's EPG id first. Failing that, a local
                    // recording of this broadcast yields a placeholder built from the recording's
                    // channel id.
                    var channel: Channel? = channelRepository.getFirstChannelWithEpgIdSynchronized(it.broadcast.id_epg)
                    if (channel == null) {
                        it.broadcast.id_broadcast?.let { id ->
                            channel = recordedRepository.getRecordByBroadcastId(id)
                                    ?.run { Channel.getRecordedPlaceholder(this.id_channel) }
                        }
                    }
                    // The favorite flag is only raised here, never cleared. Periodic records are
                    // replaced only when the repository returns a non-null list.
                    it.broadcast.id_show?.let { id ->
                        if (favoriteRepository.getFavoriteByShowId(id) != null) {
                            it.broadcast.favorite = true
                        }
                        periodicRecordRepository.getAllPeriodicRecordsByShowId(id)?.let { list ->
                            it.broadcast.periodicRecords = list
                        }
                    }
                    if (channel != null)
                        it.broadcast.pairWithChannel(channel!!)
                    it
                }
    }

    /**
     * Holds nothing to release, so closing does nothing.
     */
    override fun close() {}

}
