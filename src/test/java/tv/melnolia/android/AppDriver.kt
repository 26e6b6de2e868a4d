package tv.melnolia.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.android.ui.splash.SplashActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import tv.melnolia.common.util.Config as Settings

/**
 * Runs the app as a user does, for the start and the job tests (with StandInApp): each screen is
 * built from the intent that the one before started, printed and saved as a screenshot under
 * target/start/. The choreographer is paused so that endless animations (the skeleton loader) only
 * step when the clock is moved on.
 */
object AppDriver {

    /** Moves the main looper's clock on and runs what is due; the app's io threads get real time. */
    fun idle(ms: Long = 50) {
        // idleFor moves the paused looper's fake clock on and runs every message that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Real time for the io threads, so their results can be posted to the main looper before
        // the next pass.
        Thread.sleep(10)
    }

    /** Idles until the condition holds. */
    fun until(what: String, timeoutMs: Long = 60_000, condition: () -> Boolean) {
        // Measured on the wall clock, not the looper's: each idle() moves the fake clock 50 ms but
        // takes only about 10 ms of real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
        }
    }

    fun <T : Activity> reach(cls: Class<T>, intent: Intent?): T {
        // Paused before the activity is built, so its first animations already wait for the clock.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Lets the work posted during setup, and the first layout, run before the screenshot.
        idle(500)
        println("the start: ${cls.simpleName}")
        screenshot(activity, cls.simpleName)
        return activity
    }

    fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        // createBitmap throws on a width or height of 0, which a view that was never laid out has.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // Relative to the working directory; mkdirs so the first screenshot can be written.
        val out = File("target/start/$name.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Idles until the activity starts another one (the app works on io threads), and returns its intent. */
    fun next(from: Activity, timeoutMs: Long = 60_000): Intent {
        var started: Intent? = null
        until("${from.javaClass.simpleName} to start an activity", timeoutMs) {
            // Each read takes the intent off the shadow's queue, so a later call sees the next
            // start or null.
            started = shadowOf(from).nextStartedActivity
            started != null
        }
        // The loop only ends once started is set, so it is not null here.
        return started!!
    }

    /** The launcher activity, as Android starts the app. */
    fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // The intent built from the manifest's launcher entry, as the home screen would send it.
        return reach(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    fun login(login: LoginActivity, userName: String, password: String) {
        login.presenter.viewModel.userName.set(userName)
        login.presenter.viewModel.password.set(password)
        login.binding.loginButton.performClick()
    }

    /** The start: Splash, Login with the stand-in's user, Splash's sync, and Home. */
    fun home(): HomeActivity {
        val toLogin = next(launch())
        // The app starts its screens with explicit intents, so component is set; the check fails
        // the test if another screen is started.
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = reach(LoginActivity::class.java, toLogin)
        login(login, "demo", "demo1234")
        val toSplash = next(login)
        assertEquals(SplashActivity::class.java.name, toSplash.component!!.className)
        val toHome = next(reach(SplashActivity::class.java, toSplash), 120_000)
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)
        return reach(HomeActivity::class.java, toHome)
    }

    /** The composition's semantics, laid out first as Compose's own test rule does (Robolectric draws no frames). */
    fun semantics(view: ComposeView): SemanticsNode = (view.getChildAt(0) as RootForTest)
        .apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode

    /**
     * Depth first, each node before its children.
     */
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The first TextView below this view that shows the text. */
    fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        // Children are searched in order and depth first, so the first match wins.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /**
     * A node can hold several texts; all are flattened into one list in tree order.
     */
    fun texts(node: SemanticsNode) = all(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}

/** The start's tests: the app as StandInApp runs it, screens drawn natively; the stand-in stops after each test. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StandInApp::class)
abstract class AppTest {
    protected val app get() = RuntimeEnvironment.getApplication() as StandInApp
    protected val server get() = app.server

    /**
     * Each test gets a new application, and with it a new server, so each one is stopped here.
     */
    @After
    fun stopStandIn() = server.stop()

    /** A POST to the stand-in; the body of its reply, which must be HTTP 200. */
    protected fun call(path: String, body: String = ""): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        val text = c.inputStream.bufferedReader().readText()
        assertEquals(text, 200, c.responseCode)
        return text
    }

    /**
     * The start of AppDriver.home() with the user's activity on the stand-in after the login: today's
     * news recorded, a show recorded periodically, a favourite, and a channel watched.
     */
    protected fun homeWithActivity(): HomeActivity {
        val login = AppDriver.reach(LoginActivity::class.java, AppDriver.next(AppDriver.launch()))
        AppDriver.login(login, "demo", "demo1234")
        val toSplash = AppDriver.next(login)
        val token = Settings.token
        val t = "\"device_token\":\"$token\""
        // Today's first broadcast on Melnolia One (id: day*1000 + epg*100 + slot): the news
        call("api/device/addPvr", "{$t,\"pvr\":{\"id_broadcast\":${LocalDate.now().toEpochDay() * 1000 + 100}}}")
        call("api/device/addPeriodicPvr", "{$t,\"periodic_pvr\":{\"id_show\":1007,\"id_channel\":103}}")
        call("api/device/addFavoriteShow", "{$t,\"favorite_show\":{\"id_show\":1006}}")
        // Ten seconds of Melnolia One now
        val now = System.currentTimeMillis() / 1000
        // The supervisor reply carries the session id that the stream request must quote; !! fails
        // the test if it is missing.
        val session = Regex("\"ad_session_id\":\"([^\"]+)\"")
            .find(call("supervisor/session?device_token=$token&channel_id=101&start=${now - 60}&end=${now + 60}"))!!.groupValues[1]
        call("stream/101/${now - 60}/${now + 60}/6.ts?session=$session")
        // The calls above come before Splash is built, so its sync brings all of them to Home.
        return AppDriver.reach(HomeActivity::class.java, AppDriver.next(AppDriver.reach(SplashActivity::class.java, toSplash), 120_000))
    }
}
