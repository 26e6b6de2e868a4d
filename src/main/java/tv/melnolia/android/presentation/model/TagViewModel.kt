/*
 * Tag list entries for GenericAdapter, either a Loading placeholder that shows a shimmer layout or
 * a Real tag identified by its tag id.
 */
package tv.melnolia.android.presentation.model

import tv.melnolia.android.R
import tv.melnolia.common.adapter.GenericAdapter
import tv.melnolia.common.model.entity.Tag

sealed class TagViewModel : GenericAdapter.HasViewType {

    object Loading : TagViewModel() {

        override val id: Any get() = 0

        /**
         * Loading is a singleton, so identity equality and a constant hash of 0 keep equals and
         * hashCode consistent with each other.
         */
        override fun equals(other: Any?): Boolean = this === other

        override val viewType: Int get() = R.layout.item_genre_shimmer

        override fun hashCode(): Int = 0
    }

    data class Real(val item: Tag) : TagViewModel() {

        override val id: Any get() = item.id

        override val viewType: Int get() = R.layout.item_genre
    }
}
