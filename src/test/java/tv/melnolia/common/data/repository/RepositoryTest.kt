/*
 * Tests the repositories end to end against StandInServer. setUp builds every repository from the
 * same provider methods the app uses, with Config pointed at the server. It then logs in and runs
 * one sync, so each test starts from a filled database. Tests either block on the worker through
 * bg, or collect RxBus events and pump the main looper with waitFor until the expected event
 * arrives. Config, the Room database and rxBus are shared by every object built in setUp, and
 * tearDown stops the cache's refresh before it closes what that refresh uses.
 */
package tv.melnolia.common.data.repository

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import com.chibatching.kotpref.Kotpref
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.IOException
import java.net.URL
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.melnolia.android.R
import tv.melnolia.android.di.DatabaseModule
import tv.melnolia.android.di.NetworkModule
import tv.melnolia.android.di.RepositoryModule
import tv.melnolia.android.di.RepositoryModule_GetPeriodicRecordRepositoryFactory
import tv.melnolia.android.di.RepositoryModule_GetShowRepositoryFactory
import tv.melnolia.common.data.database.AppDatabase
import tv.melnolia.common.data.live.RecentlyWatchedCache
import tv.melnolia.common.data.live.RecentlyWatchedCache_Factory
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.ApiAddFavoriteShowBodyRequest
import tv.melnolia.common.model.entity.ApiAddFavoriteShowRequest
import tv.melnolia.common.model.entity.ApiAddPeriodicRecordBodyRequest
import tv.melnolia.common.model.entity.ApiAddPeriodicRecordRequest
import tv.melnolia.common.model.entity.ApiAddRecord
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.SingleBroadcastsResponseEC2
import tv.melnolia.common.model.rxbus.FavoriteUpdateEvent
import tv.melnolia.common.model.rxbus.PeriodicRecordsUpdateEvent
import tv.melnolia.common.model.rxbus.RecentlyWatchedUpdatedEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.model.rxbus.SyncDayFinishedEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.dayStartEpgCalendar
import tv.melnolia.standin.StandInServer

