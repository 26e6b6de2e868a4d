package tv.melnolia.android.view.player

import android.view.View
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

/**
 * Fills the OSD titles for the programme playing and places them for the orientation: in
 * portrait the subtitle sits under the title at the top, in landscape it moves to the bottom bar
 * and the episode name is shown as well.
 */
class PlayerOrientationHelperImpl(private val parent: PlayerOrientationListener) : PlayerOrientationHelperInterface {

    private val view: PlayerControlsBinding
        get() = parent.view

    /**
     * The OSD is laid out for portrait until setPortrait is called.
     */
    private var isPortrait = true
    /**
     * The programme is kept so that applyLayout can decide on the episode name after a rotation.
     */
    private var epg: Epg? = null

    override fun setPortrait(isPortrait: Boolean) {
        this.isPortrait = isPortrait
        applyLayout()
    }

    private fun applyLayout() {
        view.internalExoSubtitlePortrait.visibility = if (isPortrait) View.VISIBLE else View.GONE
        view.internalExoSubtitleLandscape.visibility = if (isPortrait) View.GONE else View.VISIBLE
        // The episode name shows only in landscape, and only when it is not blank.
        view.internalExoEpisodeName.visibility =
            if (!isPortrait && !epg?.name_episode.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    override fun onChannelChanged(channel: Channel?) {
        epg = channel?.currentEpg
        // A missing or blank programme title falls back to the channel name. A null channel leaves
        // both texts empty.
        val title = epg?.programTitle?.takeIf { it.isNotBlank() } ?: channel?.name.orEmpty()
        val subtitle = epg?.displayChannelTime ?: channel?.name.orEmpty()
        view.internalExoTitle.text = title
        view.internalExoSubtitlePortrait.text = subtitle
        view.internalExoSubtitleLandscape.text = subtitle
        view.internalExoEpisodeName.text = epg?.name_episode.orEmpty()
        applyLayout()
        // This runs tick at once, so the info icon follows the new programme without waiting for
        // the next update.
        tick()
    }

    /**
     * The info icon is only offered while there is a programme detail to open.
     */
    override fun tick() {
        view.internalExoInfo.visibility = if (parent.canOpenEpgDetail()) View.VISIBLE else View.GONE
    }

    override fun onSizeChanged(xNew: Int, yNew: Int) {
    }

    override fun dispose() {
    }
}
