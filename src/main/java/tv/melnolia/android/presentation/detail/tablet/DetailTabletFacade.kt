/*
 * Declares the data calls of the tablet detail screen: Singles for the header, seasons and similar
 * items, and Observables for state and episode rows.
 */
package tv.melnolia.android.presentation.detail.tablet

import io.reactivex.Observable
import io.reactivex.Single
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.android.ui.base.GridItemChannel

/**
 * The tablet detail shows the programme with its seasons, episodes and similar programmes on one
 * screen.
 */
interface DetailTabletFacade {
    fun loadAttributes(): Single<DetailDisplayAttributes>
    /**
     * An Observable, so an implementation can emit more than one state.
     */
    fun observeStates(): Observable<DetailState>
    fun loadSeriesItems(): Single<List<EpisodeSeriesItemViewModel>>
    /**
     * An Observable, unlike the season list, so rows can be sent again.
     */
    fun observeEpisodeItems(): Observable<List<EpisodeTabletItemViewModel>>
    fun loadSimilarItems(): Single<List<GridItemChannel>>
}
