package tv.melnolia.android.ui.home

import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded

/**
 * The parent of the screens opened on top of the tabs (detail, grid, search, recordings,
 * episodes, similar): it plays what they choose and opens the next screen.
 */
interface Coordinator : PlayerCoordinator {

    /**
     * isGeneral shows the programme as a whole (all its broadcasts) rather than this broadcast.
     */
    fun navigateToDetail(epg: Epg, isGeneral: Boolean)
    fun navigateToDetail(recorded: Recorded)
    /**
     * Opens the detail from a broadcast id alone; isGeneral as for the Epg version.
     */
    fun navigateToDetailByBroadcastId(broadcastId: Long, isGeneral: Boolean)
    fun navigateToDetailByShowId(id: Long)

    fun navigateToTag(genreId: Long)
    /**
     * The broadcast and ByShowId pairs open the same screens, starting from a broadcast or from a
     * show.
     */
    fun navigateToSimilar(broadcastId: Long)
    fun navigateToSimilarByShowId(showId: Long)
    fun navigateToEpisodes(broadcastId: Long)
    fun navigateToEpisodesByShowId(showId: Long)

    /**
     * Leaves the screen as the back button does.
     */
    fun onBackClicked()
}
