/*
 * Runs the app's ApiServices and ApiDetailServices end to end against a StandInServer that is
 * started fresh for each test and stopped afterwards. Config is a Kotpref preference object, and
 * setUp clears it, points it at the server and only then assembles the Retrofit stack, because the
 * providers are given Config. The helpers build on one another: login stores the token in Config,
 * body wraps that token, and loginWithSettings also copies the cache URL that the ec2 detail calls
 * use. httpCode turns a refused call into its HTTP status so the tests can compare it.
 */
package tv.melnolia.common.data.network

import com.chibatching.kotpref.Kotpref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import tv.melnolia.android.di.NetworkModule
import tv.melnolia.common.model.entity.ApiAddRecord
import tv.melnolia.common.model.entity.ApiDefaultBody
import tv.melnolia.common.model.entity.ApiDelete
import tv.melnolia.common.model.entity.ApiPairing
import tv.melnolia.common.model.entity.ApiPairingLogin
import tv.melnolia.common.model.entity.ApiRecordedEntity
import tv.melnolia.common.model.entity.DetailRequestEC2
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgRequestEC2
import tv.melnolia.common.util.Config
import tv.melnolia.standin.StandInServer

/** ApiServices and ApiDetailServices built as NetworkModule builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private lateinit var server: StandInServer
    private lateinit var api: ApiServices
    private lateinit var detail: ApiDetailServices
    /**
     * Language list sent with every ec2 request in this class.
     */
    private val lng = listOf("en")

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Kotpref needs the application before Config is read or written, and clear() drops stored
        // values so each test starts from the defaults.
        Kotpref.init(context)
        Config.clear()
        // Port 0 lets the server choose a free port, and baseUrl() then carries that port, which
        // is why mainApiUrl is set only after start.
        server = StandInServer.start(0)
        // This must come before provideRetrofit below, which receives Config.
        Config.mainApiUrl = server.baseUrl()
        // The providers in the order Dagger calls them.
        val module = NetworkModule()
        val clients = module.provideOkHttpClient(module.provideLoggingInterceptor(),
            module.provideTokenInterceptor(Config), Config, context)
        val retrofit = module.provideRetrofit(module.provideRetrofitBuilder(module.provideMoshi()), clients, Config)
        // Both services share one Retrofit, so they share the same client and interceptors.
        api = module.provideApiServices(retrofit)
        detail = module.provideApiDetailServices(retrofit)
    }

    @After
    fun tearDown() = server.stop()

    private fun login() {
        // The token goes into Config because body() and the token interceptor read it from there.
        // blockingGet rethrows a refused login, so a failed login fails the calling test at this
        // point.
        Config.token = api.loginWithUserDetails(ApiPairingLogin(Config.brandId.toInt(), "demo", "demo1234")).blockingGet().token
    }

    /**
     * Reads Config.token when called, so login must run first or the body carries no usable token.
     */
    private fun body() = ApiDefaultBody(Config.token)

    /**
     * A call that returns counts as 200, and an HttpException gives its status, for example 403
     * for a wrong password. Any other exception propagates and fails the test.
     */
    private fun httpCode(call: () -> Unit): Int =
        try { call(); 200 } catch (e: HttpException) { e.code() }

    /** Settings point the cache host at the stand-in; then the ec2 calls go there, port included. */
    private fun loginWithSettings() {
        login()
        // settingsAndChannels asserts that this URL equals server.baseUrl(), so after this step
        // the detail requests reach the same server and port.
        Config.redCacheUrl = api.getSettings(body()).blockingGet().settings.red_cache_url
    }

    /**
     * Asks for the broadcasts of one EPG id over a window of 12 hours either side of now, in epoch
     * seconds. For example, now = 1,000,000 gives 956,800..1,043,200. The reply is keyed by the id
     * as a string, and getValue throws if that key is missing.
     */
    private fun today(idEpg: Long): List<Epg> {
        val now = System.currentTimeMillis() / 1000
        val reply = detail.getEpgs(EpgRequestEC2(now - 12 * 3600, now + 12 * 3600, listOf(idEpg), lng)).blockingGet()
        assertFalse(reply.error)
        return reply.broadcasts.getValue(idEpg.toString())
    }

    @Test
    fun pairing() {
        // Brand 1 is passed literally here, while login() uses Config.brandId.
        val byLogin = api.loginWithUserDetails(ApiPairingLogin(1, "demo", "demo1234")).blockingGet()
        assertTrue(byLogin.success && byLogin.token.isNotEmpty())
        val byCode = api.loginWithPairingCode(ApiPairing("123456")).blockingGet()
        assertTrue(byCode.success)
        // The two login routes must produce different tokens.
        assertNotEquals(byLogin.token, byCode.token)
        assertEquals(403, httpCode { api.loginWithUserDetails(ApiPairingLogin(1, "demo", "wrong")).blockingGet() })
        assertEquals(403, httpCode { api.loginWithPairingCode(ApiPairing("000000")).blockingGet() })
    }

    @Test
    fun settingsAndChannels() {
        login()
        val settings = api.getSettings(body()).blockingGet().settings
        assertEquals(server.baseUrl(), settings.red_cache_url)
        assertTrue(settings.pvr_enabled && settings.pvr_total_minutes > 0)
        val channels = api.getChannels(body()).blockingGet()
        // All four channels have an id_epg, which the later tests rely on when they use id_epg!!.
        assertEquals(4, channels.channels.size)
        assertTrue(channels.channels.all { it.id_epg != null })
        assertEquals(2, api.getChannelGroups(body()).blockingGet().channel_groups.size)
    }

    @Test
    fun unknownTokenLogsOut() {
        // A token the server never issued.
        Config.token = "not-a-device"
        assertEquals(404, httpCode { api.getSettings(body()).blockingGet() })
        // isUserLoggedIn is true while a token is stored, so this shows that the 404 response
        // cleared the token somewhere in the client stack.
        assertFalse(Config.isUserLoggedIn)
    }

    @Test
    fun recordingAddedListedDeleted() {
        loginWithSettings()
        val channel = api.getChannels(body()).blockingGet().channels.first()
        val now = System.currentTimeMillis() / 1000
        // Picks the first broadcast that has already started. today() reaches 12 hours back, so
        // one exists as long as the server schedule covers that time, and first() throws if none
        // does.
        val bcast = today(channel.id_epg!!).first { it.timestamp_start <= now }
        // id_broadcast falls back to id when it is null, which is the same rule epgDayAndDetail
        // uses.
        val entity = ApiRecordedEntity(bcast.id_broadcast ?: bcast.id, bcast.id_show, channel.id, channel.id_epg!!,
            bcast.timestamp_start, bcast.timestamp_end, bcast.name)
        val added = api.addRecord(ApiAddRecord(Config.token, entity)).blockingGet()
        assertTrue(added.success && added.playable)

        val listed = api.getRecords(body()).blockingGet().pvrs
        // Exactly one recording is listed, and it is the one just added.
        assertEquals(listOf(added.id), listed.map { it.id })
        assertEquals(entity.id_broadcast, listed[0].id_broadcast)
        // The same broadcast twice is refused.
        assertEquals(403, httpCode { api.addRecord(ApiAddRecord(Config.token, entity)).blockingGet() })

        // After the delete succeeds, the listing must be empty again.
        assertTrue(api.deleteRecord(ApiDelete(Config.token, added.id)).blockingGet().success)
        assertTrue(api.getRecords(body()).blockingGet().pvrs.isEmpty())
    }

    @Test
    fun epgDayAndDetail() {
        loginWithSettings()
        val channel = api.getChannels(body()).blockingGet().channels.first()
        val day = today(channel.id_epg!!)
        assertTrue(day.isNotEmpty())
        assertTrue(day.all { it.id_epg == channel.id_epg })
        // Consecutive broadcasts must not overlap: each one ends at or before the next one starts.
        assertTrue(day.zipWithNext().all { (a, b) -> a.timestamp_end <= b.timestamp_start })

        // Takes the middle broadcast, for example index 12 of 24.
        val bcast = day[day.size / 2]
        val id = bcast.id_broadcast ?: bcast.id
        // This request takes the EPG id as an Int, unlike getEpgs, which takes a Long.
        val reply = detail.getDetail(DetailRequestEC2(24, 24, listOf(channel.id_epg!!.toInt()), lng, id)).blockingGet()
        assertEquals(id, reply.broadcast.id_broadcast)
        assertEquals(bcast.name, reply.broadcast.name)
        assertTrue(reply.related_broadcasts!!.instances.isNotEmpty())
    }
}
