package tv.melnolia.android.ui.unlock

import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.ui.base.BaseActivity
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.home.menu.HomeMenu

/**
 * Job 10, locked content: a programme inside the parental lock of the stand-in's Melnolia Kino
 * (22:00 to 06:00) asks for the PIN on UnlockActivity; without the PIN
 * nothing opens, after the PIN (1234) it opens and plays.
 */
class LockedContentJobTest : AppTest() {
    /**
     * The URI of the media item the current player holds. It is null when there is no player or
     * nothing is loaded, which is what the no-PIN branch asserts.
     */
    private fun HomeActivity.playing(): String? =
        (getPlayerFragment()!!.presenter.playerManager.currentPlayer as ExoPlayer?)?.currentMediaItem?.localConfiguration?.uri?.toString()

    /** The PIN screen the app asked for, run to its end; its answer goes back to Home. */
    private fun HomeActivity.answerPinScreen(pin: String?) {
        // Home must have started UnlockActivity for a result with request code PIN_OK. These
        // checks fail if the click opened something else or nothing at all.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(UnlockActivity::class.java.name, request.intent.component!!.className)
        assertEquals(BaseActivity.PIN_OK, request.requestCode)
        val unlock = AppDriver.reach(UnlockActivity::class.java, request.intent)
        // A null pin means leaving the PIN screen by Back without typing anything.
        if (pin == null) unlock.onBackPressed()
        else with(unlock.binding) { listOf(etPin1, etPin2, etPin3, etPin4).forEachIndexed { i, f -> f.setText(pin.substring(i, i + 1)) } }
        AppDriver.until("the PIN screen to close") { unlock.isFinishing }
        // Robolectric does not pass results between activities by itself, so the PIN screen's
        // result code and intent are handed back to Home here.
        shadowOf(this).receiveResult(request.intent, shadowOf(unlock).resultCode, shadowOf(unlock).resultIntent)
        AppDriver.idle(500)
    }

    @Test
    fun lockedProgrammeAsksForPinAndPlaysAfterIt() {
        val home = AppDriver.home()
        home.binding.homeBottomNavigation.findViewById<View>(HomeMenu.MENU_EPG_ID_ORDER)!!.performClick()
        AppDriver.idle(500)
        val guide = home.getCurrentFragment() as ObsoleteEpgFragment
        val presenter = guide.presenter
        AppDriver.until("the guide's days") { presenter.dates.isNotEmpty() }
        // Yesterday's late film on Melnolia Kino: under the lock, over and in the archive
        val yesterday = presenter.dates.first { Instant.ofEpochMilli(it.item.time).atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now().minusDays(1) }
        presenter.onDateSelected(yesterday.item)
        AppDriver.until("yesterday's guide") {
            // Waits until the guide shows yesterday. The first programme of the first line must
            // start between three hours before the day's timestamp and the timestamp itself; for a
            // day starting at 00:00 that accepts starts from 21:00 the evening before.
            presenter.viewModel.loaded && presenter.data.values.first().first().startMillis in yesterday.item.time - 3 * 3600_000..yesterday.item.time
        }
        val line = presenter.data.keys.indexOfFirst { it.name == "Melnolia Kino" }
        val programmes = presenter.data.values.toList()[line]
        // This is the last programme on the line that is locked, playable from the archive and not
        // running now. If none exists, index is -1 and the next line throws.
        val index = programmes.indexOfLast { it.isLocked && it.isBackwardsPlayable && !it.isNow }
        val programme = programmes[index]

        // Without the PIN nothing opens
        presenter.onEpgItemClicked(programme, line, index)
        AppDriver.idle(500)
        home.answerPinScreen(null)
        assertFalse(presenter.viewModel.isDetailVisible.get())
        assertNull(home.playing())

        // With it the programme opens and plays (after its preroll ad, skipped)
        presenter.onEpgItemClicked(programme, line, index)
        AppDriver.idle(500)
        home.answerPinScreen("1234")
        // The programme's page sits one position after its index in the guide.
        AppDriver.until("the programme's page") { guide.currentItem == index + 1 }
        guide.binding.epgPlayButtonArrow.performClick()
        val controls = home.getPlayerFragment()!!.controlsBinding
        AppDriver.until("the preroll ad to be skippable") { controls.btnAdSkip.isEnabled }
        controls.btnAdSkip.performClick()
        AppDriver.until("the programme to play") { home.playing()?.contains("/stream/") == true }
        // The expected archive URL is built from channel id 102 and the programme's start and end
        // timestamps. The query string is cut off before comparing.
        assertEquals(server.baseUrl() + "stream/102/${programme.timestamp_start}/${programme.timestamp_end}.m3u8", home.playing()!!.substringBefore('?'))
    }
}
