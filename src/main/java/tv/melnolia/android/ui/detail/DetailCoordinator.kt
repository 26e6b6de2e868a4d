package tv.melnolia.android.ui.detail

import androidx.databinding.ObservableBoolean
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.Recorded

/**
 * What a detail screen offers as a coordinator: the player state it mirrors, the shown programme
 * and the navigation and playback calls it takes.
 */
interface DetailCoordinator {

    val isPlayerVisible: ObservableBoolean
    val isExpanded: ObservableBoolean
    /**
     * A plain var, unlike the two observables above: setting it notifies no one.
     */
    var isPlayerExpanded: Boolean

    /**
     * Nullable, so a coordinator may have no programme set.
     */
    var epg: Epg?
    var detailBroadcastId: Long

    /**
     * isGeneral is passed through as given; EpisodesPresenter passes false when it opens the
     * detail of an episode.
     */
    fun navigateToDetail(epg: Epg, isGeneral: Boolean)
    fun navigateToDetail(recorded: Recorded)
    fun navigateToDetailByBroadcastId(broadcastId: Long, isGeneral: Boolean)
    fun navigateToDetailByShowId(id: Long)

    fun navigateToEpisodes(broadcastId: Long)
    fun navigateToEpisodesByShowId(showId: Long)
    fun navigateToSimilar(broadcastId: Long)
    fun navigateToSimilarByShowId(showId: Long)
    fun navigateToTag(genreId: Long)

    fun navigateToRecordedGrid()
    fun navigateToFavorites()
    fun navigateToRecentlyWatched()
    fun navigateToBestRated()
    fun navigateToTips()
    fun navigateToPeriodicRecordGrid()
    fun navigateToCustom(carousel: DashboardCarousel)

    /**
     * By default playback does not start from the beginning and no channel list is passed.
     */
    fun openPlayer(
        epg: Epg,
        cameFromType: EpgCameFromWithList.CAME_FROM_TYPE,
        playFromBeginning: Boolean = false,
        cameFromListChannelList: List<Channel>? = null
    )
    fun openPlayer(recorded: Recorded)
    fun openPlayerWithoutEpg(channel: Channel)
    fun updatePlayerIfPlayingLive(it: Channel)
    fun closePlayer()

    fun onBackClicked()
}
