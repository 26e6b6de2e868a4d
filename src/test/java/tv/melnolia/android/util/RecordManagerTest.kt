/*
 * Runs RecordManager and PeriodicRecordManager against a StandInServer, with Retrofit services
 * built by NetworkModule and an in-memory Room database. Screen takes the place of the UI: it
 * notes every snackbar text and failure-dialog title, and keeps the channel choices and callback
 * of the periodic-record dialog. setUp works in a fixed order: clear Config, start the server,
 * point Config.mainApiUrl at it, then build the API, repositories and login, because those are
 * built from Config. Results arrive asynchronously, so each check goes through waitFor, which runs
 * the main looper until a value appears.
 */
package tv.melnolia.android.util

import android.content.Context
import android.content.DialogInterface
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.room.Room
import com.chibatching.kotpref.Kotpref
import com.google.android.material.snackbar.Snackbar
import dagger.Lazy
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tv.melnolia.android.R
import tv.melnolia.android.di.NetworkModule
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.android.ui.base.BaseViewType
import tv.melnolia.android.ui.detail.DetailStateViewModelInterface
import tv.melnolia.common.data.database.AppDatabase
import tv.melnolia.common.data.live.RecentlyWatchedCache
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.ChannelRepository_Factory
import tv.melnolia.common.data.repository.CountryRepository_Factory
import tv.melnolia.common.data.repository.EpgIdQueryRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.data.repository.ShowRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.model.ModelImpl
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgIdQuery
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.Config
import tv.melnolia.standin.StandInServer

/**
 * The record managers against the stand-in server, with a screen that notes what they show on it.
 */
