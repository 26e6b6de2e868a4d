package tv.melnolia.android.view.player

import android.view.View
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.util.now

/**
 * Opens and closes the settings menu from the settings icon and keeps the menu's tracks current.
 * The menu talks to the same listener, so its choices go straight up to the player.
 */
class PlayerSettingsHelperImpl(private val parent: PlayerSettingsListener) : PlayerSettingsHelperInterface {

    /**
     * Read through the parent on every use, so no binding is held here.
     */
    private val view: PlayerControlsBinding
        get() = parent.view

    private val menuView: MenuView
        get() = view.menuView

    private var channelId: Long? = null
    private var epgId: Long? = null
    private var epgEnd = 0L

    init {
        // The menu reports to the same listener, so its choices reach the player without passing
        // through this helper.
        menuView.setParent(parent)
        view.internalExoSettings.setOnClickListener {
            // The icon toggles: a second click closes the open menu.
            if (isSettingsVisible()) hideSettings() else showSettings()
        }
    }

    override fun isSettingsVisible(): Boolean = menuView.visibility == View.VISIBLE

    /**
     * Always opens on the main level, with the current choices as subtitles.
     */
    override fun showSettings() {
        menuView.createMainMenu()
        menuView.visibility = View.VISIBLE
        // Raised above the other OSD views so they do not cover the menu.
        menuView.bringToFront()
    }

    override fun hideSettings() {
        menuView.visibility = View.GONE
    }

    override fun setTracksAndSelection(tracks: Tracks, selectionParameters: TrackSelectionParameters) {
        menuView.setTracksAndSelection(tracks, selectionParameters)
    }

    /**
     * A new video group starts on the automatic quality again.
     */
    override fun setVideoTrackGroup(trackGroup: TrackGroup) {
        // The group itself is not read; any new group resets the video to the default track.
        parent.setDefaultVideoTrack()
    }

    /**
     * Without a valid current group the first one is chosen, so there is always sound.
     */
    override fun setAudioTrackGroupArray(trackGroupArray: TrackGroupArray, currentAudioTrackGroupIndex: Int) {
        // Only a non-empty array can be fixed. -1 or an index past the end picks 0; for example,
        // length 2 with index 2 chooses 0.
        if (trackGroupArray.length > 0 && currentAudioTrackGroupIndex !in 0 until trackGroupArray.length) {
            parent.setAudioTrackGroupIndex(0)
        }
    }

    /**
     * A current group that no longer exists switches the subtitles off.
     */
    override fun setSubtitleTrackGroupArray(trackGroupArray: TrackGroupArray, currentSubtitleTrackGroupIndex: Int) {
        // Only indices past the end are reset; -1 (off) is smaller than any length and stays as it
        // is.
        if (currentSubtitleTrackGroupIndex >= trackGroupArray.length) {
            parent.setSubtitleTrackGroupIndex(-1)
        }
    }

    /**
     * "Sleep after the end" closes the player once the programme playing has ended: either a new
     * programme comes on the same channel or the end time passes.
     */
    override fun tick() {
        // now is divided by 1000 to match epgEnd, which is in seconds. 0 means no known end, so
        // this check never fires.
        if (menuView.hasPendingSleep && epgEnd > 0 && now / 1000 >= epgEnd) {
            menuView.requestSleepNow()
        }
    }

    override fun onChannelChanged(channel: Channel?) {
        val epg = channel?.currentEpg
        // Fires only for a new programme on the same channel. A channel switch, or a first channel
        // while epgId is still null, does not count.
        if (menuView.hasPendingSleep && epgId != null && channel?.id == channelId && epg?.id != epgId) {
            menuView.requestSleepNow()
        }
        // The per-channel audio and subtitle choice is restored only when another channel starts.
        if (channel?.id != channelId) {
            menuView.onNewChannelStarted()
        }
        // Updated only after the checks above, which compare against the previous channel and
        // programme.
        channelId = channel?.id
        epgId = epg?.id
        // A channel without a current programme leaves 0, which switches the end-time check off.
        epgEnd = epg?.timestamp_end ?: 0L
    }

    override fun onSizeChanged(xNew: Int, yNew: Int) {
    }

    override fun dispose() {
        menuView.dispose()
    }
}
