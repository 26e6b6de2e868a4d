/*
 * Big dashboard tip entries for GenericAdapter, either a Loading placeholder that shows a shimmer
 * layout or a Real channel identified by its channel id.
 */
package tv.melnolia.android.presentation.model

import tv.melnolia.android.R
import tv.melnolia.common.adapter.GenericAdapter
import tv.melnolia.common.model.entity.Channel

sealed class TipViewModel : GenericAdapter.HasViewType {

    object Loading : TipViewModel() {

        override val id: Any get() = 0

        override fun equals(other: Any?): Boolean = this === other

        override val viewType: Int get() = R.layout.item_dashboard_big_shimmer

        override fun hashCode(): Int = 0
    }

    data class Real(val item: Channel) : TipViewModel() {

        /**
         * Equality comes from the data class and compares the whole wrapped Channel, while id
         * exposes only the channel's id.
         */
        override val id: Any get() = item.id

        override val viewType: Int get() = R.layout.item_dashboard_big
    }
}
