package tv.melnolia.android.ui.live

import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppDriver.all
import tv.melnolia.android.AppDriver.texts
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.ui.home.menu.HomeMenu
import tv.melnolia.common.util.Config as Settings

/**
 * Job 3, Live: from Home through the bottom menu to the Live tab; the TV group's channels with the
 * programmes on now and their progress, the filter, a channel played in the player, record now
 * (listed by the stand-in), its deletion and a refused recording, and the radio group chosen in
 * the toolbar.
 */
class LiveJobTest : AppTest() {
    @Test
    fun liveTvFilterPlayRecordAndRadio() {
        val home = AppDriver.home()
        // Under Robolectric, Android's clock (System.currentTimeMillis in framework code, e.g.
        // DateUtils.isToday) starts near 1970; it is set to the real time the app's own code reads.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Taken once, in seconds, before loading. A programme that ends between loading and the
        // checks below still passes end > shown.
        val shown = System.currentTimeMillis() / 1000
        clickMenuItem(home.binding.homeBottomNavigation, HomeMenu.MENU_LIVE_ID_ORDER)
        AppDriver.until("the live tab with the TV channels") {
            val live = home.getCurrentFragment() as? LiveFragment
            val items = live?.presenter?.viewModel?.items?.value
            // Three rows with the last one's title drawn means the data has arrived and has been
            // rendered.
            items?.size == 3 && texts(live).contains(items.last().channelTitle)
        }
        val live = home.getCurrentFragment() as LiveFragment
        val vm = live.presenter.viewModel
        AppDriver.screenshot(home, "live-tv")

        // The TV group: each channel with the programme on now and its progress.
        assertEquals(listOf("Melnolia One", "Melnolia Kino", "Melnolia Sport"), vm.items.value.map { it.channel.name })
        vm.items.value.forEach {
            val epg = it.channel.currentEpg!!
            assertTrue(epg.timestamp_start <= System.currentTimeMillis() / 1000 && epg.timestamp_end > shown)
            // Progress is a percentage, 0 and 100 included.
            assertTrue(it.runTimeProgress in 0..100)
            assertTrue(texts(live).contains(it.channelTitle))
        }

        // The filter ignores case and accents; clearing it shows the group again.
        all(root(live)).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!(AnnotatedString("kíno"))
        AppDriver.until("the filtered list") { vm.items.value.size == 1 }
        assertEquals("Melnolia Kino", vm.items.value.single().channel.name)
        // The clear button is the first clickable node that is not the field and holds no text.
        click(all(root(live)).first { n -> n.config.contains(SemanticsActions.OnClick) && !n.config.contains(SemanticsActions.SetText) && texts(n).isEmpty() })
        AppDriver.until("the whole group again") { vm.items.value.size == 3 }

        // A click on a channel plays it.
        val one = vm.items.value[0]
        click(row(live, 0))
        AppDriver.until("the player to get the channel") { home.getPlayerFragment()?.presenter?.channel?.id == one.channel.id }

        // Record now: the programme on now is recorded and the stand-in lists it.
        val sport = vm.items.value[2]
        val broadcast = sport.channel.currentEpg!!.id
        click(recordButton(live, 2))
        AppDriver.until("the stand-in to list the recording") { pvrs().contains("\"id_broadcast\":$broadcast") }
        AppDriver.until("the row to show it recorded") { vm.items.value[2].isRecorded }

        // Record again asks to delete the recording; yes deletes it.
        click(recordButton(live, 2))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.until("the stand-in to drop the recording") { !pvrs().contains("\"id_broadcast\":$broadcast") }
        AppDriver.until("the row to show it not recorded") { !vm.items.value[2].isRecorded }

        // A recording the stand-in refuses (already made elsewhere) is reported and not marked.
        post("addPvr", "\"pvr\":{\"id_broadcast\":${one.channel.currentEpg!!.id}}")
        click(recordButton(live, 0))
        val failed = home.getString(R.string.records_failed_save)
        // let gives null when there is no dialog, and == true turns that into false.
        AppDriver.until("the failure message") { ShadowDialog.getLatestDialog()?.let { it.isShowing && failed in viewTexts(it.window!!.decorView) } == true }
        assertFalse(vm.items.value[0].isRecorded)

        // The radio group from the toolbar's group menu: its stations, and no EPG tab for it.
        home.binding.groupsToolbar.performClick()
        AppDriver.idle(500)
        val groups = home.binding.rvGroups
        // Every group row must be laid out, because a row without a view holder throws on !!.
        val radio = (0 until groups.adapter!!.itemCount).map { groups.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { "Radio" in viewTexts(it) }
        radio.performClick()
        AppDriver.until("the radio stations") { texts(live).contains("Radio Melnolia") }
        AppDriver.screenshot(home, "live-radio")
        assertEquals(false, home.binding.homeBottomNavigation.menu.findItem(HomeMenu.MENU_EPG_ID_ORDER).isEnabled)
    }

    private fun clickMenuItem(view: View, id: Int): Boolean {
        if (view is MenuView.ItemView && view.itemData?.itemId == id) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickMenuItem(view.getChildAt(i), id)) return true
        return false
    }

    /**
     * Runs the OnClick action directly rather than a touch; the short idle lets its result settle.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        AppDriver.idle(100)
    }

    /** The channel list's row at the index, scrolled into sight as a user does. */
    private fun row(live: LiveFragment, index: Int): SemanticsNode {
        // A lambda, so the list node is looked up again after the scroll has changed the tree.
        val list = { all(root(live)).first { it.config.contains(SemanticsProperties.CollectionInfo) } }
        list().config[SemanticsActions.ScrollToIndex].action!!(index)
        AppDriver.idle(500)
        // children holds only the rows laid out, so the list index is shifted by the first visible
        // one. For example, index 2 with row 1 first visible is child 1.
        return list().children[index - live.listState.firstVisibleItemIndex]
    }

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun root(live: LiveFragment) = AppDriver.semantics(live.binding.composeView)

    private fun texts(live: LiveFragment) = texts(root(live))

    /** The record button of the row at the index. */
    private fun recordButton(live: LiveFragment, index: Int) =
        all(row(live, index)).drop(1).last { it.config.contains(SemanticsActions.OnClick) && texts(it).isEmpty() }

    private fun pvrs() = post("getAllPvrs", null)

    /** A call to the stand-in's device API with the app's device token. */
    private fun post(path: String, body: String?): String =
        call("api/device/$path", "{\"device_token\":\"${Settings.token}\"${body?.let { b -> ",$b" } ?: ""}}")
}
