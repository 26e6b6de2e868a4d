/*
 * Fetches a broadcast's detail, by show id for GeneralShow or by broadcast id otherwise, and maps
 * it through an adapter the factory picks from mode, detail and context; observeStates emits only
 * one empty state.
 */
package tv.melnolia.android.presentation.detail

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import tv.melnolia.android.di.factory.DetailDisplayAttributesAdapterFactory
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.common.data.repository.detail.DetailRepository

class DetailFacadeGeneral(
    private val mode: DetailMode,
    private val detailRepository: DetailRepository,
    private val adapter: DetailDisplayAttributesAdapterFactory,
    private val context: Context
) : DetailFacade {

    /**
     * Any mode other than GeneralShow must be DetailMode.General, since the cast in the else
     * branch throws ClassCastException for anything else.
     */
    override fun loadAttributes(): Single<DetailDisplayAttributes> =
        if (mode is DetailMode.GeneralShow)
            detailRepository.getDetailByShowId(mode.showId, true)
                .map { adapter.getInstance(mode, it, context).adapt(it) }
        else detailRepository.getDetail((mode as DetailMode.General).broadcastId, true)
            .map { adapter.getInstance(mode, it, context).adapt(it) }

    override fun observeStates(): Observable<DetailState> {
        return Observable.just(DetailState.asEmpty())
    }
}
