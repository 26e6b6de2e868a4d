/*
 * Wraps another EpgRepository with a local database cache. A day's guide is read from the database
 * when its sync record is fresh and no reload is forced. Otherwise it is fetched synchronously
 * from the wrapped source and stored with a new sync record, old rows are pruned and a
 * SyncDayFinishedEvent is posted. Current-airing lookups read only the database and fall back to a
 * placeholder Epg. All blocking work runs inside Single.map, on whatever scheduler the caller
 * subscribes on.
 */
package tv.melnolia.common.data.repository.epg

import android.content.Context
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit
import tv.melnolia.android.util.adjustState
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.EpgDaySyncDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.repository.CountryRepository
import tv.melnolia.common.data.repository.EpgIdQueryRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgDaySyncInfo
import tv.melnolia.common.model.entity.SingleBroadcastsResponseEC2
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.model.rxbus.SyncDayFinishedEvent
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.dayStart
import tv.melnolia.common.util.dayStartEpgCalendar

class EpgRepositoryCaching(
    private val source: EpgRepository,
    private val channelDao: ChannelDao,
    private val recordedDao: RecordedDao,
    private val context: Context,
    private val recentlyWatchedRepository: RecentlyWatchedRepository,
    private val apiDetailServices: ApiDetailServices,
    private val rxBus: RxBus,
    private val epgIdQueryRepository: EpgIdQueryRepository,
    private val config: Config,
    private val tagRepository: TagRepository,
    private val countryRepository: CountryRepository,
    private val epgDaySyncDao: EpgDaySyncDao,
    private val epgDao: EpgDao
) : EpgRepository {

    override fun getEpgForDay(
        gDate: Long,
        forceReload: Boolean
    ): Single<LinkedHashMap<Long, ArrayList<Epg>>> {
        val dayStartEpgCalendarTimestamp = getDayStartEpgCalendarTimestamp(gDate)

        // Single.just(1).map defers the blocking DAO and network calls until subscription.
        val single = Single.just(1)
            .map {
                val epgDaySyncInfo = epgDaySyncDao.getEpgSyncInfoForDaySynchronized(dayStartEpgCalendarTimestamp)
                // The cache is used only when a sync record exists, is younger than EPG_CACHE_TTL
                // and no reload is forced; otherwise the day is refetched and rewritten.
                if (isEpgDaySyncOk(epgDaySyncInfo) && !forceReload) {
                    return@map getEpgForDayFromDatabase(dayStartEpgCalendarTimestamp)
                } else {
                    return@map syncEpgForDayFromNetworkAndSave(dayStartEpgCalendarTimestamp)
                }
            }.map {
                // adjustState mutates each Epg in place, so the same map is emitted afterwards;
                // the list built by the outer map call is not used.
                it.map {
                    it.value.forEach {
                        adjustState(it)
                    }
                }
                return@map it
            }
        return single
    }

    /**
     * Uses the same freshness check as getEpgForDay but only refreshes the store; it emits true
     * whether or not a sync happened, and errors if the sync throws.
     */
    override fun cacheEpgForDay(gDate: Long, forceReload: Boolean): Single<Boolean> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = gDate

        val dayStartCalendar = calendar.dayStartEpgCalendar()
        val dayStartEpgCalendarTimestamp = dayStartCalendar.timeInMillis

        val single = Single.just(1)
            .map {
                val epgDaySyncInfo = epgDaySyncDao.getEpgSyncInfoForDaySynchronized(dayStartEpgCalendarTimestamp)
                if (!isEpgDaySyncOk(epgDaySyncInfo) || forceReload) {
                    syncEpgForDayFromNetworkAndSave(dayStartEpgCalendarTimestamp)
                }

                return@map true
            }
        return single
    }

    private fun getDayStartEpgCalendarTimestamp(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        return calendar.dayStartEpgCalendar().timeInMillis
    }

    private fun syncEpgForDayFromNetworkAndSave(dayTimestamp: Long): LinkedHashMap<Long, ArrayList<Epg>> {
        // Blocks the current thread on the wrapped source's Single; any error it emits is thrown
        // here and fails the caller's Single.
        val epgForDay = source.getEpgForDay(dayTimestamp, false).blockingGet()

        // Order matters: the day is saved before pruning and before bus listeners are told the day
        // is ready.
        saveEpgForDay(dayTimestamp, epgForDay)
        deleteOldEpgs()

        rxBus.post(SyncDayFinishedEvent(dayTimestamp))

        return epgForDay
    }

    private fun deleteOldEpgs() {
        // The cutoff is epgHoursBack plus 24 hours before now; for example, epgHoursBack 48 gives
        // 72 hours ago. Epg rows are compared in seconds, sync rows in milliseconds.
        val timestampToDeleteOlderThan = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(config.epgHoursBack.toLong() + TimeUnit.DAYS.toHours(1))
        epgDao.deleteEpgOlderThan(timestampToDeleteOlderThan / 1000)
        epgDaySyncDao.deleteDayOlderThan(timestampToDeleteOlderThan)
    }

    private fun saveEpgForDay(dayTimestamp: Long, epgForDay: LinkedHashMap<Long, ArrayList<Epg>>?) {
        if (epgForDay == null) {
            return
        }

        // Rows stored under this start day are removed first, so a resync replaces them instead of
        // adding copies.
        epgDao.deleteEpgByStartDay(dayTimestamp)

        // One Calendar is reused. Each Epg gets startDayTimestamp from its own start time, which
        // can differ from dayTimestamp for programmes starting on another day.
        Calendar.getInstance().run {
            epgForDay.entries.forEach {
                it.value.forEach {epg ->
                    timeInMillis = epg.startMillis
                    epg.startDayTimestamp = this.dayStartEpgCalendar().timeInMillis
                }
                epgDao.insert(it.value)
            }
        }

        // The sync record is written only after all inserts, so a failure midway leaves the day
        // counting as unsynced.
        val syncInfo = EpgDaySyncInfo(
            dayTimestamp,
            System.currentTimeMillis()
        )
        epgDaySyncDao.insert(syncInfo)
    }

    private fun getEpgForDayFromDatabase(dayTimestamp: Long): LinkedHashMap<Long, ArrayList<Epg>> {
        val epgIds = epgIdQueryRepository.getAllEpgIds(true)

        val epgForDay = LinkedHashMap<Long, ArrayList<Epg>>()

        // 22 hours before the given day timestamp
        val calendarForDayStart = Calendar.getInstance().apply { this.timeInMillis = dayTimestamp - 79200000 }

        // The ids arrive as one comma-separated string. Non-numeric pieces are skipped, and the
        // LinkedHashMap keeps the string's order.
        epgIds.split(",").forEach { epgIdStr ->
            val epgId = epgIdStr.toLongOrNull() ?: return@forEach

            // The bounds passed are the day start computed from 22 hours earlier, the day
            // timestamp itself, and dayStart of it in seconds. Every id gets an entry, even if its
            // list is empty.
            val epgsForDay = epgDao.getEpgsByEpgIdStartEndForDay(
                epgId,
                calendarForDayStart.dayStartEpgCalendar().timeInMillis,
                dayTimestamp,
                dayStart(dayTimestamp) / 1000
            )

            epgForDay[epgId] = ArrayList(epgsForDay)
        }

        return epgForDay
    }

    private fun isEpgDaySyncOk(epgDaySyncInfo: EpgDaySyncInfo?): Boolean {
        if (epgDaySyncInfo == null) {
            return false
        }
        return isLastEpgDaySyncTimestampOk(epgDaySyncInfo.lastSyncTimestamp)
    }

    private fun isLastEpgDaySyncTimestampOk(lastSyncTimestamp: Long): Boolean {
        // EPG_CACHE_TTL is treated as seconds; for example, a TTL of 3600 accepts syncs made
        // within the last hour.
        return lastSyncTimestamp >= System.currentTimeMillis() - Constants.EPG_CACHE_TTL * 1000
    }

    override fun loadCurrentEpgs(list: List<Channel>): Single<List<Channel>> {
        val dayStartEpgCalendarTimestamp = getDayStartEpgCalendarTimestamp(System.currentTimeMillis())

        val single = Single.just(list)
            .map {
                val epgDaySyncInfo = epgDaySyncDao.getEpgSyncInfoForDaySynchronized(dayStartEpgCalendarTimestamp)
                // Without a sync record for today, the database is not queried, and every channel
                // lacking a valid current Epg simply gets a placeholder.
                if (epgDaySyncInfo == null) {
                    it.forEach {
                        if (!hasChannelCorrectCurrentEpg(it)) {
                            Epg
                                .currentPlaceholderEpg(context.resources)
                                .pairWithChannel(it)
                        }
                    }
                } else {
                    it.forEach {
                        if (!hasChannelCorrectCurrentEpg(it)) {
                            // Channels whose attached Epg is still valid are left alone; others
                            // get the database's airing Epg or a placeholder.
                            val currentEpg = getCurrentEpgForChannel(it)

                            if (currentEpg == null) {
                                Epg
                                    .currentPlaceholderEpg(context.resources)
                                    .pairWithChannel(it)
                            } else {
                                currentEpg.pairWithChannel(it)
                            }
                        }
                    }
                }

                // The channels are changed in place, so the input list itself is emitted.
                return@map list
            }
        return single
    }

    private fun hasChannelCorrectCurrentEpg(channel: Channel?): Boolean {
        val currentEpg = channel?.currentEpg
        // A missing Epg, an id of -1 or an Epg no longer airing counts as stale and triggers a
        // lookup.
        val hasChannelCorrectCurrentEpg = currentEpg != null && currentEpg.id != -1L && currentEpg.isNow

        return hasChannelCorrectCurrentEpg
    }

    private fun getCurrentEpgForChannel(channel: Channel): Epg? {
        val epgIdForChannel = channel.id_epg ?: return null

        // The DAO is queried with seconds, not milliseconds.
        val currentTimestamp = System.currentTimeMillis() / 1000

        val currentEpgForChannel = epgDao.getCurrentEpgByEpgId(
            epgIdForChannel,
            currentTimestamp
        ).blockingGet()

        // blockingGet yields null when the query finds nothing; otherwise the Epg is adjusted
        // before it is returned.
        if (currentEpgForChannel == null) {
            return null
        }

        return adjustState(currentEpgForChannel)
    }

    override fun getCurrentEpg(channel: Channel): Single<Epg> {
        val single = Single.just(1)
            .map {
                var currentEpg: Epg? = null
                // A still-valid attached Epg is reused without touching the database.
                if (!hasChannelCorrectCurrentEpg(channel)) {
                    currentEpg = getCurrentEpgForChannel(channel)
                } else {
                    currentEpg = channel.currentEpg
                }

                // May be null when nothing is airing or the channel has no EPG id; the Single then
                // errors.
                return@map currentEpg!!
            }
        return single
    }

    override fun adjustState(epg: Epg, isRecentlyWatched: Boolean): Epg {
        // Passing null instead of recentlyWatchedRepository when isRecentlyWatched is set keeps
        // that repository out of the adjustment; the same Epg instance is mutated and returned.
        epg.adjustState(
            countryRepository,
            tagRepository,
            if (isRecentlyWatched) null else recentlyWatchedRepository,
            recordedDao,
            null,
            null,
            context.resources,
            false
        )
        return epg
    }

    override fun clearShallowData() {

    }

    /**
     * Not cached: delegated directly to the wrapped source.
     */
    override fun getAllEpgsForDayAndChannel(channel: Channel, dayInMillis: Long): Maybe<List<Epg>> {
        return source.getAllEpgsForDayAndChannel(channel, dayInMillis)
    }

    override fun getEpgsWithBroadcastId(idsList: List<Long>): Single<SingleBroadcastsResponseEC2> {
        return source.getEpgsWithBroadcastId(idsList)
    }
}