@RunWith(RobolectricTestRunner::class)
class RecordManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One bus is shared by the cache, the model and the managers, so events posted through any of
     * them reach the test's own subscription.
     */
    private val rxBus = RxBus()
    private val net = NetworkModule()
    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server.
     */
    private lateinit var server: StandInServer
    private lateinit var db: AppDatabase
    private lateinit var api: ApiServices
    private lateinit var channels: ChannelRepository
    private lateinit var recent: RecentlyWatchedCache
    private lateinit var recorded: RecordedRepository
    private lateinit var screen: Screen

    /**
     * Implements just enough of BaseViewType for the managers; it records what they show instead
     * of asserting at once, so a test checks the lists after waitFor returns.
     */
    class Screen(private val activity: AppCompatActivity) : BaseViewType<ViewDataBinding> {
        private val root = FrameLayout(activity).also { activity.setContentView(it) }
        val snackbars = mutableListOf<String>()
        val failures = mutableListOf<Int>()
        var choices: List<Channel> = emptyList()
        var choose: ((Long, Boolean) -> Unit)? = null
        var dialogRecords: List<PeriodicRecord>? = null

        /**
         * The message is noted before the real Snackbar is shown on root, the activity's content
         * view.
         */
        override fun snackbar(message: String, duration: Int): Snackbar =
            Snackbar.make(root, message, duration).also { snackbars += message; it.show() }
        override fun snackbar(message: Int, duration: Int) = snackbar(activity.getString(message), duration)
        /**
         * Runs the callback at once, so no PIN step ever holds a manager back in these tests.
         */
        override fun unlock(checkPin: Boolean, callback: () -> Unit) = callback()
        override fun dialog() = AlertDialog.Builder(activity)
        /**
         * Shows a real AlertDialog and notes its title resource id, which the tests compare with
         * R.string values.
         */
        override fun failureDialog(title: Int): AlertDialog = dialog().setTitle(title).show().also { failures += title }
        /**
         * Shows nothing; it keeps the offered channels and the callback so the test can pick a
         * channel by calling choose itself.
         */
        override fun showSelectChannelDialog(choices: List<Channel>, periodicRecords: List<PeriodicRecord>, callback: (id: Long, once: Boolean) -> Unit) =
            run { this.choices = choices; choose = callback }
        /**
         * The manager passes the saved periodic records here, and the test waits for this field to
         * become non-null.
         */
        override fun updateSelectChannelDialogPeriodicRecords(periodicRecords: List<PeriodicRecord>) = run { dialogRecords = periodicRecords }
    }

    @Before
    fun setUp() {
        // Kotpref gets the context before Config is cleared or written below.
        Kotpref.init(context)
        // Drops values written by an earlier test, such as redCacheUrl set in the periodic test.
        Config.clear()
        server = StandInServer.start(0)
        Config.mainApiUrl = server.baseUrl()
        // This is the first access to the lazy retrofit, so Retrofit is built only now, after
        // mainApiUrl points at this test's server.
        api = net.provideApiServices(retrofit)
        // allowMainThreadQueries lets the tests call DAO methods such as fetchAll directly on the
        // test thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        channels = ChannelRepository_Factory.newInstance(db.channelDao(), db.groupChannelDao(), Config)
        // The Lazy throws if it is ever resolved, so any path that needs it fails the test loudly.
        recent = RecentlyWatchedCache(rxBus, api, Config, Lazy { error("not used") }, channels, db.recordedDao())
        recorded = RecordedRepository(db.recordedDao(), api, channels, Config, recent)
        // Blocks until the login with the demo account completes, so each test starts logged in.
        SettingsRepository(Config, api, context.getSystemService(Context.WIFI_SERVICE) as WifiManager, context)
            .login("demo", "demo1234", Config.brandId.toInt()).blockingGet()
        // The theme is set before setup(), which takes the activity through create, start and
        // resume; the AppCompat AlertDialogs and Snackbars that Screen shows need that themed,
        // running activity.
        screen = Screen(Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get())
    }

    @After
    fun tearDown() {
        // The cache's refresh is stopped before the database closes and the server stops.
        recent.stopRefresh()
        db.close()
        server.stop()
    }

    /**
     * Built on first use, in setUp, from the Config values set there.
     */
    private val retrofit by lazy {
        net.provideRetrofit(net.provideRetrofitBuilder(net.provideMoshi()), net.provideOkHttpClient(
            net.provideLoggingInterceptor(), net.provideTokenInterceptor(Config), Config, context), Config)
    }

    /** Runs the main looper (and its clock) until [value] gives something. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // Up to 500 rounds of 50 ms looper time plus 20 ms real sleep, which is about 25 s of
        // looper clock and at least 10 s of real time before failing. The sleep lets worker
        // threads progress, and idleFor runs what they post to the main thread.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The first non-null value ends the wait, so callers return null, often through
            // takeIf, until the state they expect is complete.
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Today's news at midnight on channel 101: the stand-in's broadcast ids are day * 1000 + EPG id * 100 + slot. */
    private fun news(): Recorded {
        // Start of today in the device's zone, in epoch seconds; the programme lasts 1800 s.
        val start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        // EPG id 1 and slot 0 add 100 to day * 1000, so on epoch day 20000 the broadcast id is
        // 20000100.
        return Recorded(id_broadcast = LocalDate.now().toEpochDay() * 1000 + 100, id_channel = 101, id_epg = 1,
            start = start, end = start + 1800, name = "Zprávy Melnolia")
    }

    @Test
    fun recordingIsAddedAndAfterTheConfirmDialogDeleted() {
        // The last argument hands the manager its view by running the given block with screen, so
        // every UI call lands in the recorder.
        val manager = RecordManager(recorded, ModelImpl(recorded, db.recordedDao(), rxBus), rxBus, context.resources) { it(screen) }
        val updates = Collections.synchronizedList(mutableListOf<RecordedUpdateEvent>())
        // A synchronized list, because the events may arrive on a thread other than the test's.
        rxBus.register(RecordedUpdateEvent::class).subscribe { updates += it }
        val results = mutableListOf<Boolean>()

        // A first save succeeds: the callback gets true, one loading snackbar is shown, the row is
        // stored with an id, and the event marks the EPG as recorded.
        manager.saveOrDelete(news()) { results += it }
        assertEquals(listOf(true), waitFor { results.takeIf { it.size == 1 } })
        assertEquals(listOf(context.getString(R.string.alert_add_record_loading_title)), screen.snackbars)
        val saved = db.recordedDao().fetchAll().single()
        assertNotNull(saved.id)
        assertTrue(waitFor { updates.firstOrNull() }.epg!!.isRecorded)

        // The stand-in refuses the same broadcast twice: the failure is shown.
        manager.saveOrDelete(news()) { results += it }
        assertFalse(waitFor { results.getOrNull(1) })
        assertEquals(listOf(R.string.records_failed_save), screen.failures)

        // With toDelete set on the stored row, saveOrDelete takes the delete path, which first
        // shows a confirmation naming the recording.
        saved.toDelete = true
        manager.saveOrDelete(saved) { results += it }
        val confirm = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(context.getString(R.string.alert_delete_info, saved.name), confirm.findViewById<TextView>(android.R.id.message)?.text.toString())
        // Only after the positive button does the delete go on; then the callback gets true, the
        // row leaves the database and a second event reports the EPG as no longer recorded.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { results.getOrNull(2) })
        assertEquals(context.getString(R.string.show_is_being_removed), screen.snackbars.last())
        assertTrue(db.recordedDao().fetchAll().isEmpty())
        assertFalse(waitFor { updates.getOrNull(1) }.epg!!.isRecorded)
        manager.destroy()
    }

    @Test
    fun periodicRecordingIsAddedOnTheChosenChannel() {
        // What a sync would have stored: the cache host (the stand-in itself) and the EPG ids.
        Config.redCacheUrl = server.baseUrl()
        // One query row holding EPG ids 1, 2 and 3 for the show repository to read.
        db.epgIdQueryDao().insert(EpgIdQuery(null, 168, "1,2,3", false))
        val epgIds = EpgIdQueryRepository(db.epgIdQueryDao())
        val shows = ShowRepository(net.provideApiDetailServices(retrofit), epgIds, context)
        val periodic = PeriodicRecordRepository(db.periodicRecordDao(), api, channels, shows,
            CountryRepository_Factory.newInstance(db.countryDao(), context), TagRepository(db.tagDao()), Config, rxBus, context.resources)
        // The news runs on channels 101, 102 and 103.
        val viewModel = object : DetailStateViewModelInterface {
            // channelId 101 is the channel in view, and the two listed channels are what the
            // dialog is expected to offer.
            override val detailState = ObservableField<DetailState?>(DetailState.asEmpty().copy(
                channelId = 101, hasEpisodesOnMoreChannels = true, allChannelsInEpisodes = listOf(Channel(101), Channel(103)),
                epg = Epg(id = news().id_broadcast, id_show = 1001, name = "Zprávy Melnolia")))
        }
        val manager = PeriodicRecordManager(periodic, viewModel, rxBus, context.resources) { it(screen) }

        // With hasEpisodesOnMoreChannels set, the click offers a channel choice whose ids match
        // allChannelsInEpisodes, 101 and 103.
        manager.onPeriodicRecordClick()
        assertEquals(listOf(101L, 103L), waitFor { screen.choices.takeIf { it.isNotEmpty() } }.map { it.id })
        // Picking 103 with once = true saves a periodic record for that channel; the manager
        // passes it to the dialog, writes it into detailState and stores it with show id 1001 from
        // the EPG.
        screen.choose!!(103, true)

        val records = waitFor { screen.dialogRecords }
        assertEquals(103L, records.single().channelId)
        assertEquals(records, viewModel.detailState.get()!!.periodicRecords)
        assertEquals(1001L, db.periodicRecordDao().fetchAll().single().showId)
        // The manager's bus subscription is disposed here, as the test has no other teardown for
        // it.
        manager.disposableForRxBusPeriodicRecord.dispose()
    }
}
