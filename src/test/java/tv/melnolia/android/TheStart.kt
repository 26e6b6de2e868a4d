package tv.melnolia.android

import org.junit.Test

/**
 * The start: the stand-in server and the app as Android starts it, from the launcher activity through
 * Splash to Login, a login with the stand-in's user, Splash's sync and Home. Prints each screen it
 * reaches and saves a screenshot of each under target/start/.
 */
class TheStart : AppTest() {
    @Test
    fun reachesHomeThroughLogin() {
        // The checks are inside home(): each screen must start the expected next one within its
        // time.
        AppDriver.home()
    }
}
