package tv.melnolia.android.ui.login

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import tv.melnolia.android.AppDriver
import tv.melnolia.android.R
import tv.melnolia.android.StandInApp

/** Login's refusals keep the user on Login with their messages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StandInApp::class)
class LoginTest {
    private val app get() = RuntimeEnvironment.getApplication() as StandInApp

    @After
    fun tearDown() = app.server.stop()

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

        AppDriver.login(login, "", " ")
        AppDriver.idle(200)
        assertEquals(app.getString(R.string.error_username), login.binding.loginUsernameLayout.error)
        assertEquals(app.getString(R.string.error_password), login.binding.loginPasswordLayout.error)
        assertNull(shadowOf(login).nextStartedActivity)

        AppDriver.login(login, "demo", "wrong")
        assertEquals("Wrong username or password.", refusal(login).toString())
        assertNull(login.binding.loginUsernameLayout.error)

        app.server.stop()
        AppDriver.login(login, "demo", "demo1234")
        AppDriver.until("the unreachable message") { snackbarText(login) == app.getString(R.string.dialog_server_unreachable_message) }
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
