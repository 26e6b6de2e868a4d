/*
 * Drives UnlockActivity end to end. The app is launched and logged in through LoginActivity, then
 * the PIN screen is opened directly. A wrong PIN and then the right one are typed into its four
 * one-digit fields.
 */
package tv.melnolia.android.ui.unlock

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BaseActivity
import tv.melnolia.android.ui.login.LoginActivity

/** Unlock checks the four typed digits against the stand-in (PIN 1234) once logged in. */
class UnlockTest : AppTest() {
    /**
     * Puts one character of pin into each field in order, so pin needs at least four characters or
     * substring throws; the waits below show that filling the fields starts the check without any
     * button press.
     */
    private fun type(unlock: UnlockActivity, pin: String) = with(unlock.binding) {
        listOf(etPin1, etPin2, etPin3, etPin4).forEachIndexed { i, field -> field.setText(pin.substring(i, i + 1)) }
    }

    @Test
    fun wrongPinShowsFailureAndClearsRightPinReturnsPinOk() {
        // The PIN can only be checked for a logged-in account, so the whole login flow runs before
        // UnlockActivity is reached.
        val login = AppDriver.reach(LoginActivity::class.java, AppDriver.next(AppDriver.launch()))
        AppDriver.login(login, "demo", "demo1234")
        AppDriver.next(login)
        val unlock = AppDriver.reach(UnlockActivity::class.java, Intent(app, UnlockActivity::class.java))

        type(unlock, "9999")
        AppDriver.until("the failure dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppDriver.idle(100)
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!
        assertEquals(app.getString(R.string.checking_pin_failed), title.text.toString())
        // A failed check empties all four fields, so the joined texts give the empty string.
        with(unlock.binding) { assertEquals("", "" + etPin1.text + etPin2.text + etPin3.text + etPin4.text) }
        assertTrue(!unlock.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()

        type(unlock, "1234")
        // The right PIN finishes the activity with PIN_OK as its result code, the same code
        // LockedContentJobTest expects as the request code of the PIN screen.
        AppDriver.until("Unlock to close") { unlock.isFinishing }
        assertEquals(BaseActivity.PIN_OK, shadowOf(unlock).resultCode)
    }
}
