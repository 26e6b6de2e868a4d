/*
 * Drives the detail screen under Robolectric, reaching it as a user would: from the Live tab or
 * from the dashboard's best-rated row. Each test clicks buttons by their visible text, then uses
 * AppDriver.until to wait until both the UI and the test server show the result. standIn reads and
 * seeds the server's device API with this device's token, so a test can confirm that a click
 * reached the backend and can fill a quota before testing its limit. openedDetail, textView and
 * findText are shared by all three tests. The tablet test runs under a large-screen qualifier, so
 * the same click opens DetailTabletFragment.
 */
package tv.melnolia.android.ui.detail

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.presentation.model.EpisodeItemViewModel
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.ui.dashboard.DashboardFragment
import tv.melnolia.android.ui.detail.tablet.DetailTabletFragment
import tv.melnolia.android.ui.grid.GridFragment
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.home.menu.HomeMenu
import tv.melnolia.android.ui.live.LiveFragment
import tv.melnolia.android.ui.player.PlayerFragment
import tv.melnolia.common.model.entity.CarouselType
import java.net.HttpURLConnection
import java.net.URL
import tv.melnolia.common.util.Config as Settings

/**
 * Detail: opened from Home as a user does, its actions (play, record, favourite, periodic
 * recording) and the screens it leads to (tag grid, similar, episodes), on a phone and a tablet.
 */
class DetailJobTest : AppTest() {
    /** The live programme of Melnolia One, opened from its row on the Live tab. */
    @Test
    fun liveProgrammeDetail() {
        val home = AppDriver.home()
        // The Live tab is reached by clicking the bottom-navigation view that carries the menu id,
        // as a tap would, rather than by calling the presenter.
        home.binding.homeBottomNavigation.findViewById<View>(HomeMenu.MENU_LIVE_ID_ORDER)!!.performClick()
        AppDriver.until("the Live tab") { home.getCurrentFragment() is LiveFragment }
        val live = home.getCurrentFragment() as LiveFragment
        // Channels load asynchronously; waiting for channel 101 keeps the first() lookup on the
        // next line from throwing NoSuchElementException.
        AppDriver.until("the channels") { live.presenter.viewModel.items.value.any { it.channel.id == 101L } }
        live.presenter.onDetailClicked(live.presenter.viewModel.items.value.first { it.channel.id == 101L }.channel)
        // openedDetail returns only once both detailState and the display texts are set, so the !!
        // reads that follow cannot hit null.
        val detail = openedDetail(home)
        val state = detail.presenter.viewModel.detailState.get()!!
        val broadcastId = state.broadcastId
        val showId = state.epg!!.id_show!!
        // The detail opened from a live channel must describe the programme on air now.
        assertTrue(state.isNow)
        val root = detail.binding.root

        // Record, then delete after the confirmation
        val record = (detail.binding.llEpisodesSimilar.getChildAt(0) as ViewGroup).getChildAt(2) as ImageView
        assertTrue(record.isShown)
        record.performClick()
        // The server's PVR list is matched as raw JSON text, so the check relies on its
        // serialisation writing "id_broadcast": with no space before the number.
        AppDriver.until("the recording at the stand-in") { standIn("getAllPvrs").contains("\"id_broadcast\":$broadcastId") }
        // icon compares drawable resource ids; the switch to ic_delete_icon is how the detail
        // shows the programme as recorded.
        AppDriver.until("the detail to show it recorded") { icon(record) == R.drawable.ic_delete_icon }
        record.performClick()
        // A click on a recorded programme asks before deleting; pressing the positive button of
        // the latest AlertDialog confirms it.
        AppDriver.until("the delete question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.until("the recording gone from the stand-in") { !standIn("getAllPvrs").contains("\"id_broadcast\":$broadcastId") }
        AppDriver.until("the detail to show it not recorded") { icon(record) == R.drawable.ic_rec_colored }