/**
 * The repositories, the recently-watched cache and the synchronization wired as RepositoryModule
 * and Dagger wire them (the DB from DatabaseModule, the services from NetworkModule), after a login
 * and a full sync against the stand-in server. Room refuses the main thread, so the blocking calls
 * run on a worker; what the app posts to the main thread runs while [waitFor] waits.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    /**
     * Robolectric's application, which also supplies the resources, the Wi-Fi service and the
     * database context used below.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One thread, so bg calls run one at a time and in submission order, always off the main
     * thread.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * One bus for every object built in setUp, so events() sees what any of them post.
     */
    private val rxBus = RxBus()
    private lateinit var server: StandInServer
    private lateinit var db: AppDatabase
    private lateinit var api: ApiServices
    private lateinit var channels: ChannelRepository
    private lateinit var groups: GroupChRepository
    private lateinit var recent: RecentlyWatchedCache
    private lateinit var epg: EpgRepository
    private lateinit var favorites: FavoriteRepository
    private lateinit var periodic: PeriodicRecordRepository
    private lateinit var recorded: RecordedRepository
    private lateinit var search: SearchRepository
    private lateinit var detail: DetailRepository
    private lateinit var playback: PlaybackRepository
    private lateinit var sync: Synchronization

    @Before
    fun setUp() {
        Kotpref.init(context)
        Config.clear()
        // Started before the network graph, because its base URL goes into Config, which is handed
        // to the OkHttp and Retrofit providers below.
        server = StandInServer.start(0)
        Config.mainApiUrl = server.baseUrl()
        val net = NetworkModule()
        // The same chain the app uses: Moshi goes into the builder, the logging and token
        // interceptors go into the client, and both go into Retrofit.
        val retrofit = net.provideRetrofit(net.provideRetrofitBuilder(net.provideMoshi()), net.provideOkHttpClient(
            net.provideLoggingInterceptor(), net.provideTokenInterceptor(Config), Config, context), Config)
        api = net.provideApiServices(retrofit)
        // A second service from the same Retrofit, passed as ec2 to the EPG, show, search and
        // detail repositories and to the sync.
        val ec2 = net.provideApiDetailServices(retrofit)
        db = DatabaseModule().provideAppDatabase(context)
        val module = RepositoryModule()
        val res = context.resources
        val epgIds = EpgIdQueryRepository(db.epgIdQueryDao())
        val tags = TagRepository(db.tagDao())
        // newInstance calls the constructor just as Dagger's generated factory does.
        val countries = CountryRepository_Factory.newInstance(db.countryDao(), context)
        channels = ChannelRepository_Factory.newInstance(db.channelDao(), db.groupChannelDao(), Config)
        groups = GroupChRepository_Factory.newInstance(db.groupChDao(), db.groupChannelDao())
        // The cache reaches the EPG repository lazily, which breaks the cycle between the two.
        recent = RecentlyWatchedCache_Factory.create({ rxBus }, { api }, { Config }, { epg }, { channels }, { db.recordedDao() }).get()
        // recentRepo wraps the cache, but epg is only assigned in the next statement, so the cache
        // must not be asked for EPG data before then.
        val recentRepo = module.getRecentlyWatchedRepository(recent)
        epg = module.getEpgRepository(db.channelDao(), db.recordedDao(), context, recentRepo, ec2, rxBus, epgIds, tags, countries,
            db.epgDaySyncDao(), Config, db.epgDao())
        // The generated factory's static method calls the module's provider directly.
        val shows = RepositoryModule_GetShowRepositoryFactory.getShowRepository(module, ec2, epgIds, context)
        favorites = module.getFavoriteRepository(db.favoriteDao(), api, shows, Config, rxBus, res)
        periodic = RepositoryModule_GetPeriodicRecordRepositoryFactory.getPeriodicRecordRepository(module, db.periodicRecordDao(), api,
            channels, shows, countries, tags, Config, rxBus, res)
        // Takes the cache itself, not recentRepo.
        recorded = RecordedRepository(db.recordedDao(), api, channels, Config, recent)
        search = SearchRepository(Config, ec2, epgIds, context, tags, countries)
        detail = module.getDetailRepository(ec2, context, epgIds, Config, channels, db.recordedDao(), recentRepo, tags, countries,
            recorded, favorites, periodic, epg)
        playback = PlaybackRepository_Factory.newInstance(Config, api)
        // The sync gets the DAOs and the already-built epg, countries, tags and shows, so it
        // writes into the same database the repositories read.
        sync = Synchronization(Config, ec2, db.channelDao(), db.recordedDao(), db.tagDao(), db.countryDao(), api, db.groupChDao(),
            db.groupChannelDao(), db.tipDao(), rxBus, context, db.epgIdQueryDao(), epg, countries, tags, db.epgDaySyncDao(),
            db.epgDao(), db.dashboardCarouselDao(), db.favoriteDao(), db.periodicRecordDao(), shows)
        val settings = SettingsRepository(Config, api, context.getSystemService(Context.WIFI_SERVICE) as WifiManager, context)
        // blockingGet makes the login finish before the sync starts, and the tests' later direct
        // API calls pass Config.token.
        settings.login("demo", "demo1234", Config.brandId.toInt()).blockingGet()
        // Runs on the worker because Room refuses main-thread queries. If the sync fails, setUp
        // fails, so no test runs on a partial database.
        assertEquals(Synchronization.SYNC_SUCCESSFUL, bg { sync.run() })
    }

    @After
    fun tearDown() {
        // Stopped first, while the database and server its refresh uses are still open.
        recent.stopRefresh()
        worker.shutdownNow()
        db.close()
        server.stop()
    }

    /**
     * Blocks the caller until the worker finishes the block. An exception from the block reaches
     * the caller wrapped in ExecutionException by Future.get.
     */
    private fun <T> bg(block: () -> T): T = worker.submit(Callable { block() }).get()

    /** Runs the main looper until [value] gives something. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // 500 rounds of 20 ms give about ten seconds, plus the time spent idling.
        repeat(500) {
            // Runs what is queued on the main looper, where results such as update events are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null value returns from waitFor itself, since let is inline.
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Call this before the action under test so no event is missed. The list is synchronized
     * because the bus may deliver on another thread.
     */
    private inline fun <reified T : RxBus.RxBusEvent> events(): MutableList<T> =
        Collections.synchronizedList(mutableListOf<T>()).also { list -> rxBus.register(T::class).subscribe { list.add(it) } }

    /**
     * The day start as the EPG calendar defines it, which is the key of the day-sync record.
     */
    private fun today(): Long = Calendar.getInstance().dayStartEpgCalendar().timeInMillis

    /** Today's programmes of the first channel (EPG id 1), from the EPG the sync cached. */
    private fun todays(): List<Epg> = bg { epg.getEpgForDay(System.currentTimeMillis()).blockingGet() }.getValue(1L)

    /**
     * first throws NoSuchElementException if no programme is marked isNow.
     */
    private fun onAir(): Epg = todays().first { it.isNow }

    @Test
    fun fullSyncFillsTheDatabase() {
        // What the server holds for the device before the next pass; the news has no year.
        val news = todays().first { it.id_show == 1001L && it.timestamp_start <= System.currentTimeMillis() / 1000 }
        api.addRecord(ApiAddRecord(Config.token, Recorded(id_broadcast = news.id, id_program = news.id_show, id_channel = 101,
            id_epg = 1, start = news.timestamp_start, end = news.timestamp_end, name = news.name).asApiRecordedEntity())).blockingGet()
        api.addFavoriteShow(ApiAddFavoriteShowRequest(Config.token, ApiAddFavoriteShowBodyRequest(1005, "The Long Road"))).blockingGet()
        api.addPeriodicRecord(ApiAddPeriodicRecordRequest(Config.token, ApiAddPeriodicRecordBodyRequest(1003, 101, "Forest"))).blockingGet()
        // Registered before the second pass, so finished[0] is that pass's event and finished[1]
        // the third pass's.
        val finished = events<SyncFinishedEvent>()
        // The server reports what changed at or after the second of the last pass: a second later
        // the next pass sees these three alone.
        Thread.sleep(1100)
        assertEquals(Synchronization.SYNC_SUCCESSFUL, bg { sync.run() })

        // Four channels in all, although group 1 lists only three of them.
        assertEquals(4L, bg { db.channelDao().getChannelsCount() })
        assertEquals(listOf(1L, 2L), bg { groups.getAllGroups().toList().blockingGet() }.map { it.id })
        val tv = bg { channels.getAllChannelsByGroupId(1).blockingGet() }
        assertEquals(listOf(101L, 102L, 103L), tv.map { it.id })
        assertTrue(tv.all { it.groupChannel?.idGroup == 1L && it.logoUrl.startsWith(server.baseUrl() + "logo/") })
        // The sync stores the cache URL the server reports, which here is its own base URL.
        assertEquals(server.baseUrl(), Config.redCacheUrl)
        assertEquals(1001, Config.subscriberId)
        assertTrue(Config.isFeatureEpgEnabled && Config.favoriteShowEnabled)
        assertEquals(8, bg { db.tagDao().tagCount })
        assertEquals(8, bg { db.dashboardCarouselDao().dashboardCarouselCount })
        val record = bg { db.recordedDao().fetchAll() }.single()
        assertTrue(record.id_broadcast == news.id && record.detailAdded)
        assertEquals("", record.year)
        assertEquals("The Long Road", bg { db.favoriteDao().fetchAll() }.single().show?.name)
        assertEquals(1003L, bg { db.periodicRecordDao().fetchAll() }.single().showId)
        assertNotNull(bg { db.epgDaySyncDao().getEpgSyncInfoForDaySynchronized(today()) })
        // single() also checks that exactly one SyncFinishedEvent has arrived so far.
        assertTrue(finished.single().hasFavoritesChanged && finished.single().hasPeriodicRecordingsChanged)

        // A pass with nothing new reports no change left over from the one before.
        Thread.sleep(1100)
        assertEquals(Synchronization.SYNC_SUCCESSFUL, bg { sync.run() })
        // Data-class equality: a plain success code, with both change flags false.
        assertEquals(SyncFinishedEvent(Synchronization.RET_SYNC_SUCCESS), finished[1])
    }

    @Test
    fun favouriteAddedRemovedAndLimited() {
        val updates = events<FavoriteUpdateEvent>()
        // No return value. The outcome arrives as a FavoriteUpdateEvent, delivered while waitFor
        // pumps the looper.
        favorites.addToFavorite(1003, onAir())
        val added = waitFor { updates.firstOrNull() }
        // The expected name is the one the server holds for show 1003.
        assertTrue(added.wasAdd && !added.wasError && added.favorite?.show?.name == "Lesní příběhy")
        assertNotNull(bg { favorites.getFavoriteByShowId(1003) })

        favorites.removeFromFavorite(1003)
        // The second event, at index 1.
        val removed = waitFor { updates.getOrNull(1) }
        assertTrue(!removed.wasAdd && !removed.wasError)
        assertEquals(null, bg { favorites.getFavoriteByShowId(1003) })

        // The server keeps ten at most.
        (1001L..1010L).forEach {
            api.addFavoriteShow(ApiAddFavoriteShowRequest(Config.token, ApiAddFavoriteShowBodyRequest(it, "show $it"))).blockingGet()
        }
        favorites.addToFavorite(1011, onAir())
        val refused = waitFor { updates.getOrNull(2) }
        assertTrue(refused.wasError && refused.favorite == null)
        // The refusal text is read from the app's resources.
        assertEquals(context.getString(R.string.favorites_max_limit_error), refused.errorMessage)
    }

    @Test
    fun periodicRecordingAddedAndRemoved() {
        val updates = events<PeriodicRecordsUpdateEvent>()
        // Same pattern: the result comes back only as a PeriodicRecordsUpdateEvent.
        periodic.addPeriodicRecord(1003, 101, "Forest")
        val added = waitFor { updates.firstOrNull() }
        assertTrue(added.wasAdd && !added.wasError)
        assertEquals(listOf(101L), bg { periodic.getAllPeriodicRecordsByShowId(1003) }.map { it.channelId })

        periodic.removePeriodicRecord(1003, 101)
        val removed = waitFor { updates.getOrNull(1) }
        assertTrue(!removed.wasAdd && !removed.wasError)
        assertTrue(bg { periodic.getAllPeriodicRecordsByShowId(1003) }.isEmpty())
    }

    @Test
    fun recordingAddedAndDeleted() {
        val news = onAir()
        // addRecord answers with the server's result, and the local list is read only after the
        // sync pass below.
        val added = recorded.addRecord(Recorded(id_broadcast = news.id, id_program = news.id_show, id_channel = 101, id_epg = 1,
            start = news.timestamp_start, end = news.timestamp_end, name = news.name)).blockingGet()
        assertTrue(added.success)
        bg { sync.run() }
        val listed = bg { recorded.getAllRecords().blockingGet() }.single()
        assertEquals(news.id, listed.id_broadcast)
        assertEquals(101L, listed.channel?.id)

        // Deleted by the id the server returned when the record was added.
        assertTrue(recorded.deleteRecord(added.id).blockingGet().success)
        bg { sync.run() }
        assertTrue(bg { recorded.getAllRecords().blockingGet() }.isEmpty())
    }

    @Test
    fun searchWithATerm() {
        // The result is nullable, hence the !!.
        val found = bg { search.getSearch(false, "northern", true).blockingGet() }!!
        assertEquals("Northern Lights", found.first().name)
        assertEquals("Documentary", found.first().tagText)
    }

    @Test
    fun bestRated() {
        val best = bg { search.getBestRatedEpgs(3).blockingGet() }!!
        assertEquals(3, best.size)
        // The list must equal its own descending sort by rating.
        assertEquals(best.sortedByDescending { it.rating }, best)
        // Within the cache's lifetime the same list comes back without asking the server.
        server.stop()
        assertEquals(best.map { it.id }, bg { search.getBestRatedEpgs(3).blockingGet() }!!.map { it.id })
        // Restarted so tearDown has a running server to stop.
        server = StandInServer.start(0)
    }

    @Test
    fun detailByBroadcastAndByShow() {
        val news = onAir()
        // test() subscribes at once. Values can arrive through the main looper, so they are read
        // inside waitFor.
        val byBroadcast = detail.getDetail(news.id, true).test()
        assertEquals(news.id, waitFor { byBroadcast.values().firstOrNull() }.broadcast.id_broadcast)
        val byShow = detail.getDetailByShowId(1003, true).test()
        val show = waitFor { byShow.values().firstOrNull() }
        assertEquals(1003L, show.broadcast.id_show)
        // A show detail also carries its related broadcasts.
        assertTrue(show.related_broadcasts!!.instances.isNotEmpty())
    }

    @Test
    fun epgOfADayComesFromTheCacheOnTheSecondRead() {
        // Two days ahead of now. The first read fetches that day and posts one
        // SyncDayFinishedEvent.
        val day = System.currentTimeMillis() + 2 * 24 * 3600 * 1000L
        val synced = events<SyncDayFinishedEvent>()
        val first = bg { epg.getEpgForDay(day).blockingGet() }
        // Events are keyed by the day start, so any time of that day maps to the same key.
        val dayStart = Calendar.getInstance().apply { timeInMillis = day }.dayStartEpgCalendar().timeInMillis
        assertEquals(1, synced.count { it.day == dayStart })
        val second = bg { epg.getEpgForDay(day).blockingGet() }
        // Still one event: the second read posted no new sync event for that day.
        assertEquals(1, synced.count { it.day == dayStart })
        assertTrue(first.getValue(1L).isNotEmpty())
        // Compared by broadcast ids per EPG id, not by whole entities.
        assertEquals(first.mapValues { e -> e.value.map { it.id } }, second.mapValues { e -> e.value.map { it.id } })
    }

    /** Watching a piece of the programme on air is what the peoplemeter reports. */
    private fun watchOnAir(): Epg {
        val news = onAir()
        // The stream for channel 101 spanning the programme, at offset 0.
        val stream = playback.getStreamUrl(101, news.timestamp_start, news.timestamp_end, 0).blockingGet()
        val playlist = URL(stream.streamUri)
        // Fetches the playlist, resolves its first line containing .ts against it and downloads
        // that segment.
        URL(playlist, playlist.readText().lines().first { it.contains(".ts") }).readBytes()
        return news
    }

    @Test
    fun recentlyWatchedForTheDashboard() {
        val news = watchOnAir()

        val updated = events<RecentlyWatchedUpdatedEvent>()
        // Started only after watching, so the first rebuild already sees channel 101.
        recent.startRefresh()
        waitFor { updated.firstOrNull() }
        assertEquals(listOf(101L), recent.getRecentlyWatchedForDashboard().map { it.id })
        assertEquals(news.id, recent.getRecentlyWatchedByBroadcastId(news.id)?.broadcast_id)
    }

    @Test
    fun recentlyWatchedRefreshKeepsItsListThroughAFailedRequest() {
        watchOnAir()
        // The second program-info request waits for the test, then fails like a dropped connection.
        val calls = AtomicInteger()
        val release = CountDownLatch(1)
        // Every other call is delegated to the real epg.
        val programInfo = object : EpgRepository by epg {
            // Call 1 passes through, so the first list builds. Call 2 blocks until release and
            // then throws. Any later call passes through again.
            override fun getEpgsWithBroadcastId(idsList: List<Long>): Single<SingleBroadcastsResponseEC2> =
                if (calls.incrementAndGet() != 2) epg.getEpgsWithBroadcastId(idsList)
                else Single.fromCallable { release.await(); throw IOException("connection reset") }
        }
        val ticks = TestScheduler()
        // Must be set before the cache below starts its refresh, so its timers move only when
        // ticks is advanced.
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        // A second cache that reads programme info through programInfo, while the one from setUp
        // stays idle.
        val cache = RecentlyWatchedCache_Factory.create({ rxBus }, { api }, { Config }, { programInfo }, { channels }, { db.recordedDao() }).get()
        try {
            val updated = events<RecentlyWatchedUpdatedEvent>()
            cache.startRefresh()
            waitFor { updated.firstOrNull() }
            val shown = cache.getRecentlyWatchedForDashboard()
            assertEquals(listOf(101L), shown.map { it.id })

            // The now-watching source is due again after a minute; the rebuild then waits in its
            // request, while readers still get the last list whole.
            Thread.sleep(61_000)
            // Advanced on the worker because advanceTimeBy runs due actions on the calling thread.
            // The rebuild blocks in release.await, and the main thread must stay free to check the
            // list meanwhile.
            val tick = worker.submit { ticks.advanceTimeBy(5, TimeUnit.MINUTES) }
            // Waits until the blocked second request has started.
            waitFor { calls.get().takeIf { it == 2 } }
            // The list read before the rebuild still holds 101, so it was not changed in place.
            assertEquals(listOf(101L), shown.map { it.id })
            assertEquals(listOf(101L), cache.getRecentlyWatchedForDashboard().map { it.id })
            release.countDown()
            // Waits until the failed rebuild has finished on the worker.
            tick.get()
            assertEquals(listOf(101L), cache.getRecentlyWatchedForDashboard().map { it.id })

            // The failure ended no refresh: the next tick rebuilds the list.
            cache.clear()
            // After clear, the list can only come back through a rebuild driven by this tick.
            bg { ticks.advanceTimeBy(5, TimeUnit.MINUTES) }
            waitFor { updated.getOrNull(1) }
            assertEquals(listOf(101L), cache.getRecentlyWatchedForDashboard().map { it.id })
        } finally {
            cache.stopRefresh()
            // Removes the scheduler hook so later tests get the real computation scheduler.
            RxJavaPlugins.reset()
        }
    }
}
