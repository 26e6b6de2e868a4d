/*
 * Supplies programme-guide entries by calling the remote detail service, either for whole-day time
 * ranges or for specific broadcast ids. Each day-based method turns an epoch-millisecond date into
 * start-of-day and end-of-day bounds in seconds, and every request carries the device's language
 * priority from the context. The day-wide load builds a map keyed by every numeric EPG id from the
 * id query repository. The single-channel load pairs each entry with the channel and passes it
 * through adjustState using the country and tag repositories. Several overrides return fixed
 * results without any I/O.
 */
package tv.melnolia.common.data.repository.epg

import android.content.Context
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Calendar
import tv.melnolia.android.util.adjustState
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.repository.CountryRepository
import tv.melnolia.common.data.repository.EpgIdQueryRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgRequestEC2
import tv.melnolia.common.model.entity.EpgResponseEC2
import tv.melnolia.common.model.entity.SingleBroadcastsRequestEC2
import tv.melnolia.common.model.entity.SingleBroadcastsResponseEC2
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.dayEnd
import tv.melnolia.common.util.dayStart
import tv.melnolia.common.util.dayStartEpgCalendar
import tv.melnolia.common.util.getLngPriority

class EpgRepositoryImpl(
    private val channelDao: ChannelDao,
    private val recordedDao: RecordedDao,
    private val context: Context,
    private val recentlyWatchedRepository: RecentlyWatchedRepository,
    private val apiDetailServices: ApiDetailServices,
    private val rxBus: RxBus,
    private val epgIdQueryRepository: EpgIdQueryRepository,
    private val tagRepository: TagRepository,
    private val countryRepository: CountryRepository,
) : EpgRepository {

    /**
     * Ignores the channel and always emits Epg.empty(); wrapping it in just(1).map only defers
     * creating it until subscription.
     */
    override fun getCurrentEpg(channel: Channel): Single<Epg> {
        return Single.just(1).map {
            Epg.empty()
        }
    }

    /**
     * forceReload is not read; gDate is first normalized with dayStartEpgCalendar, and the private
     * overload then derives its own day bounds from that timestamp.
     */
    override fun getEpgForDay(gDate: Long, forceReload: Boolean): Single<LinkedHashMap<Long, ArrayList<Epg>>> {
        val c = Calendar.getInstance()
        c.timeInMillis = gDate
        val cStart = c.dayStartEpgCalendar()
        val ts = cStart.timeInMillis

        return Single.just(1).map {
            // The id string is comma-separated, and pieces that fail toLongOrNull are dropped, so
            // "12,,x,7" yields ids [12, 7].
            val channelIds = epgIdQueryRepository.getAllEpgIds(true)
            val map = LinkedHashMap<Long, ArrayList<Epg>>()
            val epgIds = channelIds.split(",").map {
                val epgId = it.toLongOrNull()
                if (epgId != null) {
                    // Seeding every id up front keeps the order of the id string and leaves
                    // channels without broadcasts mapped to an empty list.
                    map[epgId] = ArrayList()
                }
                epgId
            }.mapNotNull { it }

            // blockingGet runs the network request synchronously inside this map step, on
            // whichever scheduler subscribes to the outer Single.
            getEpgForDay(ts, epgIds).map { response ->
                response.broadcasts.forEach { (channelId, epgs) ->
                    channelId.toLongOrNull()?.let { id ->
                        epgs.forEach { epg ->
                            map[id]?.add(epg)
                        }
                    }
                }

                // Response keys that are not numeric, or were not requested, are skipped by the
                // safe calls above, so the map holds only seeded ids.
                map
            }.blockingGet()
        }
    }

    private fun getEpgForDay(day: Long, channels: List<Long>): Single<EpgResponseEC2> {
        val c = Calendar.getInstance()
        c.timeInMillis = day

        // Bounds are sent in seconds, so 86400000 ms becomes 86400.
        val dayStart = c.dayStart().timeInMillis / 1000
        val dayEnd = c.dayEnd().timeInMillis / 1000
        return apiDetailServices.getEpgs(
            EpgRequestEC2(
                from = dayStart,
                to = dayEnd,
                ids_epg = channels,
                lng_priority = context.getLngPriority(),
            )
        )
    }

    override fun cacheEpgForDay(gDate: Long, forceReload: Boolean): Single<Boolean> {
        return Single.just(true)
    }

    override fun loadCurrentEpgs(list: List<Channel>): Single<List<Channel>> {
        return Single.just(1).map {
            emptyList<Channel>()
        }
    }

    /**
     * Sends the ids unchanged in one request and returns the raw response with no per-entry
     * adjustment.
     */
    override fun getEpgsWithBroadcastId(idsList: List<Long>): Single<SingleBroadcastsResponseEC2> {
        return apiDetailServices.getSingleBroadcasts(
            SingleBroadcastsRequestEC2(
                ids_broadcast = idsList,
                lng_priority = context.getLngPriority(),
            )
        )
    }

    override fun getAllEpgsForDayAndChannel(channel: Channel, dayInMillis: Long): Maybe<List<Epg>> {
        val c = Calendar.getInstance().apply {
            timeInMillis = dayInMillis
        }
        val dayStart = c.dayStart().timeInMillis.div(1000)
        val dayEnd = c.dayEnd().timeInMillis.div(1000)

        // A channel without id_epg is requested as -1; if the response has no "-1" key, the lookup
        // below falls back to an empty list.
        val epgChannelId = channel.id_epg ?: -1L

        return apiDetailServices.getEpgs(
            EpgRequestEC2(
                from = dayStart,
                to = dayEnd,
                ids_epg = listOf(epgChannelId),
                lng_priority = context.getLngPriority(),
            )
        ).map { response ->
            response.broadcasts[epgChannelId.toString()] ?: emptyList()
        }.flattenAsFlowable {
            // Flattening lets each Epg be adjusted individually; toList then regathers them in
            // order, so the Maybe emits a list, possibly empty.
            it
        }.map {
            // Each entry is paired with its own copy of the channel rather than the shared
            // instance.
            it.pairWithChannel(channel.copy())
            it.adjustState(
                countryRepository,
                tagRepository,
                null,
                null,
                null,
                null,
                context.resources,
                false,
            )
        }.toList().toMaybe()
    }

    /**
     * Passes the recently-watched repository only when isRecentlyWatched is false, and supplies
     * recordedDao, which the single-channel path omits.
     */
    override fun adjustState(epg: Epg, isRecentlyWatched: Boolean): Epg {
        epg.adjustState(
            countryRepository,
            tagRepository,
            if (isRecentlyWatched) null else recentlyWatchedRepository,
            recordedDao,
            null,
            null,
            context.resources,
            false,
        )
        // The same instance that was passed in is returned after being modified in place.
        return epg
    }

    /**
     * Does nothing, because this repository holds no cached state to clear.
     */
    override fun clearShallowData() {}
}