        // Favourite on and off
        val favourite = textView(root, "Favourite")
        favourite.performClick()
        AppDriver.until("the favourite at the stand-in") { standIn("getFavoriteShows").contains("\"id_show\":$showId") }
        AppDriver.until("the button selected") { favourite.isSelected }
        favourite.performClick()
        AppDriver.until("the favourite gone from the stand-in") { !standIn("getFavoriteShows").contains("\"id_show\":$showId") }
        AppDriver.until("the button not selected") { !favourite.isSelected }

        // With the stand-in's 10 favourites taken, one more is refused with the limit message
        listOf(1001L, 1002L, 1003L, 1004L, 1005L, 1006L, 1007L, 1008L, 1009L, 1010L, 1011L).filter { it != showId }.take(10)
            .forEach { standIn("addFavoriteShow", ",\"favorite_show\":{\"id_show\":$it}") }
        // Ten favourites were first added straight on the server: the ids 1001–1011 without
        // showId, then trimmed to ten (showId 1003 leaves 1001, 1002 and 1004–1011). This click is
        // therefore refused, and the message is searched for in the whole window because it sits
        // outside the detail's view tree.
        favourite.performClick()
        AppDriver.until("the limit message") { findText(home.window.decorView, "You have reached the maximum number of favourite shows.") != null }
        assertFalse(favourite.isSelected)

        // Play
        textView(root, "Play").also { assertTrue(it.isShown) }.performClick()
        // playing reads the programme handed to the player fragment, so this wait checks what the
        // player was given, not whether playback happens.
        AppDriver.until("the player to get the programme") { playing(home) == broadcastId }

