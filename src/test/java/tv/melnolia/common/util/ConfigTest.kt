/*
 * Checks Config, a Kotpref preference object. The tests confirm that the two EPG hour settings are
 * stored under their own keys, that isUserLoggedIn follows the stored token, and that logout
 * restores the session values to their defaults while keeping feature flags. setUp initialises
 * Kotpref and clears Config before each test, so each test begins from the defaults.
 */
package tv.melnolia.common.util

import android.content.Context
import com.chibatching.kotpref.Kotpref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    // Config keeps the preferences of the first application it saw, so read through it
    private val prefs
        get() = Config.preferences

    @Before
    fun setUp() {
        Kotpref.init(RuntimeEnvironment.getApplication())
        Config.clear()
    }

    @Test
    fun epgHoursForwardHasItsOwnKey() {
        Config.epgHoursForward = 48
        Config.epgHoursBack = 72
        // Reads the raw preferences, where -1 means the key is absent. The last assert checks that
        // no value was written under an empty key.
        assertEquals(48, prefs.getInt("epgHoursForward", -1))
        assertEquals(72, prefs.getInt("epgHoursBack", -1))
        assertFalse(prefs.contains(""))
    }

    @Test
    fun loggedInExactlyWhileATokenIsStored() {
        assertFalse(Config.isUserLoggedIn)
        Config.token = "abc"
        assertTrue(Config.isUserLoggedIn)
        Config.logout()
        assertFalse(Config.isUserLoggedIn)
    }

    @Test
    fun logoutResetsSessionValuesToTheDefaultsButKeepsFeatureFlags() {
        // The defaults are 168 hours (a week) forward and -1 for the catchup length.
        assertEquals(24 * 7, Config.epgHoursForward)
        assertEquals(-1, Config.catchupLength)
        Config.epgHoursForward = 48
        Config.catchupLength = 10
        Config.isFeatureEpgEnabled = false
        Config.logout()
        assertEquals(24 * 7, Config.epgHoursForward)
        assertEquals(-1, Config.catchupLength)
        // The feature flag keeps the value set before logout.
        assertFalse(Config.isFeatureEpgEnabled)
    }
}
