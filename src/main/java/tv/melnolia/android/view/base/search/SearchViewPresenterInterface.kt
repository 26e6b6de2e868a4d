package tv.melnolia.android.view.base.search

import androidx.databinding.ObservableField

/**
 * What the search bar (view_search) binds to: the query it edits both ways and the clear button.
 */
interface SearchViewPresenterInterface {
    /**
     * Bound both ways: typing sets it, and setting it changes the text.
     */
    val query: ObservableField<String>

    /**
     * Called when the clear button of view_search is tapped.
     */
    fun onClearClick()
}
