/*
 * Drives ExoManager on Robolectric's main looper. setUp runs the startup provider, builds a
 * resumed Activity, starts the server and attaches a CustomPlayerView with an ExoDummyDelegate,
 * and tearDown releases the manager before stopping the server. The first test follows the player
 * screen's path: a network stack assembled as in NetworkTest, login, settings copied into Config,
 * and then Loader.Archive with PlaybackRepository, which resolves the stream of the on-air
 * programme and hands it to manager.play from its listener. waitFor pumps the main looper until
 * the asynchronous results arrive. The second test checks how the audio and subtitle setters write
 * their track overrides.
 */
package tv.melnolia.common.player

import android.app.Activity
import android.os.Looper
import androidx.startup.InitializationProvider
import com.chibatching.kotpref.Kotpref
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.util.MimeTypes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.melnolia.android.di.NetworkModule
import tv.melnolia.common.data.repository.PlaybackRepository
import tv.melnolia.common.model.entity.ApiDefaultBody
import tv.melnolia.common.model.entity.ApiPairingLogin
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.player.delegates.Loader
import tv.melnolia.common.player.exo.CustomPlayerView
import tv.melnolia.common.player.exo.ExoDummyDelegate
import tv.melnolia.common.player.exo.ExoManager
import tv.melnolia.common.util.Config
import tv.melnolia.standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ExoManagerTest {
    private lateinit var server: StandInServer
    private lateinit var manager: ExoManager

    @Before
    fun setUp() {
        // as in the app, the process lifecycle is past CREATED once an activity is shown
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // setup() moves the activity through create, start and resume, and the activity then
        // serves as the context for the manager and the view.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        server = StandInServer.start(0)
        manager = ExoManager(activity)
        // The tests call play and the track setters only after this attach.
        manager.attachToPlayer(CustomPlayerView(activity), ExoDummyDelegate())
    }

    @After
    fun tearDown() {
        // Releases the player before the server it may be loading from goes away.
        manager.release()
        server.stop()
    }

    /**
     * Up to 300 rounds of running the tasks posted to the main looper, checking the condition,
     * then sleeping 10 ms. That is about 3 seconds of sleep in total before the test fails. The
     * check comes after idle() so that callbacks posted to the main thread have already run.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The session of the programme airing now, loaded through Loader.Archive and PlaybackRepository as the player screen does. */
    @Test
    fun playsTheStreamOfALiveSessionAndReportsItsState() {
        val context = RuntimeEnvironment.getApplication()
        Kotpref.init(context)
        // Clearing Config gives defaults before mainApiUrl and the token are set below.
        Config.clear()
        Config.mainApiUrl = server.baseUrl()
        val module = NetworkModule()
        val clients = module.provideOkHttpClient(module.provideLoggingInterceptor(), module.provideTokenInterceptor(Config), Config, context)
        val api = module.provideApiServices(module.provideRetrofit(module.provideRetrofitBuilder(module.provideMoshi()), clients, Config))
        Config.token = api.loginWithUserDetails(ApiPairingLogin(Config.brandId.toInt(), "demo", "demo1234")).blockingGet().token
        // Copies the supervisor and advertising URLs from the settings into Config, which
        // PlaybackRepository receives below. The !! fails the test if the settings carry no
        // advertising URL.
        with(api.getSettings(ApiDefaultBody(Config.token)).blockingGet().settings) {
            Config.supervisorUrl = content_source_supervisor_url
            Config.supervisorUrlSuffix = content_source_supervisor_generate_url_sufix
            Config.advertdUrl = advertisement_middleware_component_api_url!!
        }
        val playback = PlaybackRepository(Config, api)
        val now = System.currentTimeMillis() / 1000
        // Channel 101 gets a programme from 10 minutes ago to 10 minutes ahead, paired as its
        // current broadcast. Those two bounds reappear in the expected stream path.
        val channel = Channel(id = 101).also { Epg(timestamp_start = now - 600, timestamp_end = now + 600).pairWithChannel(it) }

        // Written from the stream listener and read only after waitFor has seen it change.
        var uri = ""
        var hasPreroll = false
        // The builder wires the repository calls into the loader, and the listener receives the
        // stream, the start offset, a preroll flag and a fourth value that is ignored here.
        Loader.Archive(false) {
            this.channel = channel
            streamUrl = { id, start, end -> playback.getStreamUrl(id, start, end, 0) }
            streamAdBlocks = { playback.getAllStreamAdBlocks(it) }
            streamPrerollAdBlock = { id, action -> playback.getPrerollAdBlock(id, action) }
            streamListener { stream, offset, preroll, _ ->
                uri = stream!!.streamUri
                hasPreroll = preroll
                manager.play(uri, offset, "Melnolia One")
            }
        }
        waitFor { uri.isNotEmpty() }
        // The path is built from the channel id and the programme's start and end seconds. For
        // example, now = 1000 gives stream/101/400/1600.m3u8. startsWith allows anything after
        // that path.
        assertTrue(uri.startsWith(server.baseUrl() + "stream/101/${now - 600}/${now + 600}.m3u8"))
        assertTrue(hasPreroll)
        val player = manager.currentPlayer as ExoPlayer
        assertEquals(uri, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitFor { player.playbackState == Player.STATE_BUFFERING || player.playbackState == Player.STATE_READY }
        // While the player buffers, the handler reports loading, and once the player is ready it
        // reports really playing.
        assertEquals(player.playbackState == Player.STATE_BUFFERING, manager.exoHandler.isLoading)
        assertEquals(player.playbackState == Player.STATE_READY, manager.exoHandler.isReallyPlaying)
        // the dummy delegate does not allow playing
        assertFalse(manager.playWhenReady)
    }

    @Test
    fun selectsAnAudioAndASubtitleTrack() {
        fun format(mime: String, language: String) = Format.Builder().setSampleMimeType(mime).setLanguage(language).build()
        val audio = TrackGroupArray(TrackGroup("a0", format(MimeTypes.AUDIO_AAC, "en")), TrackGroup("a1", format(MimeTypes.AUDIO_AAC, "cs")))
        val text = TrackGroupArray(TrackGroup("t0", format(MimeTypes.TEXT_VTT, "en")),
            TrackGroup("t1", format(MimeTypes.TEXT_VTT, "cs"), format(MimeTypes.TEXT_VTT, "de")))

        // Audio goes through the DefaultTrackSelector per-renderer override: renderer 1 gets group
        // 1 (the "cs" track) at track 0.
        manager.setAudioTrack(audio, 1, 1, 0)
        assertEquals(DefaultTrackSelector.SelectionOverride(1, 0), manager.plugin.trackSelector.parameters.getSelectionOverride(1, audio))

        // Subtitles go through the player's trackSelectionParameters instead. Group 1, track 1
        // (the "de" format) becomes the only override, and the text track type stays enabled.
        manager.setSubtitleTrack(text, 2, 1, 1)
        var parameters = manager.currentPlayer!!.trackSelectionParameters
        assertFalse(C.TRACK_TYPE_TEXT in parameters.disabledTrackTypes)
        assertEquals(mapOf(text[1] to TrackSelectionOverride(text[1], 1)), parameters.overrides)
        // group -1 turns subtitles off
        manager.setSubtitleTrack(text, 2, -1, 0)
        parameters = manager.currentPlayer!!.trackSelectionParameters
        // Turning subtitles off both disables the text type and removes the earlier override.
        assertTrue(C.TRACK_TYPE_TEXT in parameters.disabledTrackTypes)
        assertTrue(parameters.overrides.isEmpty())
    }
}
