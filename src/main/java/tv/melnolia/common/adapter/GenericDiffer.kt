package tv.melnolia.common.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same row when they have the same layout and id, and show the same content when
 * they are equal (HasViewType implementers compare by content).
 */
class GenericDiffer : DiffUtil.ItemCallback<GenericAdapter.HasViewType>() {
    /**
     * Comparing the view type too keeps rows of different layouts that share an id apart.
     */
    override fun areItemsTheSame(oldItem: GenericAdapter.HasViewType, newItem: GenericAdapter.HasViewType): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.id == newItem.id

    /**
     * DiffUtil asks this only for rows that are the same. Equality then decides whether the row is
     * bound again.
     */
    override fun areContentsTheSame(oldItem: GenericAdapter.HasViewType, newItem: GenericAdapter.HasViewType): Boolean =
        oldItem == newItem
}
