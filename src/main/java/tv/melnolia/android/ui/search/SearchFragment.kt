/*
 * Shows search results for the presenter's query, as a grid on tablets (3 columns in portrait, 5
 * in landscape) or as a vertical list on phones. Setup happens in initialize, and
 * onConfigurationChanged rebuilds the tablet grid after a rotation. The keyboard opens when the
 * query is blank and closes when the list is touched or the fragment pauses. It also hands its
 * presenter to the live search bar, so the bar and the results share one query.
 */
package tv.melnolia.android.ui.search

import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentSearchBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.ui.base.ListItemDecoration
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.util.isTablet
import tv.melnolia.android.view.base.GridItemDecoration
import tv.melnolia.common.util.hideKeyboard
import tv.melnolia.common.util.showKeyboard
import tv.melnolia.common.util.toPixels

@RequiresPresenter(SearchPresenter::class)
class SearchFragment : BaseFragment<SearchPresenter, FragmentSearchBinding>() {

    override val FIREBASE_SCREEN_NAME: String = "search"

    override fun onCreateLayout(): Int {
        return R.layout.fragment_search
    }

    override fun FragmentSearchBinding.initialize() {
        with(searchList) {
            // On phones, the list's bottom spacing equals the search bar height dimension, and the
            // top spacing is 10 converted to pixels.
            if (isTablet()) {
                setTabletLayoutManager()
            } else {
                layoutManager = LinearLayoutManager(context)
                context?.let {
                    this@initialize.searchList.addItemDecoration(ListItemDecoration(
                            topDecoration = 10.toPixels(resources).toInt(),
                            bottomDecoration = resources.getDimensionPixelSize(R.dimen.search_bar_height),
                            extraTopDecoration = 10.toPixels(resources).toInt()))
                }
            }
            setOnTouchListener { _, _ ->
                hideKeyboard()
                // Returning false leaves the touch unconsumed, so the list still scrolls after the
                // keyboard is hidden.
                false
            }
        }
        with(this@SearchFragment.presenter) {
            // A query restored from config, such as "news", keeps the keyboard closed; only a
            // blank or null query opens it.
            if (query.get().isNullOrBlank()) {
                this@SearchFragment.showKeyboard(binding.flLiveSearch.binding.etSearchBar)
            }
            // The presenter is nullable here, so the search bar gets a presenter only when one
            // exists.
            this@with?.let {
                binding.flLiveSearch.presenter = it
            }
        }
    }

    private fun setTabletLayoutManager() {
        with(binding) {
            context?.let {
                // Both initialize and onConfigurationChanged call this, so the column count
                // follows the current orientation.
                searchList.layoutManager = GridLayoutManager(it, if (isPortrait()) 3 else 5)
                // The decoration is added only once, so repeated configuration changes do not
                // stack them.
                if (searchList.itemDecorationCount == 0) {
                    searchList.addItemDecoration(GridItemDecoration(context))
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Phones use a single-column list, so only tablets need a new layout manager after a
        // configuration change.
        if (isTablet()) {
            setTabletLayoutManager()
        }
    }

    fun focusSearch() {
        // Does nothing until the binding is initialized, and the keyboard opens only for a blank
        // query.
        if (isBindingInitialized())
            with(binding) {
                if (presenter?.query?.get().isNullOrBlank()) {
                    this@SearchFragment.showKeyboard(binding.flLiveSearch.binding.etSearchBar)
                }
            }
    }
}
