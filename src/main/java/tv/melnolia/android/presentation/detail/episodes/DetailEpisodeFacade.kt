package tv.melnolia.android.presentation.detail.episodes

import io.reactivex.Observable
import io.reactivex.Single
import tv.melnolia.android.presentation.model.EpisodeDisplayAttributes
import tv.melnolia.android.presentation.model.EpisodeItemViewModel
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel

/**
 * The episode screen's data: the programme's header, its seasons, and its episodes whenever one
 * of them is recorded or its recording deleted.
 */
interface DetailEpisodeFacade {
    /**
     * The programme header, read once per subscription.
     */
    fun loadAttributes(): Single<EpisodeDisplayAttributes>
    /**
     * Read once, so the seasons do not follow recorded events.
     */
    fun loadSeriesItems(): Single<List<EpisodeSeriesItemViewModel>>
    /**
     * Each emission is the complete list, not only the episode that changed.
     */
    fun observeEpisodeItems(): Observable<List<EpisodeItemViewModel>>
}
