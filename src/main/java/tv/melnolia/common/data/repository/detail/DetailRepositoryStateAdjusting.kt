/*
 * Wraps another DetailRepository and passes both lookups through to it. Each response is then
 * adjusted in place by adjustDetailState before it is emitted. The main broadcast goes through
 * adjustState, and each related instance's broadcasts and the similar broadcasts go through
 * adjustStates, all with the same repositories, resources and flag. Closing is forwarded to the
 * wrapped source.
 */
package tv.melnolia.common.data.repository.detail

import android.content.Context

import io.reactivex.Single

import tv.melnolia.android.util.adjustState
import tv.melnolia.android.util.adjustStates
import tv.melnolia.android.util.pairWithChannel
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.CountryRepository
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.model.entity.FullDetailResponseEC2

class DetailRepositoryStateAdjusting(
    private val source: DetailRepository,
    private val context: Context,
    private val channelRepository: ChannelRepository,
    private val recordedDao: RecordedDao,
    private val recentlyWatchedRepository: RecentlyWatchedRepository,
    private val tagRepository: TagRepository,
    private val countryRepository: CountryRepository,
    private val periodicRecordRepository: PeriodicRecordRepository,
    private val favoriteRepository: FavoriteRepository
): DetailRepository {

    override fun getDetail(idBroadcast: Long, isUnlocked: Boolean): Single<FullDetailResponseEC2> {
        return source.getDetail(idBroadcast, isUnlocked)
                .map { adjustDetailState(it) }
    }

    override fun getDetailByShowId(idShow: Long, isUnlocked: Boolean): Single<FullDetailResponseEC2> {
        return source.getDetailByShowId(idShow, isUnlocked)
                .map { adjustDetailState(it) }
    }

    /**
     * Mutates the response and returns the same object rather than a copy.
     */
    private fun adjustDetailState(detailResponse: FullDetailResponseEC2): FullDetailResponseEC2 {
        detailResponse.broadcast.adjustState(countryRepository,
                tagRepository, recentlyWatchedRepository, recordedDao,
                favoriteRepository, periodicRecordRepository,
                context.resources, false)
        // When related broadcasts are absent, only the main and similar broadcasts are adjusted.
        detailResponse.related_broadcasts
                ?.instances
                ?.forEach {
                    // Each related broadcast takes its instance's name and episode name and the
                    // main broadcast's show id. These are set before adjustStates runs on that
                    // list.
                    it.broadcasts.forEach { epg ->
                        epg.name = it.name
                        epg.name_episode = it.name_episode
                        epg.id_show = detailResponse.broadcast.id_show
                    }
                    it.broadcasts
                            .adjustStates(countryRepository, tagRepository,
                                    recentlyWatchedRepository, recordedDao,
                                    favoriteRepository, periodicRecordRepository, context.resources, false)
                    // Only related broadcasts are paired with channels here; similar broadcasts
                    // are adjusted but left unpaired.
                    it.broadcasts.pairWithChannel(channelRepository)
                }
        detailResponse.similar_broadcasts
                .adjustStates(countryRepository, tagRepository,
                        recentlyWatchedRepository, recordedDao,
                        favoriteRepository, periodicRecordRepository, context.resources, false)
        return detailResponse
    }

    /**
     * Closing this wrapper also closes the wrapped source.
     */
    override fun close() {
        source.close()
    }

}
