/*
 * Keeps an in-memory copy of the peoplemeter's "now watching" and recent broadcast data and turns
 * it into a channel list for the dashboard. startRefresh runs update on a timer. update calls each
 * fetcher once its interval has passed. If either fetcher ran, updateDashboardContent merges both
 * lists, looks up program info and channels, and swaps the result into recentlyWatchedDashboard
 * under its lock. Readers take copies under the same lock. A RecentlyWatchedUpdatedEvent is posted
 * after each successful rebuild. The fetches block, so all of this work runs on the thread that
 * delivers each timer tick.
 */
package tv.melnolia.common.data.live

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.minutes

import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.RecentlyWatched
import tv.melnolia.common.model.rxbus.RecentlyWatchedUpdatedEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.subscribeSafe

@Singleton
class RecentlyWatchedCache @Inject constructor(
    private val rxBus: RxBus,
    private val apiServices: ApiServices,
    private val config: Config,
    private val epgRepo: Lazy<EpgRepository>,
    private val channelRepo: ChannelRepository,
    private val recordedDao: RecordedDao,
) : RecentlyWatchedRepository {

    /**
     * This is the timer tick. The two fetch intervals below are only checked on ticks, so neither
     * source can refresh more often than once per tick.
     */
    private val MAIN_REFRESH_INTERVAL = 5L.minutes.inWholeSeconds
    private val BROADCAST_REFRESH_INTERVAL = 5L.minutes.inWholeSeconds
    /**
     * The 60 s interval has always passed by the next 300 s tick, so in practice now-watching data
     * is fetched on every tick.
     */
    private val NOW_WATCHING_REFRESH_INTERCAL = 1L.minutes.inWholeSeconds
    /**
     * These values are sent to the broadcasts endpoint in this order: an item count, then two
     * thresholds in seconds (300 and 1200).
     */
    private val BROADCASTS_COUNT = 1000
    private val MIN_DURATION = 5.minutes.inWholeSeconds.toInt()
    private val MIN_LENGTH = 20.minutes.inWholeSeconds.toInt()
    /**
     * Caps the number of dashboard entries. Now-watching items fill it first, and recent
     * broadcasts take whatever room is left.
     */
    private val MAX_DASHBOARD_SIZE = 80


    /**
     * Unix seconds of the last fetch attempt. A value of 0 makes the first update fetch both
     * sources.
     */
    private var lastBroadcastsUpdate = 0L
    private var lastNowWatchingUpdate = 0L

    /**
     * Held so that stopRefresh can cancel the timer.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Maps a broadcast-id string to its entry. The index list gives the order; index ids with no
     * map entry are dropped when the list is ordered.
     */
    private var recentlyWatchedBroadcasts: Map<String, RecentlyWatched> = mapOf()
    private var recentlyWatchedBroadcastsIndex: List<String> = listOf()

    private var recentlyWatchedNowWatching: Map<String, RecentlyWatched> = mapOf()
    private var recentlyWatchedNowWatchingIndex: List<String> = listOf()

    /**
     * This list is written only inside synchronized blocks on itself, and read only through copies
     * taken under the same lock.
     */
    private val recentlyWatchedDashboard: ArrayList<Channel> = arrayListOf()


    /**
     * Forgets all cached data. With the timestamps back at 0, the next update fetches both sources
     * again. The timer keeps running.
     */
    fun clear() {
        lastBroadcastsUpdate = 0L
        lastNowWatchingUpdate = 0L
        recentlyWatchedBroadcasts = mapOf()
        recentlyWatchedBroadcastsIndex = listOf()
        recentlyWatchedNowWatching = mapOf()
        recentlyWatchedNowWatchingIndex = listOf()
        synchronized(recentlyWatchedDashboard) { recentlyWatchedDashboard.clear() }
    }


    /**
     * Refresh peoplemeter data if needed
     */
    private fun update(): Boolean {
        // Example: lastBroadcastsUpdate is 1000, lastNowWatchingUpdate is 1240, and a tick comes
        // at 1301. Then 301 > 300 and 61 > 60, so both sources are fetched and the dashboard is
        // rebuilt once.
        var needToNotify = false
        val nowUnix = System.currentTimeMillis()/1000
        if (nowUnix - lastBroadcastsUpdate > BROADCAST_REFRESH_INTERVAL) {
            // The timestamp is moved before the fetch, so a failed request is not tried again
            // until the interval passes again.
            lastBroadcastsUpdate = nowUnix
            updateBroadcasts()
            needToNotify = true
        }
        if (nowUnix - lastNowWatchingUpdate > NOW_WATCHING_REFRESH_INTERCAL) {
            lastNowWatchingUpdate = nowUnix
            updateNowWatching()
            needToNotify = true
        }
        // One rebuild covers both sources. It also runs when a fetch failed and left its old data
        // in place.
        if (needToNotify) {
            updateDashboardContent()
        }

        return needToNotify
    }


    /**
     * Get latest broadcasts from peoplemeter
     * Update cached data
     */
    private fun updateBroadcasts() {
        // With no URL configured, the fetch is skipped and the old data is kept, but update still
        // rebuilds the dashboard.
        val url = config.peoplemeterBroadcastsUrl ?: return
        try {
            // blockingGet waits on the current thread. Any error lands in the catch below and
            // leaves the previous map and index unchanged.
            val body = apiServices.getPeoplemeterBroadcasts(
                url,
                config.token,
                config.subscriberId.toString(),
                BROADCASTS_COUNT,
                MIN_DURATION,
                MIN_LENGTH
            ).blockingGet()

            // A missing map or index becomes empty, which clears that source instead of keeping
            // its old entries.
            recentlyWatchedBroadcasts = body.broadcasts.orEmpty()
            recentlyWatchedBroadcastsIndex = body.broadcasts_index.orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Get "Now watching" data from peoplemeter
     * Update cached data
     */
    private fun updateNowWatching() {
        val url = config.peoplemeterNowWatchingUrl ?: return
        try {
            val body = apiServices.getPeoplemeterNowWatching(
                url,
                config.token,
                config.subscriberId.toString()
            ).blockingGet()

            recentlyWatchedNowWatching = body.broadcasts.orEmpty()
            recentlyWatchedNowWatchingIndex = body.broadcasts_index.orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Form a list of recently watched channels for dashboard screen
     * Notify dashboard that channels list has changed
     */
    private fun updateDashboardContent() {
        val nowWatching = getRecentlyWatchedOrderedList(recentlyWatchedNowWatching, recentlyWatchedNowWatchingIndex)
        val recenltyWatched = getRecentlyWatchedOrderedList(recentlyWatchedBroadcasts, recentlyWatchedBroadcastsIndex)

        // Example: 30 now-watching and 70 recent items give 30 + min(80 − 30, 70) = 30 + 50 = 80
        // entries. With 100 now-watching items, all 80 places go to them and none to recent items.
        val nowWatchingSize = nowWatching.size.coerceAtMost(MAX_DASHBOARD_SIZE)
        val recentlyWatchedSize = (MAX_DASHBOARD_SIZE - nowWatchingSize).coerceAtMost(recenltyWatched.size)

        val dashboardContent = mutableListOf<RecentlyWatched>()

        if (nowWatchingSize> 0) {
            dashboardContent.addAll(nowWatching.take(nowWatchingSize))
        }

        if (recentlyWatchedSize> 0) {
            dashboardContent.addAll(recenltyWatched.take(recentlyWatchedSize))
        }

        // A failed program-info request keeps the last list; the next tick tries again.
        val channels = try {
            // When the content is empty, the program-info request is skipped and the dashboard
            // becomes empty.
            if (dashboardContent.isNotEmpty()) getChannelListFromRecentlyWatchedList(dashboardContent) else listOf()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // The new list replaces the old one under the lock that readers take, so they see one or
        // the other whole.
        synchronized(recentlyWatchedDashboard) {
            recentlyWatchedDashboard.clear()
            recentlyWatchedDashboard.addAll(channels)
        }

        // Posted on every rebuild that gets its program info, even when the result is empty.
        rxBus.post(RecentlyWatchedUpdatedEvent())
    }


    /**
     * Get RecentlyWatched list ordered by the given index list
     */
    private fun getRecentlyWatchedOrderedList(rwList: Map<String, RecentlyWatched>?, indexList: List<String>?): ArrayList<RecentlyWatched> {
        // A null map or index gives an empty list. Index ids without a map entry are skipped, and
        // index order is kept.
        val resultList = arrayListOf<RecentlyWatched>()

        indexList?.forEach {
            val rw = rwList?.get(it) ?: return@forEach
            resultList.add(rw)
        }

        return resultList
    }


    /**
     * Get suitable channels list from recently watched List
     */
    private fun getChannelListFromRecentlyWatchedList(rwList: List<RecentlyWatched>): Collection<Channel> {
        val channelList = mutableListOf<Channel>()

        // Get program info for all received broadcast ids in a single request
        val broadcastIdList = arrayListOf<Long>()
        rwList.forEach { broadcastIdList.add(it.broadcast_id) }
        // All ids go in one blocking request. If it fails, the exception leaves this method and
        // ends the rebuild in the caller.
        val singleBroadcastsResponse = epgRepo.get().getEpgsWithBroadcastId(broadcastIdList).blockingGet()

        // An entry is dropped when the response has no program for its broadcast, or when neither
        // the channel repository nor a recording supplies a channel.
        rwList.forEach { recentlyWatched ->
            val epg = singleBroadcastsResponse.broadcasts[recentlyWatched.broadcast_id.toString()] ?: return@forEach
            val epgAdjusted = epgRepo.get().adjustState(epg, true)

            // If the channel is not in the repository, a recording of the broadcast supplies a
            // placeholder channel built from the recording's channel id.
            val channel = channelRepo.getChannelById(recentlyWatched.channel_id)
                ?: recordedDao.getRecordedByBroadcastId(recentlyWatched.broadcast_id)?.let { Channel.getRecordedPlaceholder(it.id_channel) }
                ?: return@forEach


            epgAdjusted.apply {
                // The peoplemeter's playback position and its timestamp are copied onto the
                // program before it is paired with the channel.
                lastPosition = recentlyWatched.last_offset
                lastPositionUpdate = recentlyWatched.last_updated
                pairWithChannel(channel)
                // A channel is added only when its program is playable in some way and not locked.
                // Channels keep the order of rwList.
                if (isSomehowPlayable && !epgAdjusted.isLocked) {
                    channelList.add(channel)
                }
            }
        }

        return channelList
    }


    /**
     * Refresh thread starter (Runs periodically)
     */
    fun startRefresh() {
        // startWith(1L) runs the first update at once instead of after the first 300 s. Later
        // ticks come every MAIN_REFRESH_INTERVAL seconds. The Boolean result of update is ignored
        // by the empty onNext.
        refreshDisposable = Observable.interval(MAIN_REFRESH_INTERVAL, TimeUnit.SECONDS).startWith(1L).map { update() }
            .subscribeSafe(
                { },
                { it.printStackTrace() },
                { _ -> },
            )
    }

    /**
     * Refresh thread stopper
     */
    fun stopRefresh() {
        // Disposing stops future ticks. The cached data and the dashboard list are left as they
        // are.
        refreshDisposable?.dispose()
    }

    /**
     * Get recently watched info for specific broadcast by id
     */
    override fun getRecentlyWatchedByBroadcastId(id: Long): RecentlyWatched? {
        // Now-watching data is checked first, so it takes precedence over a recent-broadcast entry
        // with the same id.
        val strBroadcastId = id.toString()
        return recentlyWatchedNowWatching?.get(strBroadcastId) ?: recentlyWatchedBroadcasts?.get(strBroadcastId)
    }

    /**
     * Get sorted channels list for dashboard
     */
    override fun getRecentlyWatchedForDashboard(limit: Int): List<Channel> {
        // A copy, so a later rebuild doesn't change what callers hold.
        return synchronized(recentlyWatchedDashboard) {
            // Example: with 50 channels, a limit of 20 returns the first 20, and a limit of 60
            // returns all 50.
            if (recentlyWatchedDashboard.size <= limit) {
                recentlyWatchedDashboard.toList()
            } else {
                recentlyWatchedDashboard.subList(0, limit.coerceAtMost(recentlyWatchedDashboard.size)).toList()
            }
        }
    }

    /**
     * Change offset of specific watching
     */
    fun setOffset(id: Long, offset: Long) {
        // Only the now-watching entry is changed, in place, so getRecentlyWatchedByBroadcastId
        // sees the new offset. A broadcast that is only in the recent list is not changed, and the
        // dashboard is not rebuilt.
        recentlyWatchedNowWatching?.get(id.toString())?.apply {
            last_offset = offset
        }
    }
}
