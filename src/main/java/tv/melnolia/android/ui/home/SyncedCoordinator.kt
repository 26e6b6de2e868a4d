package tv.melnolia.android.ui.home

import androidx.databinding.ObservableLong
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Epg

/**
 * The parent of the tabs that show the channels (dashboard, live, EPG): they share the selected
 * channel group and the first channel in sight, and play or open what is chosen.
 */
interface SyncedCoordinator : PlayerCoordinator {

    /** Id of the channel group shown; 2 is the radio group. */
    val selectedGroup: ObservableLong

    /** Position of the first channel in sight, kept in step between the channel lists. */
    val firstVisibleChild: Int
    /**
     * Set by a tab as it is left, so the next channel list shown can start at the same position.
     */
    fun setFirstVisibleChild(position: Int)

    /** Plays the channel live. */
    fun playChannel(channel: Channel)
    /** Opens the detail of the channel's current programme. */
    fun showChannelDetail(channel: Channel)

    fun navigateToDetail(epg: Epg, isGeneral: Boolean)
    fun navigateToDetailByShowId(id: Long)
    fun navigateToTag(genreId: Long)

    fun navigateToRecordedGrid()
    fun navigateToFavorites()
    fun navigateToBestRated()
    fun navigateToRecentlyWatched()
    fun navigateToCustom(carousel: DashboardCarousel)
    fun navigateToPeriodicRecordGrid()
}
