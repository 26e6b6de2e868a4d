/*
 * Builds the data and presentation layers by hand against a StandInServer on a free port. It logs
 * in and syncs, then adds a recording, a favourite and a periodic recording through the API and
 * syncs again. The tests then check what the dashboard, grid, detail, similar and tablet-detail
 * facades emit. Blocking repository work and both syncs run on one worker thread, and Observables
 * subscribe on the io scheduler. Results are polled by idling the main looper, because the detail
 * cache delivers there and Room refuses the main thread. Each test gets a fresh server, database
 * and wiring from setUp, and tearDown releases them.
 */
package tv.melnolia.android.presentation

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import com.chibatching.kotpref.Kotpref
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.melnolia.android.di.AdapterModule
import tv.melnolia.android.di.DatabaseModule
import tv.melnolia.android.di.NetworkModule
import tv.melnolia.android.di.PresentationModule
import tv.melnolia.android.di.RepositoryModule
import tv.melnolia.android.di.factory.DetailFacadeFactory
import tv.melnolia.android.di.factory.DetailSimilarFacadeFactory
import tv.melnolia.android.di.factory.DetailTabletFacadeFactory
import tv.melnolia.android.presentation.adapter.DashboardChannelAdapter
import tv.melnolia.android.presentation.adapter.DetailStateAndEventsAdapter
import tv.melnolia.android.presentation.adapter.GridChannelAdapter
import tv.melnolia.android.presentation.dashboard.DashboardFacade
import tv.melnolia.android.presentation.grid.GridFacade
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.ui.base.GridItemChannel.GridItemChannelType
import tv.melnolia.common.data.database.AppDatabase
import tv.melnolia.common.data.live.RecentlyWatchedCache
import tv.melnolia.common.data.live.RecentlyWatchedCache_Factory
import tv.melnolia.common.data.repository.ChannelRepository_Factory
import tv.melnolia.common.data.repository.CountryRepository_Factory
import tv.melnolia.common.data.repository.EpgIdQueryRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.data.repository.SearchRepository
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.ApiAddFavoriteShowBodyRequest
import tv.melnolia.common.model.entity.ApiAddFavoriteShowRequest
import tv.melnolia.common.model.entity.ApiAddPeriodicRecordBodyRequest
import tv.melnolia.common.model.entity.ApiAddPeriodicRecordRequest
import tv.melnolia.common.model.entity.ApiAddRecord
import tv.melnolia.common.model.entity.CarouselType
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.standin.StandInServer

/**
 * The facades as PresentationModule and AdapterModule wire them, over the repositories wired as in
 * RepositoryTest, after a login and a sync against the stand-in server. Before the second sync the
 * server gets a recording of the news, and the series "Lesní příběhy" (show 1003) as a favourite
 * and as a periodic recording on the first channel.
 */
