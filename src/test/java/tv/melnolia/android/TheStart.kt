package tv.melnolia.android

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The start: the stand-in server and the app as Android starts it, from the launcher activity through
 * Splash to Login, a login with the stand-in's user, Splash's sync and Home. Prints each screen it
 * reaches and saves a screenshot of each under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StandInApp::class)
class TheStart {
    @After
    fun tearDown() = (RuntimeEnvironment.getApplication() as StandInApp).server.stop()

    @Test
    fun reachesHomeThroughLogin() {
        AppDriver.home()
    }
}
