/*
 * Checks that MutableDiffObservableList turns each update into the fine-grained ObservableList
 * callbacks a bound list needs. A DiffUtil callback decides identity by id and change by equality.
 * A listener records every callback as a string, and the whole sequence of strings is compared at
 * the end.
 */
package tv.melnolia.android.util

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MutableDiffObservableListTest {

    data class Row(val id: Int, val text: String)

    /**
     * Identity is the id alone, so Row(2, "b") and Row(2, "B") are one item with new contents,
     * which DiffUtil reports as a change rather than a removal plus an insertion.
     */
    private val callback = object : DiffUtil.ItemCallback<Row>() {
        override fun areItemsTheSame(oldItem: Row, newItem: Row) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem == newItem
    }

    @Test
    fun updatesAndRemovalsReachTheBoundList() {
        val list = MutableDiffObservableList(callback)
        val changes = mutableListOf<String>()
        list.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Row>>() {
            override fun onChanged(sender: ObservableList<Row>) { changes += "all" }
            override fun onItemRangeChanged(sender: ObservableList<Row>, start: Int, count: Int) { changes += "change $start $count" }
            override fun onItemRangeInserted(sender: ObservableList<Row>, start: Int, count: Int) { changes += "insert $start $count" }
            override fun onItemRangeMoved(sender: ObservableList<Row>, from: Int, to: Int, count: Int) { changes += "move $from $to" }
            override fun onItemRangeRemoved(sender: ObservableList<Row>, start: Int, count: Int) { changes += "remove $start $count" }
        })

        list.update(listOf(Row(1, "a"), Row(2, "b"), Row(3, "c")))
        list.update(listOf(Row(1, "a"), Row(2, "B"), Row(3, "c")))
        assertEquals(Row(2, "B"), list.removeAt(1))
        assertEquals(listOf(1, 3), list.map { it.id })
        list.update(listOf(Row(3, "c")))

        // Trace: the first update inserts 3 rows at 0; the new text of row 2 is one change at
        // position 1; removeAt(1) gives a removal at 1; diffing [1, 3] against [3] removes only
        // row 1 at 0. No "all" entry appears, so no step falls back to onChanged.
        assertEquals(listOf("insert 0 3", "change 1 1", "remove 1 1", "remove 0 1"), changes)
        assertEquals(listOf(Row(3, "c")), list.toList())
    }
}