        // A tag opens its grid
        val tags = detail.binding.llDetailBottomAbout.getChildAt(3) as LinearLayout
        // The tags row is the fourth child of llDetailBottomAbout; its first view must show the
        // name of the first tag before it is clicked.
        val tag = detail.presenter.viewModel.detailDisplayAttributes.get()!!.tags.first()
        assertEquals(tag.name, (tags.getChildAt(0) as TextView).text.toString())
        tags.getChildAt(0).performClick()
        AppDriver.until("the tag grid") { home.getCurrentFragment() is GridFragment }
        val grid = home.getCurrentFragment() as GridFragment
        AppDriver.until("the grid's programmes") { grid.presenter.viewModel.itemsGrid.value.isNotEmpty() }
        // Every grid entry's channel must currently air a programme carrying the tag's id; the !!
        // fail the test when a channel has no current EPG or no tags.
        assertTrue(grid.presenter.viewModel.itemsGrid.value.all { it.channel.currentEpg!!.ids_tag!!.contains(tag.id.toInt()) })
    }

    /** Programmes opened from the dashboard's best rated: a film, a repeating show and a series. */
    @Test
    fun programmeDetails() {
        val home = AppDriver.home()
        val dashboard = home.getCurrentFragment() as DashboardFragment
        AppDriver.until("best rated") { bestRated(dashboard).data.isNotEmpty() }
        // open first returns to the dashboard. Up to three back presses, each followed by a 300 ms
        // idle, close whatever the previous step opened; then it clicks the best-rated item with
        // the given show id.
        fun open(showId: Long): DetailFragment {
            repeat(3) { if (home.getCurrentFragment() !is DashboardFragment) home.onBackPressed().also { AppDriver.idle(300) } }
            assertTrue(home.getCurrentFragment() is DashboardFragment)
            val carousel = bestRated(dashboard)
            dashboard.presenter.onItemClicked(carousel.carousel, carousel.data.first { it.epg?.id_show == showId })
            return openedDetail(home)
        }

        // A film aired earlier, played from the start
        var detail = open(1006)
        // The film's broadcast id is kept so the player's programme can be compared after "From
        // the start".
        val film = detail.presenter.viewModel.detailState.get()!!.broadcastId
        textView(detail.binding.root, "From the start").also { assertTrue(it.isShown) }.performClick()
        AppDriver.until("the player to get the film") { playing(home) == film }

        // A show on three channels is recorded periodically on the chosen one; a fourth is refused
        detail = open(1001)
        textView(detail.binding.root, "Record series").performClick()
        // The channel choice opens as a dialog; the 200 ms idle lets its list lay out before a
        // channel is looked up by name.
        AppDriver.until("the channel choice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's decor view is kept so that the same dialog can be clicked again after the
        // quota is filled.
        val choice = ShadowDialog.getLatestDialog().window!!.decorView
        AppDriver.idle(200)
        textView(choice, "Melnolia Sport").performClick()
        // The regex accepts the periodic recording of show 1001 on channel 103 (Melnolia Sport)
        // whatever device id the server assigned.
        AppDriver.until("the periodic recording at the stand-in") {
            Regex("\"id_show\":1001,\"id_device\":\\d+,\"id_channel\":103").containsMatchIn(standIn("getAllPeriodicPvrs"))
        }
        AppDriver.until("the show marked as recorded") { textView(detail.binding.root, "Record series").isSelected }
        // Two more periodic recordings are added straight on the server, making three. The next
        // choice, Melnolia One (channel 101), is refused, and no recording on channel 101 may
        // appear.
        standIn("addPeriodicPvr", ",\"periodic_pvr\":{\"id_show\":1007,\"id_channel\":103}")
        standIn("addPeriodicPvr", ",\"periodic_pvr\":{\"id_show\":1002,\"id_channel\":103}")
        textView(choice, "Melnolia One").performClick()
        AppDriver.until("the limit message") { findText(home.window.decorView, "You have reached the maximum number of series recordings.") != null }
        assertFalse(standIn("getAllPeriodicPvrs").contains("\"id_channel\":101"))
        // The choice dialog is closed so that the following clicks reach the detail.
        ShadowDialog.getLatestDialog().dismiss()

        // Its similar programmes, each opening its detail
        textView(detail.binding.root, "Similar").performClick()
        AppDriver.until("the similar list") { home.getCurrentFragment() is SimilarFragment }
        val similar = home.getCurrentFragment() as SimilarFragment
        AppDriver.until("similar programmes") { similar.binding.similarList.childCount > 0 }
        // Each similar entry is cast to SearchSimilarItemViewModel.Real; an entry of any other
        // subtype fails the test here.
        val items = similar.presenter.viewModel.itemsSimilar.value.map { (it as SearchSimilarItemViewModel.Real).item }
        assertTrue(items.none { it.name == "Zprávy Melnolia" })
        (similar.binding.similarList.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        detail = openedDetail(home)
        AppDriver.until("the similar programme's detail") { detail.presenter.viewModel.detailState.get()?.broadcastId == items.first().broadcastId }

        // A series: its episodes, and only the playable ones
        detail = open(1003)
        // The series detail shows no Play button.
        assertFalse(textView(detail.binding.root, "Play").isShown)
        textView(detail.binding.root, "Episodes").performClick()
        AppDriver.until("the episodes") { home.getCurrentFragment() is EpisodesFragment }
        val episodes = home.getCurrentFragment() as EpisodesFragment
        AppDriver.until("episodes listed") { episodes.presenter.viewModel.itemsEpisode.value.isNotEmpty() }
        val all = episodes.presenter.viewModel.itemsEpisode.value.map { it as EpisodeItemViewModel.Real }
        // Both kinds of episode must exist; otherwise the filter check below could pass without
        // filtering anything.
        assertTrue(all.any { it.item.isPlayable } && all.any { !it.item.isPlayable })
        episodes.binding.cbOnlyPlayable.performClick()
        AppDriver.until("only the playable episodes") { episodes.presenter.viewModel.itemsEpisode.value.size == all.count { it.item.isPlayable } }
        AppDriver.idle(200)
        // The adapter's count is checked as well as the view model, so the RecyclerView itself
        // must show only the playable episodes.
        assertEquals(all.count { it.item.isPlayable }, episodes.binding.episodesList.adapter!!.itemCount)
    }

    /** On a tablet the series opens in the tablet detail, with its episodes and similar programmes beside it. */
    @Test
    @Config(qualifiers = "sw700dp-w700dp-h1100dp-port")
    fun tabletDetail() {
        // Under the sw700dp qualifier on this test, the same best-rated click opens
        // DetailTabletFragment rather than DetailFragment.
        val home = AppDriver.home()
        val dashboard = home.getCurrentFragment() as DashboardFragment
        AppDriver.until("best rated") { bestRated(dashboard).data.isNotEmpty() }
        val carousel = bestRated(dashboard)
        dashboard.presenter.onItemClicked(carousel.carousel, carousel.data.first { it.epg?.id_show == 1003L })
        AppDriver.until("the tablet detail") { home.getCurrentFragment() is DetailTabletFragment }
        val detail = home.getCurrentFragment() as DetailTabletFragment
        val vm = detail.presenter.viewModel
        // ItemsEpisode and ItemsSimilar are used as declared; both side lists must load before the
        // title and entries are checked.
        AppDriver.until("the series' episodes and similar programmes") { vm.ItemsEpisode.value.isNotEmpty() && vm.ItemsSimilar.value.isNotEmpty() }
        AppDriver.idle(500)
        assertEquals("Lesní příběhy", detail.binding.detailTitle.text.toString())
        assertTrue(vm.ItemsSimilar.value.any { it.channel.currentEpg?.id_show == 1008L })
        val all = vm.ItemsEpisode.value.map { it as EpisodeTabletItemViewModel.Real }
        assertTrue(all.any { it.item.isPlayable } && all.any { !it.item.isPlayable })
        detail.binding.cbOnlyPlayable.performClick()
        AppDriver.until("only the playable episodes") { vm.ItemsEpisode.value.size == all.count { it.item.isPlayable } }

        // On the tablet the favourite button is reached through its binding; the server must list
        // show 1003 as a favourite and the button must become selected.
        detail.binding.detailActionButtonFavorite.performClick()
        AppDriver.until("the favourite at the stand-in") { standIn("getFavoriteShows").contains("\"id_show\":1003") }
        AppDriver.until("the button selected") { detail.binding.detailActionButtonFavorite.isSelected }
    }

    /**
     * Waits in order for the fragment, then its state's EPG entry, then its display texts. It then
     * idles 200 ms so that views bound from them are drawn; callers read detailState and
     * detailDisplayAttributes with !! afterwards.
     */
    private fun openedDetail(home: HomeActivity): DetailFragment {
        AppDriver.until("the detail") { home.getCurrentFragment() is DetailFragment }
        val detail = home.getCurrentFragment() as DetailFragment
        AppDriver.until("the detail's state") { detail.presenter.viewModel.detailState.get()?.epg != null }
        AppDriver.until("the detail's texts") { detail.presenter.viewModel.detailDisplayAttributes.get() != null }
        AppDriver.idle(200)
        return detail
    }

    /** The broadcast the player was asked to play. */
    private fun playing(home: HomeActivity): Long? =
        (home.supportFragmentManager.findFragmentByTag("player") as PlayerFragment).presenter.channel.currentEpg?.id

    /**
     * createdFromResId tells which resource Robolectric built the drawable from, so icons can be
     * compared by resource id.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * A missing label fails with an AssertionError that names the text.
     */
    private fun textView(root: View, text: String): TextView = findText(root, text) ?: throw AssertionError("no \"$text\"")

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * text; hidden views count too, so callers check isShown where visibility matters.
     */
    private fun findText(v: View, text: String): TextView? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * first() throws when the dashboard has no best-rated carousel.
     */
    private fun bestRated(dashboard: DashboardFragment) =
        dashboard.presenter.viewModel.dashboardCarousels.value.first { it.carousel.carouselType == CarouselType.BestRated }

    /** A call to the stand-in's device API with this device's token; returns the reply body. */
    private fun standIn(path: String, body: String = ""): String {
        // POSTs a hand-built JSON body: the device token, then body appended as given. body must
        // therefore begin with a comma: ",\"periodic_pvr\":{...}" yields
        // {"device_token":"…","periodic_pvr":{...}}.
        val c = URL(server.baseUrl() + "api/device/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"device_token\":\"${Settings.token}\"$body}".toByteArray()) }
        // A status of 400 or above reads the error stream. A failed call then returns its error
        // text instead of throwing, and the callers' contains checks simply do not match.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }
}
