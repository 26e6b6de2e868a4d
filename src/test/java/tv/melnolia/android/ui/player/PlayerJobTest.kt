package tv.melnolia.android.ui.player

import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppDriver.findText
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.ui.dashboard.DashboardFragment
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.home.menu.HomeMenu
import tv.melnolia.android.ui.live.LiveFragment
import tv.melnolia.common.model.entity.CarouselType

/**
 * Job 9, the player: a live channel, a timeshift start and an archive programme reach ExoPlayer
 * with the stand-in's stream URL; the OSD channel panel switches channel; the settings menu lists
 * the stream's tracks and the sleep timer; the player goes small, expanded and fullscreen; a
 * stream refused by the stand-in's stream limit shows the limit message.
 */
class PlayerJobTest : AppTest() {
    /**
     * The cast fails if the current player is not an ExoPlayer.
     */
    private fun HomeActivity.exo() = getPlayerFragment()!!.presenter.playerManager.currentPlayer as ExoPlayer
    /**
     * Null until a media item is set.
     */
    private fun HomeActivity.playing() = exo().currentMediaItem?.localConfiguration?.uri?.toString()
    private fun HomeActivity.controls() = getPlayerFragment()!!.controlsBinding

    private fun HomeActivity.tap(menuId: Int) {
        binding.homeBottomNavigation.findViewById<View>(menuId)!!.performClick()
        AppDriver.idle(500)
    }

    private fun HomeActivity.playLive(name: String) {
        tap(HomeMenu.MENU_LIVE_ID_ORDER)
        val live = getCurrentFragment() as LiveFragment
        AppDriver.until("Live's channels") { live.presenter.viewModel.items.value.isNotEmpty() }
        // Calls the presenter directly instead of clicking a row.
        live.presenter.onChannelClicked(live.presenter.viewModel.items.value.first { it.channel.name == name }.channel)
        AppDriver.until("$name to play") { playing() != null }
    }

