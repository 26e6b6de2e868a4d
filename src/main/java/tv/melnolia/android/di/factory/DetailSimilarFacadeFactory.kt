/*
 * Builds a similar-programmes facade for either a broadcast id or a show id.
 */
package tv.melnolia.android.di.factory

import tv.melnolia.android.presentation.detail.similar.DetailSimilarFacade

interface DetailSimilarFacadeFactory {
    fun getInstanceByBroadcastId(broadcastId: Long): DetailSimilarFacade
    fun getInstanceByShowId(showId: Long): DetailSimilarFacade
}
