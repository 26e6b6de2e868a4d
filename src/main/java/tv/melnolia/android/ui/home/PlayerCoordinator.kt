/*
 * Declares how screens drive the shared player: opening it for a programme, a recording or a bare
 * channel, updating it for a live channel, and closing it. Observable visibility and expansion
 * flags are exposed for data-bound layouts.
 */
package tv.melnolia.android.ui.home

import androidx.databinding.ObservableBoolean
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.Recorded

interface PlayerCoordinator {

    var isPlayerExpanded: Boolean

    val isPlayerVisible: ObservableBoolean
    val isExpanded: ObservableBoolean

    var epg: Epg

    fun openPlayer(epg: Epg, cameFromType: EpgCameFromWithList.CAME_FROM_TYPE, playFromBeginning: Boolean = false, cameFromListChannelList: List<Channel>? = null)
    fun openPlayer(recorded: Recorded)

    fun updatePlayerIfPlayingLive(it: Channel)

    fun openPlayerWithoutEpg(channel: Channel)

    fun closePlayer()
}
