/*
 * Wraps SearchSimilarItemAttributes for GenericAdapter, which gets the broadcast id as the item's
 * identity and the item_search_similar layout as its view type.
 */
package tv.melnolia.android.presentation.model

import tv.melnolia.android.R
import tv.melnolia.common.adapter.GenericAdapter

sealed class SearchSimilarItemViewModel : GenericAdapter.HasViewType {

    data class Real(val item: SearchSimilarItemAttributes) : SearchSimilarItemViewModel() {

        override val id: Any get() {
            return item.broadcastId
        }

        override val viewType: Int get() {
            return R.layout.item_search_similar
        }
    }
}