    /** The rows of the settings menu as "title|subtitle". */
    private fun HomeActivity.menu() = controls().menuView.let { menu ->
        (0 until menu.childCount).map { menu.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tv_osd_menu_title)!!.text.toString() + "|" +
                row.findViewById<TextView>(R.id.tv_osd_menu_subtitle)!!.text
        }
    }

    private fun HomeActivity.menuRow(title: String) =
        controls().menuView.let { menu -> (0 until menu.childCount).map { menu.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_osd_menu_title)!!.text == title }

    /** Android turns the screen after the player asked for an orientation. */
    private fun HomeActivity.rotate(qualifier: String) {
        // The new qualifiers are handed to the activity by hand, as the system would after a turn.
        RuntimeEnvironment.setQualifiers(qualifier)
        onConfigurationChanged(resources.configuration)
        AppDriver.idle(500)
    }

    @Test
    fun liveTimeshiftAndArchivePlayPanelMenuAndSizes() {
        val home = AppDriver.home()
        val base = server.baseUrl()
        home.playLive("Melnolia One")
        assertEquals(base + "stream/live/101.m3u8", home.playing())
        val controls = home.controls()

        // Settings: the sleep timer and the tracks of the stream (two qualities, two languages)
        AppDriver.until("the stream's tracks") { home.exo().currentTracks.groups.isNotEmpty() }
        controls.internalExoSettings.performClick()
        assertEquals(listOf("Sleep timer|Off", "Video quality|Auto", "Audio|"), home.menu())
        home.menuRow("Video quality").performClick()
        assertEquals(listOf("Auto|", "720p|", "360p|"), home.menu())
        // The settings button toggles the menu: the first press closes the quality list, the
        // second opens the main menu again.
        controls.internalExoSettings.performClick()
        controls.internalExoSettings.performClick()
        home.menuRow("Sleep timer").performClick()
        assertEquals(5, home.menu().size)
        home.menuRow("30 minutes").performClick()
        assertEquals(View.GONE, controls.menuView.visibility)
        controls.internalExoSettings.performClick()
        assertEquals("Sleep timer|30 minutes", home.menu().first())
        controls.internalExoSettings.performClick()

        // Expand turns the screen: the expanded player is fullscreen, the small one leaves room for the menu
        controls.internalExoExpand.performClick()
        home.rotate("+land")
        assertTrue(home.isFullscreen())
        // Fullscreen means the player is as tall as the whole window.
        assertEquals(home.window.decorView.height, home.binding.homePlayer.height)
        assertEquals(View.GONE, home.binding.llHomeBottomNavigation.visibility)
        controls.internalExoMinimizeMaximize.performClick()
        AppDriver.idle(500)
        assertFalse(home.isFullscreen())
        assertEquals(View.VISIBLE, home.binding.llHomeBottomNavigation.visibility)
        assertTrue(home.binding.homePlayer.height < home.window.decorView.height)
        controls.internalExoMinimizeMaximize.performClick()
        AppDriver.idle(500)
        assertTrue(home.isFullscreen())
        controls.internalExoExpand.performClick()
        home.rotate("+port")
        assertFalse(home.isFullscreen())

        // The OSD channel panel lists Live's channels and switches to another one
        val panel = controls.rvBottomPanel
        val adapter = panel.adapter as BottomPlayerPanelAdapter
        assertEquals(listOf("Melnolia One", "Melnolia Kino", "Melnolia Sport"), adapter.channelDataset.map { it.name })
        // A holder for position 2 is created and bound by hand rather than looked up among the
        // laid-out rows.
        val sport = adapter.createViewHolder(panel, 0).also { adapter.bindViewHolder(it, 2) }
        sport.itemView.performClick()
        AppDriver.until("Sport to play") { home.playing() == base + "stream/live/103.m3u8" }
        assertEquals(2, adapter.selectedIndex)

        // Two quick taps on the left go back in time: a timeshift session of the programme on air
        controls.viewOsdPrevSeconds.performClick()
        controls.viewOsdPrevSeconds.performClick()
        assertEquals("-10 s", controls.tvDoubleclickPrev.text.toString())
        AppDriver.until("the timeshift stream") { home.playing()!!.startsWith(base + "stream/103/") }
        // Timeshift URLs carry the channel, a start and an end, plus a session.
        assertTrue(home.playing()!!.matches(Regex(".*/stream/103/\\d+/\\d+\\.m3u8\\?session=.+")))

        // A programme that has ended plays from the archive through its detail, after its preroll ad
        home.tap(HomeMenu.MENU_DASHBOARD_ID_ORDER)
        val dashboard = home.getCurrentFragment() as DashboardFragment
        fun tipsRow() = dashboard.presenter.viewModel.dashboardCarousels.value.firstOrNull { it.carousel.carouselType == CarouselType.Tips }
        AppDriver.until("the tips") { tipsRow()?.dataLoaded == true }
        val tips = tipsRow()!!
        val now = System.currentTimeMillis() / 1000
        // A programme that ended within the last 20 hours (72000 s).
        val epg = tips.data.map { it.epg!! }.first { it.timestamp_end < now && it.timestamp_start > now - 20 * 3600 }
        // Identity comparison picks the tip holding this very EPG object.
        dashboard.presenter.onItemClicked(tips.carousel, tips.data.first { it.epg === epg })
        AppDriver.until("the detail") { (home.getCurrentFragment() as? DetailFragment)?.presenter?.viewModel?.detailState?.get() != null }
        home.getCurrentFragment()!!.requireView().findText(home.getString(R.string.detail_action_play))!!.performClick()
        AppDriver.until("the preroll ad to be skippable") { controls.btnAdSkip.isEnabled }
        controls.btnAdSkip.performClick()
        AppDriver.until("the archive stream") { home.playing()!!.contains("/${epg.timestamp_start}/") }
        assertTrue(home.playing()!!.matches(Regex(Regex.escape(base) + "stream/\\d+/${epg.timestamp_start}/${epg.timestamp_end}\\.m3u8\\?session=.+")))
    }

    @Test
    fun refusedStreamShowsTheLimit() {
        val home = AppDriver.home()
        // Another device of the subscriber watches while at most one may
        server.setMaxStreams(1)
        val login = call("api/device/pairDeviceByLogin", """{"username":"demo","password":"demo1234"}""")
        // The token is taken from the raw login response; \w+ stops at the closing quote.
        val other = Regex("\"token\":\"(\\w+)\"").find(login)!!.groupValues[1]
        call("peoplemeter/nowWatching?device_token=$other", """{"content_type":"live","channel_id":101}""")

        home.playLive("Melnolia One")
        val controls = home.controls()
        AppDriver.until("the limit message") { controls.internalExoConcurrentStreamLayout.visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.player_stream_not_allowed_error, "1"), controls.internalExoTextConcurrentStream.text.toString())
        // The refused stream leaves the player idle.
        assertEquals(Player.STATE_IDLE, home.exo().playbackState)
    }
}