@RunWith(RobolectricTestRunner::class)
class PresentationTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One worker for blocking calls, so syncs and EPG reads stay off the Robolectric test thread,
     * which is the main thread; it is shut down in tearDown.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * The same bus instance goes to the cache, EPG, favourite and periodic repositories, the sync
     * and the detail facades, so an event posted in a test reaches the facade's state.
     */
    private val rxBus = RxBus()
    private lateinit var server: StandInServer
    private lateinit var db: AppDatabase
    private lateinit var recent: RecentlyWatchedCache
    private lateinit var epg: EpgRepository
    /**
     * Today's already started news broadcast on EPG 1; setUp records it on the server, and the
     * tests expect it in the Pvrs carousel and in the recordings grid.
     */
    private lateinit var news: Epg
    private lateinit var dashboard: DashboardFacade
    private lateinit var grid: GridFacade
    /**
     * Factories rather than facades: each test asks them for an instance bound to a broadcast or
     * show id.
     */
    private lateinit var detail: DetailFacadeFactory
    private lateinit var similar: DetailSimilarFacadeFactory
    private lateinit var tablet: DetailTabletFacadeFactory

    @Before
    fun setUp() {
        Kotpref.init(context)
        Config.clear()
        // Port 0 lets the server choose a free port; its base URL must be in Config before
        // Retrofit is built from Config below.
        server = StandInServer.start(0)
        Config.mainApiUrl = server.baseUrl()
        val net = NetworkModule()
        val retrofit = net.provideRetrofit(net.provideRetrofitBuilder(net.provideMoshi()), net.provideOkHttpClient(
            net.provideLoggingInterceptor(), net.provideTokenInterceptor(Config), Config, context), Config)
        val api = net.provideApiServices(retrofit)
        val ec2 = net.provideApiDetailServices(retrofit)
        db = DatabaseModule().provideAppDatabase(context)
        val repos = RepositoryModule()
        val res = context.resources
        val epgIds = EpgIdQueryRepository(db.epgIdQueryDao())
        val tags = TagRepository(db.tagDao())
        val countries = CountryRepository_Factory.newInstance(db.countryDao(), context)
        val channels = ChannelRepository_Factory.newInstance(db.channelDao(), db.groupChannelDao(), Config)
        // epg is still unassigned here; it is passed as a lambda, so it is read only when that
        // provider is called, and a call before the assignment two lines below would throw
        // UninitializedPropertyAccessException.
        recent = RecentlyWatchedCache_Factory.create({ rxBus }, { api }, { Config }, { epg }, { channels }, { db.recordedDao() }).get()
        val recentRepo = repos.getRecentlyWatchedRepository(recent)
        // The same recentRepo also feeds the detail, dashboard and grid wiring, so they all see
        // one recently watched source.
        epg = repos.getEpgRepository(db.channelDao(), db.recordedDao(), context, recentRepo, ec2, rxBus, epgIds, tags, countries,
            db.epgDaySyncDao(), Config, db.epgDao())
        val shows = repos.getShowRepository(ec2, epgIds, context)
        val favorites = repos.getFavoriteRepository(db.favoriteDao(), api, shows, Config, rxBus, res)
        val periodic = repos.getPeriodicRecordRepository(db.periodicRecordDao(), api, channels, shows, countries, tags, Config, rxBus, res)
        val recorded = RecordedRepository(db.recordedDao(), api, channels, Config, recent)
        val search = SearchRepository(Config, ec2, epgIds, context, tags, countries)
        val detailRepo = repos.getDetailRepository(ec2, context, epgIds, Config, channels, db.recordedDao(), recentRepo, tags, countries,
            recorded, favorites, periodic, epg)
        val sync = Synchronization(Config, ec2, db.channelDao(), db.recordedDao(), db.tagDao(), db.countryDao(), api, db.groupChDao(),
            db.groupChannelDao(), db.tipDao(), rxBus, context, db.epgIdQueryDao(), epg, countries, tags, db.epgDaySyncDao(),
            db.epgDao(), db.dashboardCarouselDao(), db.favoriteDao(), db.periodicRecordDao(), shows)
        // Logs in synchronously so that Config holds a token before the first sync; the brand id
        // stored in Config is passed as an Int.
        SettingsRepository(Config, api, context.getSystemService(WifiManager::class.java)!!, context)
            .login("demo", "demo1234", Config.brandId.toInt()).blockingGet()
        // The first sync runs on the worker and must report success, which fills the database that
        // todays() reads.
        assertEquals(Synchronization.SYNC_SUCCESSFUL, bg { sync.run() })

        // The first show-1001 entry whose start, in seconds, is not after now; first throws
        // NoSuchElementException if no news has begun yet today.
        news = todays().first { it.id_show == 1001L && it.timestamp_start <= System.currentTimeMillis() / 1000 }
        // Records that broadcast on channel 101 and EPG 1 with its own times and name directly
        // through the API, so the local database learns of it only at the next sync.
        api.addRecord(ApiAddRecord(Config.token, Recorded(id_broadcast = news.id, id_program = news.id_show, id_channel = 101,
            id_epg = 1, start = news.timestamp_start, end = news.timestamp_end, name = news.name).asApiRecordedEntity())).blockingGet()
        // Show 1003 becomes a favourite here and a periodic recording on channel 101 on the next
        // line; the dashboard and detail tests expect both after the second sync.
        api.addFavoriteShow(ApiAddFavoriteShowRequest(Config.token, ApiAddFavoriteShowBodyRequest(1003, "Lesní příběhy"))).blockingGet()
        api.addPeriodicRecord(ApiAddPeriodicRecordRequest(Config.token, ApiAddPeriodicRecordBodyRequest(1003, 101, "Forest"))).blockingGet()
        // The second sync pulls the three server-side additions into the database.
        assertEquals(Synchronization.SYNC_SUCCESSFUL, bg { sync.run() })

        val presentation = PresentationModule()
        val adapters = AdapterModule()
        dashboard = presentation.provideDashboard(search, tags, recentRepo, recorded, DashboardChannelAdapter(context, db.channelDao()),
            repos.getDashboardCarouselRepository(db.dashboardCarouselDao(), res), favorites, periodic)
        grid = presentation.provideGrid(search, tags, recentRepo, recorded, GridChannelAdapter(context, db.channelDao()), periodic, favorites)
        detail = presentation.provideDetail(detailRepo, adapters.provideDetailDisplayAttributesAdapterFactory(), rxBus,
            DetailStateAndEventsAdapter(), context)
        similar = presentation.provideDetailSimilar(detailRepo, adapters.provideDetailSimilarAttributesAdapter())
        tablet = presentation.provideDetailTablet(detailRepo, adapters.provideDetailTabletAdapterFactory(), context, rxBus, db.channelDao())
    }

    @After
    fun tearDown() {
        // The cache's refresh is stopped first, before the database it reads is closed and the
        // server goes away.
        recent.stopRefresh()
        worker.shutdownNow()
        db.close()
        server.stop()
    }

    /**
     * Blocks the caller until the worker finishes the block; an exception inside surfaces wrapped
     * in an ExecutionException.
     */
    private fun <T> bg(block: () -> T): T = worker.submit(Callable { block() }).get()

    /** Today's programmes of the first channel (EPG id 1). */
    private fun todays(): List<Epg> = bg { epg.getEpgForDay(System.currentTimeMillis()).blockingGet() }.getValue(1L)

    /** Runs the main looper (the detail cache delivers there) until [value] gives something. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // 500 rounds of idling, checking and sleeping 20 ms bound the wait to about 10 seconds of
        // sleep plus the time spent idling.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null value returns from waitFor itself, since return inside the inline repeat
            // is non-local.
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Subscribed off the main thread, as the presenters do; Room refuses the main thread. */
    private fun <T : Any> Observable<T>.observe() = subscribeOn(Schedulers.io()).test()

    /**
     * An error from the subscription is rethrown at once instead of waiting for a value that will
     * not come; otherwise the first emitted value is returned.
     */
    private fun <T : Any> Observable<T>.first(): T =
        observe().let { o -> waitFor { o.errors().firstOrNull()?.let { throw it } ?: o.values().firstOrNull() } }

    /**
     * Singles take the same path, so they also subscribe on io and are awaited on the main looper.
     */
    private fun <T : Any> Single<T>.get(): T = toObservable().first()

    @Test
    fun dashboardCarouselsInOrderWithTheirItems() {
        val carousels = dashboard.loadDashboardCarousels().get()
        // The carousel types must arrive in exactly this order, because the whole list is
        // compared.
        assertEquals(listOf(CarouselType.Tips, CarouselType.BestRated, CarouselType.LastViewed, CarouselType.Tags, CarouselType.Pvrs,
            CarouselType.PeriodicPvrs, CarouselType.Favorites, CarouselType.Custom), carousels.map { it.carouselType })
        // Each carousel is loaded by its own facade method; BestRated and LastViewed pass the item
        // count that the carousel itself carries.
        val items = carousels.associate { carousel ->
            carousel.carouselType to when (carousel.carouselType) {
                CarouselType.Tips -> dashboard.loadDataTipsList().get().map { it.title }
                // A missing rating counts as 0, so every entry can be cast to Int and checked for
                // order below.
                CarouselType.BestRated -> dashboard.loadDataBestRatedList(carousel.dashboardItemCount).get().map { it.rating ?: 0 }
                CarouselType.LastViewed -> dashboard.loadRecentlyWatchedList(carousel.dashboardItemCount).get().map { it.title }
                CarouselType.Tags -> dashboard.loadDataTagsList().get().map { it.name }
                CarouselType.Pvrs -> dashboard.loadRecordedList().get().map { it.title }
                CarouselType.PeriodicPvrs -> dashboard.loadPeriodicPvrs().get().map { it.show?.name }
                CarouselType.Favorites -> dashboard.loadFavorites().get().map { it.show?.name }
                CarouselType.Custom -> dashboard.loadCustom(carousel).get().map { it.title }
            }
        }
        assertTrue(items.getValue(CarouselType.Tips).isNotEmpty())
        val ratings = items.getValue(CarouselType.BestRated).map { it as Int }
        // Between 1 and 18 items in non-increasing order: ratings 90, 85, 85 pass, while 85, 90
        // fails.
        assertTrue(ratings.size in 1..18 && ratings == ratings.sortedDescending())
        // Nothing has been watched in this setup, so the last-viewed carousel stays empty.
        assertTrue(items.getValue(CarouselType.LastViewed).isEmpty())
        assertEquals(setOf("News", "Film", "Series", "Documentary", "Sport", "Comedy"), items.getValue(CarouselType.Tags).toSet())
        // The single recording added in setUp is the only Pvrs item.
        assertEquals(listOf(news.name), items.getValue(CarouselType.Pvrs))
        assertEquals(listOf("Lesní příběhy"), items.getValue(CarouselType.PeriodicPvrs))
        assertEquals(listOf("Lesní příběhy"), items.getValue(CarouselType.Favorites))
        assertEquals(setOf("Laugh Track", "Northern Lights"), items.getValue(CarouselType.Custom).toSet())
    }

    @Test
    fun gridOfATagAndOfTheRecordings() {
        val documentaries = grid.loadDataGenreById(4).get()
        assertTrue(documentaries.isNotEmpty() && documentaries.all { it.type == GridItemChannelType.GENRE_ITEM && it.title == "Northern Lights" })

        // single() fails unless exactly one recording exists; its grid item carries channel 101,
        // with the recorded news as that channel's current EPG.
        val recordings = grid.loadDataRecorded().get().single()
        assertEquals(GridItemChannelType.RECORDED, recordings.type)
        assertEquals(101L, recordings.channel.id)
        assertEquals(news.id, recordings.channel.currentEpg?.id)
    }

    @Test
    fun detailOfASeriesBroadcast() {
        // The first broadcast of show 1003 on EPG 1 today; the detail facade is created for its
        // broadcast id.
        val bcast = todays().first { it.id_show == 1003L }
        val facade = detail.getInstance(DetailMode.General(bcast.id))
        val attributes = facade.loadAttributes().get()
        assertEquals("Lesní příběhy", attributes.title)
        // This series broadcast has an empty broadcastInfo, while the one-off film below gets text
        // that starts with the channel name.
        assertEquals("", attributes.broadcastInfo)
        assertTrue(attributes.basicInfo.contains("Series") && attributes.actors.isNotEmpty())
        assertEquals(81, attributes.rating)

        // observe() keeps the subscription open, so later states keep collecting in values().
        val states = facade.observeStates().observe()
        val first = waitFor { states.values().firstOrNull() }
        // Favourite and periodic recording come from setUp, and this broadcast itself is not
        // recorded, so no action buttons are shown.
        assertTrue(first.isSeries && first.isPeriodical && !first.isOneTime && !first.isActionButtonsVisible)
        assertTrue(first.isFavorite && first.isPeriodicRecord && first.periodicRecords.single().channelId == 101L)
        assertFalse(first.isRecorded)
        assertEquals(listOf(101L), first.allChannelsInEpisodes.map { it.id })

        // Recorded: the state follows the recorded update event of this broadcast. The bus is subscribed on
        // an io thread after the first state, so the event is posted until it is heard.
        val event = RecordedUpdateEvent(bcast.asRecorded(), first.epg!!.copy().apply { isRecorded = true })
        // Each round re-posts the same event, so the recorded state may be emitted more than once;
        // only the last value is checked.
        val recorded = waitFor { rxBus.post(event); states.values().lastOrNull()?.takeIf { it.isRecorded } }
        // The recorded state must still refer to the same broadcast.
        assertEquals(bcast.id, recorded.broadcastId)
    }

    @Test
    fun detailOfAOneOff() {
        val film = todays().first { it.id_show == 1006L }
        val facade = detail.getInstance(DetailMode.General(film.id))
        val attributes = facade.loadAttributes().get()
        assertEquals("Northern Lights", attributes.title)
        assertTrue(attributes.broadcastInfo.startsWith("Melnolia One, "))
        val state = facade.observeStates().first()
        // The flags of the one-off are the inverse of the series case: one-time with action
        // buttons, neither series nor periodical.
        assertTrue(state.isOneTime && state.isActionButtonsVisible && !state.isSeries && !state.isPeriodical)
        assertTrue(state.broadcastId == film.id && state.channelId == 101L)
    }

    @Test
    fun similarOfAShow() {
        // Looked up by show id rather than by broadcast id; the show itself must not appear among
        // its similar items.
        val facade = similar.getInstanceByShowId(1003)
        assertEquals("Lesní příběhy", facade.loadAttributes().get().name)
        // The cast fails if any item is not a Real view model, so no placeholder may appear in the
        // result.
        val items = facade.loadItems().get().map { (it as SearchSimilarItemViewModel.Real).item }
        assertTrue(items.isNotEmpty() && items.none { it.name == "Lesní příběhy" })
        assertTrue(items.all { it.firstSubtitle.contains("Series") || it.firstSubtitle.contains("Kids") })
    }

    @Test
    fun tabletDetailWithSeriesAndEpisodes() {
        val facade = tablet.getInstance(DetailMode.GeneralShow(1003))
        // The episodes come from an Observable, and first() takes only the first emitted list.
        val episodes = facade.observeEpisodeItems().first().map { (it as EpisodeTabletItemViewModel.Real).item }
        assertTrue(episodes.isNotEmpty())
        // Names such as "3. Title" (digits, a dot and a space, then text); every episode is on the
        // first channel and has its EPG attached.
        assertTrue(episodes.all { it.name.matches(Regex("\\d+\\. .+")) && it.secondSubtitleTablet == "Melnolia One" && it.epg != null })
        val series = facade.loadSeriesItems().get().map { it.id }
        // The series list must equal the distinct series numbers of the episodes in ascending
        // order: episodes in series 2, 1, 2 give [1, 2].
        assertEquals(episodes.mapNotNull { it.seriesNumber }.distinct().sorted(), series)
        assertEquals("Lesní příběhy", facade.loadAttributes().get().title)
        assertTrue(facade.loadSimilarItems().get().all { it.type == GridItemChannelType.SIMILAR })
    }
}
