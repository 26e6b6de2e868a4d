package tv.melnolia.android.util

import androidx.recyclerview.widget.DiffUtil
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

/**
 * DiffObservableList that also lets a single row be removed (for example a row swiped away); the
 * removal is announced to the bound list like any other update.
 */
class MutableDiffObservableList<T>(callback: DiffUtil.ItemCallback<T>) : DiffObservableList<T>(callback) {

    override fun removeAt(index: Int): T {
        val removed = get(index)
        // The removal goes through update() on a copy, so the bound list gets a diff. An index out
        // of range throws in get() before anything changes.
        update(toMutableList().apply { removeAt(index) })
        return removed
    }
}
