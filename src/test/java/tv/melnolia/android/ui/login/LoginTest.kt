/*
 * Drives Login through three refusals in one run: blank fields fail its own checks, a wrong
 * password comes back as a snackbar, and a stopped server gives the unreachable message. After
 * each attempt the test checks that Login started no other activity.
 */
package tv.melnolia.android.ui.login

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.R

/** Login's refusals keep the user on Login with their messages. */
class LoginTest : AppTest() {
    /**
     * Null until a snackbar with the Material text view is attached to the window, so it also
     * serves as the condition to wait on.
     */
    private fun snackbarText(login: LoginActivity): CharSequence? = login.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text

    /** Idles until the login's outcome shows as a snackbar, and checks that Login started nothing. */
    private fun refusal(login: LoginActivity): CharSequence? {
        AppDriver.until("the login's outcome") { snackbarText(login) != null }
        assertNull(shadowOf(login).nextStartedActivity)
        return snackbarText(login)
    }

    @Test
    fun blankFieldsWrongPasswordAndUnreachableServerStayOnLogin() {
        val login = AppDriver.reach(LoginActivity::class.java, AppDriver.next(AppDriver.launch()))

        // A blank username and a password of only a space must both be flagged on their own
        // fields, without any activity being started.
        AppDriver.login(login, "", " ")
        AppDriver.idle(200)
        assertEquals(app.getString(R.string.error_username), login.binding.loginUsernameLayout.error)
        assertEquals(app.getString(R.string.error_password), login.binding.loginPasswordLayout.error)
        assertNull(shadowOf(login).nextStartedActivity)

        AppDriver.login(login, "demo", "wrong")
        assertEquals("Wrong username or password.", refusal(login).toString())
        assertNull(login.binding.loginUsernameLayout.error)

        // With the server stopped, the next attempt with valid credentials cannot reach it and
        // must show the unreachable message instead.
        app.server.stop()
        AppDriver.login(login, "demo", "demo1234")
        AppDriver.until("the unreachable message") { snackbarText(login) == app.getString(R.string.dialog_server_unreachable_message) }
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
