/*
 * Records two broadcasts and one series through search and the detail screen, then checks the
 * recordings tab against the server's own lists: the badges, the used and total space, the filter
 * field shared by both lists, and deleting by swipe with No, with a refusal and with Yes. Each
 * step acts through the views or the presenter, then polls the server and the views until they
 * agree. A second test opens the tablet grid from recordings already on the server and plays one
 * from the archive.
 */
package tv.melnolia.android.ui.recording

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.home.menu.HomeMenu
import tv.melnolia.android.ui.recording.tablet.RecordingTabletFragment
import tv.melnolia.android.ui.search.SearchFragment
import tv.melnolia.common.util.Config as AppConfig

/**
 * Job 6, the recordings tab: broadcasts and a show recorded from the detail, then both lists, their
 * filter, the capacity figures and deleting by swipe (kept, refused by the server, deleted); on a
 * tablet, the recordings' own grid.
 */
class RecordingJobTest : AppTest() {
    /** A call to the stand-in for the app's device, through its own API. */
    private fun standIn(path: String, vararg body: Pair<String, Any>): JSONObject {
        // Every call carries the app's own device token, so the server reads and changes the
        // recordings the app shows; each extra pair becomes a top-level key beside it.
        val json = JSONObject().put("device_token", AppConfig.token)
        body.forEach { json.put(it.first, it.second) }
        return JSONObject(call("api/device/$path", json.toString()))
    }

    /**
     * The pvrs array as a list in the server's order; the first test destructures its first two
     * entries as the two broadcasts it recorded.
     */
    private fun pvrs(): List<JSONObject> =
        standIn("getAllPvrs").getJSONArray("pvrs").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    private fun periodic(): JSONArray = standIn("getAllPeriodicPvrs").getJSONArray("periodic_pvrs")

    /** Search, open the first result and record its broadcast (and its show), as a user does. */
    private fun record(home: HomeActivity, term: String, name: String, show: Boolean) {
        // The count taken beforehand makes the wait below end on exactly one new recording,
        // whatever was already listed.
        val before = pvrs().size
        home.binding.groupsSearch.performClick()
        AppDriver.idle(500)
        val search = home.getCurrentFragment() as SearchFragment
        search.binding.flLiveSearch.binding.etSearchBar.setText(term)
        AppDriver.until("$name found") {
            search.binding.searchList.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.search_title)?.text?.startsWith(name) == true
        }
        (search.binding.searchList.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        AppDriver.until("the detail") { home.getCurrentFragment() is DetailFragment }
        val detail = home.getCurrentFragment() as DetailFragment
        // The detail can open before its state loads, so the wait is on the title of the loaded
        // EPG entry.
        AppDriver.until("the detail of $name") { detail.presenter.viewModel.detailState.get()?.epg?.title?.startsWith(name) == true }
        detail.presenter.onActionRecordClick()
        AppDriver.until("the stand-in to list the recording") { pvrs().size == before + 1 }
        // The wait expects exactly one series at the server, so only one call per test can pass
        // show = true.
        if (show) {
            detail.presenter.onPeriodicRecordClick()
            AppDriver.until("the stand-in to list the show") { periodic().length() == 1 }
        }
        // The two back presses undo the two screens this helper opened, the detail and the search.
        AppDriver.idle(1500)
        home.onBackPressed()
        AppDriver.idle(300)
        home.onBackPressed()
        AppDriver.idle(300)
    }

    /**
     * Fails if that position has no bound view holder, so callers wait for the rows to be laid out
     * first.
     */
    private fun RecyclerView.title(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.recording_title)!!.text.toString()

