package tv.melnolia.android.presentation.detail.similar

import io.reactivex.Single
import tv.melnolia.android.presentation.adapter.DetailSimilarAttributesAdapter
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.presentation.model.SimilarDisplayAttributes
import tv.melnolia.common.model.entity.FullDetailResponseEC2

/**
 * Both loads read the same detail (of a broadcast or of a show), which the repository caches.
 */
class DetailSimilarFacadeImpl(
    private val detail: Single<FullDetailResponseEC2>,
    private val adapter: DetailSimilarAttributesAdapter
) : DetailSimilarFacade {

    /**
     * Mapped anew on every subscription; no result is kept here.
     */
    override fun loadAttributes(): Single<SimilarDisplayAttributes> =
        detail.map { adapter.toDisplayAttributes(it) }

    /**
     * Uses the same detail as loadAttributes, but each subscription runs its own map.
     */
    override fun loadItems(): Single<List<SearchSimilarItemViewModel>> =
        detail.map { adapter.toSimilarItems(it) }
}
