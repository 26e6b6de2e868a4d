/*
 * Loads the detail for a Specific mode's broadcast id and maps it into display attributes through
 * an adapter the factory chooses from the mode, the loaded detail and the context; observeStates
 * emits a single empty state.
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

class DetailFacadeSpecific(
    private val mode: DetailMode.Specific,
    private val detailRepository: DetailRepository,
    private val adapter: DetailDisplayAttributesAdapterFactory,
    private val context: Context
) : DetailFacade {

    /**
     * The mode's type already guarantees a broadcast id, so no cast is needed here.
     */
    override fun loadAttributes(): Single<DetailDisplayAttributes> =
        detailRepository.getDetail(mode.broadcastId, true)
            .map { adapter.getInstance(mode, it, context).adapt(it) }

    override fun observeStates(): Observable<DetailState> {
        return Observable.just(DetailState.asEmpty())
    }
}
