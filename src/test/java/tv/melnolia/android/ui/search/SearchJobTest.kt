/*
 * Types terms into the search field reached from Home's toolbar and checks the list and the
 * no-results text after each one: a matching term, one under three characters, one with no match,
 * then the matching term again before its first result is opened. Each term is set directly and
 * followed by a short idle, and then the test polls, because the results arrive asynchronously.
 */
package tv.melnolia.android.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.melnolia.android.AppDriver
import tv.melnolia.android.AppDriver.findText
import tv.melnolia.android.AppTest
import tv.melnolia.android.R
import tv.melnolia.android.ui.detail.DetailFragment

/**
 * Job 7, the search: from the search item of Home's toolbar, a term with results, one with none and
 * one too short to be searched, then a result opened.
 */
class SearchJobTest : AppTest() {
    @Test
    fun searchesFromTheToolbar() {
        val home = AppDriver.home()
        home.binding.groupsSearch.performClick()
        AppDriver.idle(500)
        val search = home.getCurrentFragment() as SearchFragment
        val list = search.binding.searchList
        val field = search.binding.flLiveSearch.binding.etSearchBar
        // Looked up once, so every later check reads this same view's visibility; it has to stay
        // in the layout while hidden.
        val noResults = search.binding.root.findText(home.getString(R.string.search_no_results))!!
        fun type(term: String) {
            field.setText(term)
            AppDriver.idle(300)
        }

        type("lesni")
        AppDriver.until("results for 'lesni'") { list.findViewHolderForAdapterPosition(0) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lesní příběhy", first.findViewById<TextView>(R.id.search_title)!!.text.toString())
        assertEquals(View.GONE, noResults.visibility)

        // Fewer than three characters: nothing searched, the list cleared, no "nothing found" either.
        type("le")
        AppDriver.until("the list emptied") { list.adapter!!.itemCount == 0 }
        assertEquals(View.GONE, noResults.visibility)

        type("zzzqx")
        AppDriver.until("the no-results text") { noResults.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)

        // Returning to a matching term also checks that the no-results text is hidden again, and
        // that a row is bound before its first child is clicked.
        type("lesni")
        AppDriver.until("results again, the no-results text gone") {
            (list.adapter?.itemCount ?: 0) > 0 && noResults.visibility == View.GONE && list.findViewHolderForAdapterPosition(0) != null
        }
        (list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        AppDriver.until("the detail to open") { home.getCurrentFragment() is DetailFragment }
        AppDriver.screenshot(home, "search-detail")
    }
}
