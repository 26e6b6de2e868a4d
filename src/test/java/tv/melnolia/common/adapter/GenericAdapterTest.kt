package tv.melnolia.common.adapter

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.skoumal.grimoire.wand.recyclerview.ExtrasBinder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.melnolia.android.R

/** GenericAdapter over rows that pick their own layouts; a new list is diffed against the shown one. */
@RunWith(RobolectricTestRunner::class)
class GenericAdapterTest {
    /**
     * Each row names its own layout as its view type.
     */
    data class Row(override val id: Any?, val text: String, override val viewType: Int) : GenericAdapter.HasViewType

    private val owner = object : LifecycleOwner {
        // createUnsafe skips the registry's main-thread checks.
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun showsAListAndItsUpdate() {
        // An ExtrasBinder that binds nothing extra.
        val adapter = GenericAdapter(owner, ExtrasBinder { })
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart $itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart $itemCount" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "moved $fromPosition" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "changed $positionStart $itemCount" }
        })

        adapter.submitList(listOf(Row(1, "a", R.layout.item_obsolete_epg_time), Row(2, "b", R.layout.item_obsolete_epg_time)))
        waitFor { adapter.itemCount == 2 }
        assertEquals(listOf("inserted 0 2"), events)
        assertEquals(R.layout.item_obsolete_epg_time, adapter.getItemViewType(1))
        // a position without a row gets the empty layout
        assertEquals(R.layout.item_empty, adapter.getItemViewType(5))

        // same id with new content is a change, a new id an insertion, a missing id a removal
        events.clear()
        adapter.submitList(listOf(Row(2, "B", R.layout.item_obsolete_epg_time), Row(3, "c", R.layout.item_empty)))
        // The new list has arrived once row 3 sits at position 1.
        waitFor { adapter.getItemAt(1)?.id == 3 }
        // Only the kinds of events are checked, sorted, since the differ's order is not asserted.
        assertEquals(listOf("changed", "inserted", "removed"), events.map { it.substringBefore(' ') }.sorted())
        assertEquals("B", (adapter.getItemAt(0) as Row).text)
        assertEquals(R.layout.item_empty, adapter.getItemViewType(1))
    }

    /** The differ works off the main thread and posts its result to the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            // idle runs what the differ posted, and the sleep lets its worker thread finish. The
            // loop allows 200 × 10 ms, about 2 s.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
