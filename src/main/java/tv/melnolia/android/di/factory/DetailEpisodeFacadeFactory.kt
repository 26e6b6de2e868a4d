/*
 * Builds an episode facade for either a broadcast id or a show id.
 */
package tv.melnolia.android.di.factory

import tv.melnolia.android.presentation.detail.episodes.DetailEpisodeFacade

interface DetailEpisodeFacadeFactory {
    fun getInstanceByBroadcastId(broadcastId: Long): DetailEpisodeFacade
    fun getInstanceByShowId(showId: Long): DetailEpisodeFacade
}
