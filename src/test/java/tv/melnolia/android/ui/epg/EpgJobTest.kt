package tv.melnolia.android.ui.epg

import android.content.DialogInterface
import android.text.format.DateUtils
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuView
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.databinding.ItemObsoleteEpgBinding
import tv.melnolia.android.ui.home.menu.HomeMenu
import java.util.concurrent.TimeUnit
import tv.melnolia.common.util.Config as Settings

/**
 * Job 4, EPG: from Home through the bottom menu to the TV guide; today's grid, the next day
 * through the calendar, a programme's detail pager, record from there (listed by the stand-in) and
 * delete it again.
 */
class EpgJobTest : AppTest() {
    @Test
    fun gridCalendarDetailAndRecord() {
        val home = AppDriver.home()
        // Under Robolectric, Android's clock (System.currentTimeMillis in framework code, e.g.
        // DateUtils.isToday) starts near 1970; it is set to the real time the app's own code reads.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        clickMenuItem(home.binding.homeBottomNavigation, HomeMenu.MENU_EPG_ID_ORDER)
        AppDriver.until("the EPG tab with today's grid") {
            val epg = home.getCurrentFragment() as? ObsoleteEpgFragment
            epg != null && epg.presenter.data.isNotEmpty() && epg.binding.epgLoadingProgress.visibility == View.GONE
        }
        val epg = home.getCurrentFragment() as ObsoleteEpgFragment
        AppDriver.idle(500)
        AppDriver.screenshot(home, "epg-today")

        // Today's grid: a line per channel, the programme on now among the cells shown.
        val today = epg.presenter.data
        assertEquals(listOf("Melnolia One", "Melnolia Kino", "Melnolia Sport"), today.keys.map { it.name }.take(3))
        val onNow = today.values.first().first { it.isNow }
        assertTrue(gridTexts(epg).contains(onNow.name))

        // The next day from the calendar strip.
        val calendar = epg.binding.epgCalendarScrollview
        val days = epg.presenter.dates
        // indexOfFirst gives -1 when no date is today, which makes next 0, the first date. isToday
        // reads Android's clock, set above.
        val next = days.indexOfFirst { DateUtils.isToday(it.item.time) } + 1
        clickIn(calendar.findViewHolderForAdapterPosition(next)!!.itemView)
        AppDriver.until("the next day's grid") {
            // item.time is in milliseconds and timestamp_start in seconds, so the chosen day's
            // time is converted before the fixed offset is subtracted.
            epg.presenter.data.values.first().first().timestamp_start == TimeUnit.MILLISECONDS.toSeconds(days[next].item.time) - 7200
        }
        AppDriver.idle(500)
        AppDriver.screenshot(home, "epg-next-day")

        // A programme of the next day opens the detail pager.
        val grid = epg.binding.epgView.binding.epgViewGrid
        val line = epg.presenter.data.values.first()
        // Only cells the grid holds a view for can be clicked. line[index] is then read as the
        // clicked programme, so the grid's column must be the position in line.
        val index = line.indices.first { grid.getView(0, it) != null }
        grid.getView(0, index)!!.performClick()
        AppDriver.until("the detail pager") { epg.binding.epgDetailViewpager.childCount > 0 }
        AppDriver.idle(500)
        AppDriver.screenshot(home, "epg-detail")
        assertEquals(line[index].id, epg.presenter.viewModel.items[epg.currentItem].item.id)
        assertTrue(viewTexts(epg.binding.epgDetailViewpager).contains(line[index].name))
        assertEquals(View.VISIBLE, epg.binding.epgRecordButtonDetail.visibility)

        // Record from the pager: the stand-in lists the recording.
        epg.binding.epgRecordButtonDetail.performClick()
        // pvrs() is the raw response text, so the recording is found by a substring match on its
        // broadcast id.
        AppDriver.until("the stand-in to list the recording") { pvrs().contains("\"id_broadcast\":${line[index].id}") }

        // Record again: the recording is found on the device, and after a yes it is deleted.
        AppDriver.idle(1500)
        epg.binding.epgRecordButtonDetail.performClick()
        // getLatestDialog() is null until a dialog has been shown; the ?. with == true treats that
        // as not shown yet.
        AppDriver.until("the question to delete") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.until("the stand-in to drop the recording") { !pvrs().contains("\"id_broadcast\":${line[index].id}") }
    }

    /**
     * Searches depth-first for the bottom menu's item view with the id. A match whose click runs
     * no listener lets the search go on.
     */
    private fun clickMenuItem(view: View, id: Int): Boolean {
        if (view is MenuView.ItemView && view.itemData?.itemId == id) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickMenuItem(view.getChildAt(i), id)) return true
        return false
    }

    /**
     * Clicks the view itself or its first descendant, depth-first, that has a click listener.
     */
    private fun clickIn(view: View): Boolean {
        if (view.hasOnClickListeners()) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickIn(view.getChildAt(i))) return true
        return false
    }

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only cells attached to the grid count, and children without an ItemObsoleteEpgBinding are
     * skipped.
     */
    private fun gridTexts(epg: ObsoleteEpgFragment): List<String> {
        val grid = epg.binding.epgView.binding.epgViewGrid
        return (0 until grid.childCount).mapNotNull { DataBindingUtil.findBinding<ItemObsoleteEpgBinding>(grid.getChildAt(it))?.epgGridName?.text?.toString() }
    }

    private fun pvrs(): String = call("api/device/getAllPvrs", "{\"device_token\":\"${Settings.token}\"}")
}
