/*
 * Exercises the DAO queries of the AppDatabase built by DatabaseModule. Each test inserts a few
 * rows through bg, which runs a block on one worker thread and blocks until it returns, and then
 * checks ordering, lookups, filters and pruning against them.
 */
package tv.melnolia.common.data.database

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.melnolia.android.di.DatabaseModule
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgDaySyncInfo
import tv.melnolia.common.model.entity.Favorite
import tv.melnolia.common.model.entity.GroupChannel
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.Show

/**
 * The database as the app builds it (DatabaseModule, no main-thread queries), so every query runs
 * on a worker thread.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private lateinit var db: AppDatabase
    /**
     * A single thread, so blocks run one after another in submission order.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * Future.get blocks and rethrows any failure in the block, wrapped in ExecutionException, so a
     * failing query fails the test.
     */
    private fun <T> bg(block: AppDatabase.() -> T): T = worker.submit(Callable { db.block() }).get()

    @Before
    fun setUp() {
        db = DatabaseModule().provideAppDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // The database is closed before the worker is shut down, and shutdown still lets queued
        // blocks finish.
        db.close()
        worker.shutdown()
    }

    @Test
    fun favouritesAreListedNewestFirstAndFoundByShow() {
        val show = Show(id = 50, name = "Forest Tales", ids_tag = listOf(1, 2))
        bg {
            favoriteDao().insert(listOf(
                Favorite(id = 1, id_show = 50, name = "Forest Tales", timestamp_created = 100, show = show),
                Favorite(id = 2, id_show = 60, name = "News", timestamp_created = 300)))
            // The Single from insertAsync is awaited in the same block, so the row exists before
            // the list is read.
            favoriteDao().insertAsync(Favorite(id = 3, id_show = 70, name = "Sport", timestamp_created = 200)).blockingGet()
        }

        // Newest first follows timestamp_created from highest: 300, 200, 100 give ids 2, 3, 1.
        assertEquals(listOf(2L, 3L, 1L), bg { favoriteDao().getAllFavoriteShows().blockingGet() }.map { it.id })
        // The nested show, tag ids included, reads back equal to the one stored.
        assertEquals(show, bg { favoriteDao().getFavoriteByShowId(50) }?.show)
        assertEquals(3L, bg { favoriteDao().getMaybeFavoriteByShowId(70).blockingGet() }?.id)
        // For a show with no favourite, the plain query gives null and the Maybe completes empty,
        // which blockingGet turns into null.
        assertNull(bg { favoriteDao().getFavoriteByShowId(99) })
        assertNull(bg { favoriteDao().getMaybeFavoriteByShowId(99).blockingGet() })
    }

    @Test
    fun periodicRecordsByShowAndByShowAndChannel() {
        bg {
            periodicRecordDao().insert(listOf(
                PeriodicRecord(id = 1, showId = 50, channelId = 5),
                PeriodicRecord(id = 2, showId = 50, channelId = 6),
                PeriodicRecord(id = 3, showId = 60, channelId = 5)))
        }

        // Sorted, because only the set of ids is checked, not their order.
        assertEquals(listOf(1L, 2L), bg { periodicRecordDao().getAllPeriodicRecordsByShowId(50) }.map { it.id }.sorted())
        // Show 50 has records on channels 5 and 6, so the pair (50, 6) finds id 2; show 60 is only
        // on channel 5, so (60, 6) finds nothing.
        assertEquals(2L, bg { periodicRecordDao().getMaybePeriodicRecordByShowIdAndChannelId(50, 6).blockingGet() }?.id)
        assertNull(bg { periodicRecordDao().getMaybePeriodicRecordByShowIdAndChannelId(60, 6).blockingGet() })
    }

    @Test
    fun recordingsByBroadcastAndTheDeleteQueue() {
        bg {
            recordedDao().insert(listOf(
                Recorded(id = 1, id_broadcast = 100, id_channel = 5, name = "Kept"),
                Recorded(id = 2, id_broadcast = 200, id_channel = 6, name = "Removed offline", toDelete = true)))
        }

        assertEquals("Kept", bg { recordedDao().getRecordedByBroadcastId(100) }?.name)
        assertEquals(2L, bg { recordedDao().getMaybeRecordedByBroadcastId(200).blockingGet() }?.id)
        // Broadcast and channel must both match: broadcast 100 exists only on channel 5.
        assertEquals(1L, bg { recordedDao().getRecordedByEpg(100, 5) }?.id)
        assertNull(bg { recordedDao().getRecordedByEpg(100, 6) })

        // The queue holds only the row flagged toDelete; once each queued row is deleted by id,
        // the queue is empty and only the kept row remains.
        val queue = bg { recordedDao().recordsToDelete.blockingGet() }
        assertEquals(listOf(2L), queue.map { it.id })
        bg { queue.forEach { recordedDao().deleteRecordById(it.id!!) } }
        assertEquals(listOf(1L), bg { recordedDao().getAllRecords().blockingGet() }.map { it.id })
        assertEquals(emptyList<Recorded>(), bg { recordedDao().recordsToDelete.blockingGet() })
    }

    @Test
    fun channelsOfAGroupComeInChannelOrder() {
        bg {
            channelDao().insert(listOf(
                Channel(id = 1, name = "One", channel_order = 3),
                Channel(id = 2, name = "Two", channel_order = 1),
                Channel(id = 3, name = "Three", channel_order = 2)))
            groupChannelDao().insert(listOf(
                GroupChannel(null, 1, 10, 0), GroupChannel(null, 2, 10, 1), GroupChannel(null, 3, 10, 2),
                GroupChannel(null, 99, 10, 3), GroupChannel(null, 1, 11, 0)))
        }

        // Group 10 links channels 1, 2, 3 and 99, and the result follows channel_order (1, 2, 3
        // for ids 2, 3, 1), not the link position, while the link to 99 yields nothing.
        assertEquals(listOf(2L, 3L, 1L), bg { channelDao().getAllChannelsByGroupId(10).blockingGet() }.map { it.idChannel })
        // Same channel_order sequence; channel 1, linked to both groups 10 and 11, appears once.
        assertEquals(listOf(2L, 3L, 1L), bg { channelDao().getDistinctChannels() }.map { it.id })

        // Links to channel 99, which is not in the channel list, are dropped.
        assertEquals(4, bg { groupChannelDao().getCountByGroupId(10) })
        bg { groupChannelDao().deleteAllUnusedChannels() }
        assertEquals(3, bg { groupChannelDao().getCountByGroupId(10) })
        // A group with no links counts 0.
        assertEquals(0, bg { groupChannelDao().getCountByGroupId(12) })
    }

    @Test
    fun epgOfOneDayAndTheCurrentProgrammeOfAChannel() {
        // A fixed instant keeps the day arithmetic the same on every run; dayStart is one hour
        // after it, in seconds.
        val day = 1_700_006_400_000L // EPG day start, ms
        val previousDay = day - DAY
        val s = day / 1000
        val dayStart = s + 3600 // local day start, s
        val now = System.currentTimeMillis() / 1000
        bg {
            epgDao().insert(listOf(
                Epg(id = 1, id_epg = 7, timestamp_start = s - 7200, timestamp_end = s - 3600, startDayTimestamp = previousDay),
                Epg(id = 2, id_epg = 7, timestamp_start = s - 1800, timestamp_end = s + 5400, startDayTimestamp = previousDay),
                Epg(id = 3, id_epg = 7, timestamp_start = s + 5400, timestamp_end = s + 9000, startDayTimestamp = day),
                Epg(id = 4, id_epg = 8, timestamp_start = s + 5400, timestamp_end = s + 9000, startDayTimestamp = day),
                Epg(id = 5, id_epg = 7, timestamp_start = now - 1800, timestamp_end = now + 1800),
                Epg(id = 6, id_epg = 7, timestamp_start = now + 1800, timestamp_end = now + 3600)))
        }

        // Among EPG 7's rows filed under previousDay or day, row 1 ends at s - 3600, before
        // dayStart at s + 3600, and is left out; row 2 runs until s + 5400, past dayStart, and
        // comes back with row 3; row 4 belongs to EPG 8.
        assertEquals(listOf(2L, 3L), bg { epgDao().getEpgsByEpgIdStartEndForDay(7, previousDay, day, dayStart) }.map { it.id })
        // Row 5 spans now and row 6 starts 30 minutes later, so only row 5 is current; EPG 8 has
        // no row spanning now, so its Maybe is empty.
        assertEquals(5L, bg { epgDao().getCurrentEpgByEpgId(7, now).blockingGet() }?.id)
        assertNull(bg { epgDao().getCurrentEpgByEpgId(8, now).blockingGet() })
    }

    @Test
    fun epgDaysOlderThanTheLimitArePruned() {
        val day = 1_700_006_400_000L
        bg {
            // Three synced days, each last synced 1000 ms after its start.
            listOf(day - 2 * DAY, day - DAY, day).forEach { epgDaySyncDao().insert(EpgDaySyncInfo(it, it + 1000)) }
            epgDao().insert(listOf(
                Epg(id = 1, id_epg = 7, timestamp_start = (day - DAY) / 1000 - 3600, timestamp_end = (day - DAY) / 1000),
                Epg(id = 2, id_epg = 7, timestamp_start = day / 1000, timestamp_end = day / 1000 + 3600)))
            // The EPG cutoff is in seconds, one second after the previous day's start; row 1 lies
            // wholly before it and row 2 after it, so only row 2 remains.
            epgDao().deleteEpgOlderThan((day - DAY) / 1000 + 1)
            // The day-sync cutoff is in milliseconds; only the day two days back is older, and the
            // day at the cutoff itself stays, as fetchAll below shows.
            epgDaySyncDao().deleteDayOlderThan(day - DAY)
        }

        assertNull(bg { epgDaySyncDao().getEpgSyncInfoForDaySynchronized(day - 2 * DAY) })
        assertEquals(day + 1000, bg { epgDaySyncDao().getEpgSyncInfoForDaySynchronized(day) }?.lastSyncTimestamp)
        assertEquals(listOf(day - DAY, day), bg { epgDaySyncDao().fetchAll() }.map { it.startDayTimestamp }.sorted())
        assertEquals(listOf(2L), bg { epgDao().fetchAll() }.map { it.id })
    }

    private companion object {
        /**
         * One day in milliseconds, 86 400 000.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
