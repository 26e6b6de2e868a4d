/*
 * Loads display attributes and similar items for one broadcast or show id through a
 * `DetailSimilarFacade` from the injected factory. It publishes them into the ViewModel's
 * observable field and StateFlow, which the fragment observes. `setValue` clears the old state,
 * chooses the facade by type and starts both loads. Clicking a result asks the parent presenter to
 * open that broadcast's detail.
 */
package tv.melnolia.android.ui.detail

import androidx.databinding.ObservableField
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import tv.melnolia.android.di.factory.DetailSimilarFacadeFactory
import tv.melnolia.android.presentation.detail.similar.DetailSimilarFacade
import tv.melnolia.android.presentation.model.SearchSimilarItemAttributes
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.presentation.model.SimilarDisplayAttributes
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.base.SearchSimilarPresenterInterface
import tv.melnolia.android.ui.home.HomePresenter
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.android.R

class SimilarPresenter : BasePresenter<SimilarFragment, HomePresenter, SimilarPresenter.ViewModel>(),
    SearchSimilarPresenterInterface {

    /**
     * This is lateinit, so reading `isLandscape` before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var config: Config

    override val isLandscape: Boolean
        get() = config.isLandscape

    /**
     * Holds the facade from the latest `setValue`, and results are compared against it by
     * identity.
     */
    private var facade: DetailSimilarFacade? = null

    @Inject
    lateinit var factory: DetailSimilarFacadeFactory

    override fun onCreateViewModel() = ViewModel()

    inner class ViewModel : LoadingViewModel() {
        // Null means nothing has loaded yet or `reset` cleared it.
        val displayAttributes = ObservableField<SimilarDisplayAttributes?>()
        val itemsSimilar: MutableStateFlow<List<SearchSimilarItemViewModel>> = MutableStateFlow(emptyList())
    }

    override fun loadTitle() {
        context.getString(R.string.detail_similar_title).also {
            rxBus.post(ToolbarTitle(it))
        }
    }

    override fun onResultClicked(item: SearchSimilarItemAttributes) {
        // When `parent` is null, the click does nothing.
        parent?.navigateToDetailByBroadcastId(item.broadcastId, true)
    }

    fun setValue(id: Long, type: SimilarFragment.Companion.TYPE) {
        // Clearing first keeps the previous item's list and attributes from showing while the new
        // ones load.
        reset()

        // Every type other than BROADCAST, which today means SHOW, loads by show id.
        this.facade = when (type) {
            SimilarFragment.Companion.TYPE.BROADCAST -> factory.getInstanceByBroadcastId(id)
            else -> factory.getInstanceByShowId(id)
        }

        // Both loads start on each call; the earlier facade is replaced but its subscriptions are
        // not cancelled here, so its late results are ignored below.
        val current = facade
        // The attribute and item loads are independent, so either may finish first.
        facade?.loadAttributes()
            ?.applyViewModel(viewModel)
            ?.subscribeSafe {
                // For example, after `setValue(A)` and then `setValue(B)`, A's late result finds
                // `facade` is B's facade and is dropped.
                if (facade === current) viewModel.displayAttributes.set(it)
            }

        facade?.loadItems()
            ?.subscribeSafe {
                if (facade === current) viewModel.itemsSimilar.value = it
            }
    }

    private fun reset() {
        viewModel.displayAttributes.set(null)
        // StateFlow compares values by equality, so resetting an already empty list emits nothing
        // new.
        viewModel.itemsSimilar.value = ArrayList()
    }
}
