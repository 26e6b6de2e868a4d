package tv.melnolia.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.android.ui.splash.SplashActivity
import tv.melnolia.common.util.Config
import tv.melnolia.standin.StandInServer
import java.io.File

/**
 * The start: the stand-in server and the app as Android starts it, from the launcher activity through
 * Splash to Login. Prints each screen it reaches and saves a screenshot of each under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class TheStart {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        Config.mainApiUrl = server.baseUrl()
        Config.token = ""
    }

    @After
    fun tearDown() = server.stop()

    private fun <T : Activity> reach(cls: Class<T>, intent: Intent?): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("the start: ${cls.simpleName}")
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/start/${cls.simpleName}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return activity
    }

    /** Idles the main looper until the activity starts another one (the app works on io threads). */
    private fun next(from: Activity, timeoutMs: Long = 60_000): Intent {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(from).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("${from.javaClass.simpleName} started no activity")
    }

    @Test
    fun reachesLoginWithNoToken() {
        val splash = reach(SplashActivity::class.java, packageLauncher())
        val toLogin = next(splash)
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        reach(LoginActivity::class.java, toLogin)
    }

    private fun packageLauncher(): Intent {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }
}
