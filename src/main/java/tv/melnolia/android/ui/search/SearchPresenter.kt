/*
 * Runs searches whenever the query text or the only-to-play flag changes, and saves each query to
 * config so it is restored on the next create. Every new search disposes of the previous one.
 * Queries of two characters or fewer only clear the results. Longer ones are mapped to channel
 * grid items on tablets or to list items on phones, then pushed into the ViewModel's diff lists. A
 * successful sync that changed channel settings empties the query, which clears the results
 * through the same callback.
 */
package tv.melnolia.android.ui.search

import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridPresenterInterface
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.GridRVItem
import tv.melnolia.android.util.SearchRVItem
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.util.ipresenter.ISearchSimilar
import tv.melnolia.android.view.base.search.SearchViewPresenterInterface
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.SearchRepository
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.hideKeyboard
import tv.melnolia.common.util.subscribeSafe
import javax.inject.Inject

class SearchPresenter : BasePresenter<SearchFragment, Coordinator, SearchPresenter.ViewModel>(), ISearchSimilar,
        GridPresenterInterface,
        SearchViewPresenterInterface {
    override fun isLandscape(): Boolean {
        return config.isLandscape
    }

    @Inject
    override lateinit var config: Config

    @Inject
    lateinit var searchRepo: SearchRepository

    @Inject
    lateinit var channelRepo: ChannelRepository

    override fun onCreateViewModel() = ViewModel()

    /**
     * The fragment gives this presenter to the search bar, so this field holds the text typed
     * there.
     */
    override val query: ObservableField<String> = ObservableField("")

    /**
     * Holds the running search so that a newer query can cancel it before starting its own.
     */
    private var disposableSearch: Disposable? = null
    private var callback: Observable.OnPropertyChangedCallback? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Starts in the loaded state, so no loading indicator shows before the first query.
        viewModel.setLoaded()
        callback = query.addOnPropertyChangedCallback {
            fetchSearchResults(it.get() ?: return@addOnPropertyChangedCallback)
        }
        viewModel.onlyToPlay.addOnPropertyChangedCallback {
            fetchSearchResults(query.get() ?: return@addOnPropertyChangedCallback)
        }
        // The callbacks must be registered first, so a restored query that differs from the
        // initial "" starts a search; ObservableField does not notify when the value is unchanged.
        query.set(config.lastQuery)

        attach(rxBus.register(SyncFinishedEvent::class).subscribeSafe { syncFinishedEvent ->
            if (syncFinishedEvent.type == Synchronization.RET_SYNC_SUCCESS && syncFinishedEvent.hasChannelsSettingsChanged) {
                query.set("")
            }
        })
    }

    override fun loadTitle() {
        rxBus.post(ToolbarTitle(context.getString(R.string.search_title)))
    }

    private fun fetchSearchResults(query: String) {
        // Saved before the length check, so clearing the field also stores an empty query.
        config.lastQuery = query
        disposableSearch?.dispose()
        // Queries of up to two characters only clear the results
        if (query.length <= 2) {
            viewModel.setLoaded()
            viewModel.notAnyResultsFound.set(false)
            viewModel.items.update(emptyList())
            viewModel.itemsTablet.update(emptyList())
            return
        }
        val observable = searchRepo.getSearch(
                viewModel.onlyToPlay.get(),
                query,
                isUnlocked.get()
        ).flattenAsFlowable { it }

        if (config.isTablet) {
            disposableSearch = observable.map {
                // Uses the first channel returned for the result's id_epg and pairs the result
                // with it before building a SEARCH-type grid item.
                val channel = channelRepo.getChannelsByEpgId(it.id_epg)[0]
                it.pairWithChannel(channel)
                GridItemChannel(channel, GridItemChannel.GridItemChannelType.SEARCH, context)
            }.map {
                GridRVItem(it)
            }.toList()
                    .doOnSubscribe { viewModel.setLoading() }
                    .doOnError { viewModel.setLoadingFailed() }
                    .subscribeSafe {
                        // An empty result list turns on the no-results flag.
                        viewModel.notAnyResultsFound.set(it.size == 0)
                        viewModel.itemsTablet.update(it)
                        viewModel.setLoaded()
                    }
        } else {
            disposableSearch = observable.map {
                SearchRVItem(it)
            }.toList()
                    .applyViewModel(viewModel)
                    .subscribeSafe({ it.printStackTrace() }) {
                        viewModel.notAnyResultsFound.set(it.size == 0)
                        viewModel.items.update(it)
                    }
        }
    }

    override fun onClearClick() {
        // Emptying the query passes through the query callback into the short-query branch, which
        // clears both lists.
        query.set("")
    }

    override fun onResultClicked(epg: Epg) {
        parent?.navigateToDetail(epg, true)
        withView { hideKeyboard() }
    }

    /**
     * Long clicks on grid items are not handled.
     */
    override fun onLongItemClick(item: GridItemChannel) = false

    override fun onItemClicked(item: GridItemChannel) {
        // Grid items whose channel has no current EPG ignore the click.
        item.channel.currentEpg?.let {
            parent?.navigateToDetail(it, true)
            withView { hideKeyboard() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the query callback registered in onCreate.
        callback?.let { query.removeOnPropertyChangedCallback(it) }
    }

    inner class ViewModel : LoadingViewModel() {
        /**
         * Defaults to true and is passed as the first argument of getSearch; changing it reruns
         * the current query.
         */
        val onlyToPlay: ObservableBoolean = ObservableBoolean(true)
        val notAnyResultsFound: ObservableBoolean = ObservableBoolean(false)

        /**
         * Phone results; the list and its diff callback come from SearchRVItem.
         */
        val items: DiffObservableList<SearchRVItem> = DiffObservableList(SearchRVItem.callback)
        /**
         * Each row is bound together with this presenter.
         */
        val itemBinding: OnItemBind<SearchRVItem> = OnItemBind { itemBinding, _, item ->
            item.bindWithPresenter(itemBinding, this@SearchPresenter)
        }

        /**
         * Tablet results, kept apart from the phone list; only the list matching config.isTablet
         * is filled by a search.
         */
        val itemsTablet: DiffObservableList<GridRVItem> = DiffObservableList(GridRVItem.callback)
        val itemTabletBinding: OnItemBind<GridRVItem> = OnItemBind { itemBinding, _, item ->
            item.bindWithPresenter(itemBinding, this@SearchPresenter)
        }
    }
}