    /** Swipes the row whose title starts so; returns its title. */
    private fun RecyclerView.swipe(callback: ItemTouchHelper.Callback, start: String): String {
        // The last position must have a view holder too, because the search below reads the title
        // of every row in turn.
        AppDriver.until("the rows laid out") { adapter!!.itemCount > 0 && findViewHolderForAdapterPosition(adapter!!.itemCount - 1) != null }
        val position = (0 until adapter!!.itemCount).first { title(it).startsWith(start) }
        val title = title(position)
        // The presenter's swipe callback is called directly rather than by dragging; an empty
        // start matches the first row.
        callback.onSwiped(findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
        AppDriver.idle(300)
        return title
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun answer(button: Int) {
        dialog().getButton(button).performClick()
        AppDriver.idle(300)
    }

    @Test
    fun listsFiltersAndDeletesRecordings() {
        val home = AppDriver.home()
        record(home, "lesni", "Lesní příběhy", show = true)
        record(home, "goal", "Goal!", show = false)
        // This relies on the server listing recordings in the order they were made.
        val (forest, goal) = pvrs()
        // Total recorded minutes from start and end in seconds, e.g. programmes of 3000 s and 2400
        // s give 90.
        val minutes = pvrs().sumOf { it.getLong("end") - it.getLong("start") } / 60

        home.binding.homeBottomNavigation.findViewById<View>(HomeMenu.MENU_PVR_ID_ORDER)!!.performClick()
        AppDriver.until("the recordings tab") { home.getCurrentFragment() is RecordingFragment }
        val fragment = home.getCurrentFragment() as RecordingFragment
        val b = fragment.binding
        val list = b.recordingList
        AppDriver.until("the two recordings listed, counted on the tab") {
            list.adapter?.itemCount == 2 && list.visibility == View.VISIBLE && b.recordedBadge!!.text.toString() == "2"
        }
        // The screenshot draws outside a frame, where the tab's fade-in would never end.
        b.root.clearAnimation()
        AppDriver.screenshot(home, "recording-list")

        // Capacity: used from the recordings' lengths, total from the stand-in's 600 minutes.
        val used = home.findViewById<TextView>(R.id.tv_recording_used)!!
        // Used space is split into hours and minutes, so 90 minutes shows as 1 and 30; the total
        // is formatted with 10 hours, and the bar shows the share of 600 minutes, so 90 minutes
        // gives 15.
        assertEquals(home.getString(R.string.recorded_used_space, minutes / 60, minutes % 60), used.text.toString())
        assertEquals(home.getString(R.string.recorded_max_space, 10), home.findViewById<TextView>(R.id.tv_recording_sum)!!.text.toString())
        assertEquals((minutes * 100 / 600).toInt(), home.findViewById<ProgressBar>(R.id.tv_recording_progress)!!.progress)

        // The filter: nothing matches, then a word of one name typed without accents.
        val field = b.flLiveSearch.binding.etSearchBar
        field.setText("zzz")
        AppDriver.until("the filtered list, said empty") {
            list.adapter!!.itemCount == 0 && b.tvRecordingEmpty.visibility == View.VISIBLE
        }
        // Lowercase and without accents, so the filter has to fold both to match; the row title is
        // compared only up to its first colon.
        field.setText("pribehy")
        AppDriver.until("one recording") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(forest.getString("name"), list.title(0).substringBefore(":"))

        // The series recordings, filtered by the same field.
        b.periodicText!!.performClick()
        val periodicList = b.periodicList!!
        // The field still holds the accentless term, and the one series must still match it; the
        // badge shows the series used against the limit.
        AppDriver.until("the periodic list instead, counted against the limit") {
            periodicList.visibility == View.VISIBLE && periodicList.adapter?.itemCount == 1 &&
                list.visibility == View.GONE && b.periodicBadge!!.text.toString() == "(1/3)"
        }
        field.setText("zzz")
        AppDriver.until("the filtered periodic list, said empty") {
            periodicList.adapter!!.itemCount == 0 && b.tvPeriodicRecordingEmpty!!.visibility == View.VISIBLE
        }
        // With a term that matches nothing in the field, clicking its action icon must bring the
        // one series back.
        b.flLiveSearch.findViewById<View>(R.id.iv_search_action)!!.performClick()
        AppDriver.until("the periodic list again") { periodicList.adapter!!.itemCount == 1 }

        // A swiped series recording, kept and then removed.
        periodicList.swipe(fragment.presenter.callbackPeriodic, "")
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, periodic().length())
        periodicList.swipe(fragment.presenter.callbackPeriodic, "")
        answer(AlertDialog.BUTTON_POSITIVE)
        AppDriver.until("the stand-in to drop the show") { periodic().length() == 0 }
        AppDriver.until("the periodic list emptied") { periodicList.adapter!!.itemCount == 0 }

        b.recordedText!!.performClick()
        AppDriver.until("both recordings") { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 2 }

        // Deleted elsewhere meanwhile: the server refuses, the user is told and the row stays.
        standIn("deletePvr", "id" to goal.getLong("id"))
        list.swipe(fragment.presenter.callbackRecording, goal.getString("name"))
        answer(AlertDialog.BUTTON_POSITIVE)
        // Polls the latest dialog's title until it is the failure text; OK dismisses it and both
        // rows must stay.
        AppDriver.until("the refusal") {
            dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() ==
                home.getString(R.string.records_failed_delete)
        }
        answer(AlertDialog.BUTTON_POSITIVE)
        assertEquals(2, list.adapter!!.itemCount)

        // Kept, then deleted.
        val title = list.swipe(fragment.presenter.callbackRecording, forest.getString("name"))
        assertEquals(home.getString(R.string.alert_delete_info, title),
            dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer(AlertDialog.BUTTON_NEGATIVE)
        // After No, the server lists only one recording because the other was deleted above, while
        // the list still has two rows.
        assertEquals(1, pvrs().size)
        assertEquals(2, list.adapter!!.itemCount)
        list.swipe(fragment.presenter.callbackRecording, forest.getString("name"))
        answer(AlertDialog.BUTTON_POSITIVE)
        AppDriver.until("the stand-in to drop the recording") { pvrs().isEmpty() }
        // Only the other recording's length should remain in the used figure, e.g. 2400 s gives 40
        // minutes, shown as 0 and 40.
        val left = (goal.getLong("end") - goal.getLong("start")) / 60
        AppDriver.until("the list and the capacity to lose it") {
            list.adapter!!.itemCount == 1 && b.recordedBadge!!.text.toString() == "1" &&
                used.text.toString() == home.getString(R.string.recorded_used_space, left / 60, left % 60)
        }
    }

    /**
     * On a tablet the tab is a Compose grid of its own: the recording and the series made at the
     * stand-in, the space they use of the total, and the recording played from the stand-in's archive.
     */
    @Test
    @Config(qualifiers = "sw700dp-w700dp-h1100dp-port")
    fun tabletListsAndPlaysRecordings() {
        // This test records nothing itself: the server must already hold exactly one recording and
        // at least one series, or single() or getJSONObject(0) throws.
        val home = homeWithActivity()
        val news = pvrs().single()
        val minutes = (news.getLong("end") - news.getLong("start")) / 60
        home.binding.homeBottomNavigation.findViewById<View>(HomeMenu.MENU_PVR_ID_ORDER)!!.performClick()
        AppDriver.until("the tablet recordings tab") { home.getCurrentFragment() is RecordingTabletFragment }
        val tab = home.getCurrentFragment() as RecordingTabletFragment
        fun grid() = AppDriver.semantics(tab.binding.composeView)
        val shown = listOf(
            home.getString(R.string.recorded_used_space, minutes / 60, minutes % 60) + " / " + home.getString(R.string.recorded_max_space, 10),
            home.getString(R.string.recorded_section_broadcasts), news.getString("name"),
            home.getString(R.string.recorded_section_shows), periodic().getJSONObject(0).getString("name"))
        // Filtering keeps the grid's texts in their on-screen order, so the equality also requires
        // the grid to show them in the order listed.
        AppDriver.until("the space used, the recording and the series in the grid") { AppDriver.texts(grid()).filter { it in shown } == shown }

        AppDriver.all(grid()).first { it.config.contains(SemanticsActions.OnClick) && news.getString("name") in AppDriver.texts(it) }
            .config[SemanticsActions.OnClick].action!!()
        val controls = home.getPlayerFragment()!!.controlsBinding
        AppDriver.until("the preroll ad to be skippable") { controls.btnAdSkip.isShown && controls.btnAdSkip.isEnabled }
        controls.btnAdSkip.performClick()
        fun playing() = (home.getPlayerFragment()!!.presenter.playerManager.currentPlayer as ExoPlayer).currentMediaItem?.localConfiguration?.uri?.toString()
        // The archive URL is the channel id, then start and end in seconds, with a session query;
        // the wait matches the start first, and the full pattern is checked after.
        val stream = Regex(Regex.escape(server.baseUrl()) + "stream/${news.getLong("id_channel")}/${news.getLong("start")}/${news.getLong("end")}\\.m3u8\\?session=.+")
        AppDriver.until("the recording's archive stream") { playing()?.contains("/${news.getLong("start")}/") == true }
        assertTrue(playing()!!, playing()!!.matches(stream))
    }
}
