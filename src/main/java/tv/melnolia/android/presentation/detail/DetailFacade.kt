package tv.melnolia.android.presentation.detail

import io.reactivex.Observable
import io.reactivex.Single
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailState

/**
 * The detail screen's data: its texts once, and its state whenever it changes.
 */
interface DetailFacade {
    /**
     * A Single: the texts are read once per subscription.
     */
    fun loadAttributes(): Single<DetailDisplayAttributes>
    /**
     * An Observable, so the state can be emitted again.
     */
    fun observeStates(): Observable<DetailState>
}
