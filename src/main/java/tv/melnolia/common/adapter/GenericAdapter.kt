/*
 * Adapter for items that each name their own layout as their view type. Every instance is passed
 * to the base binding adapter with one shared differ.
 */
package tv.melnolia.common.adapter

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.skoumal.grimoire.wand.recyclerview.ExtrasBinder
import com.skoumal.grimoire.wand.recyclerview.adapter.AsyncBindingAdapter

import tv.melnolia.android.R

class GenericAdapter(
    owner: LifecycleOwner,
    binder: ExtrasBinder,
) : AsyncBindingAdapter<GenericAdapter.HasViewType>(differ, owner, binder) {

    init {
        // Saved scroll state waits until the adapter has items, so it is not applied to an empty
        // list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * If there is no item at the position, the empty-item layout id is used as the view type.
     */
    override fun getItemViewType(position: Int)
        = getItemAt(position)?.viewType ?: R.layout.item_empty

    companion object {
        /**
         * It is created once in the companion, so every adapter instance uses the same differ.
         */
        private val differ = GenericDiffer()
    }

    /**
     * List items implement this. viewType is a layout resource id, and id is typed Any? so any key
     * type can be used.
     */
    interface HasViewType {
        val id: Any?
        @get:LayoutRes
        val viewType: Int

        override fun hashCode(): Int
        override fun equals(other: Any?): Boolean
    }

}
