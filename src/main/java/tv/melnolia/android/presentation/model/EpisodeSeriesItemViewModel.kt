package tv.melnolia.android.presentation.model

import tv.melnolia.android.R
import tv.melnolia.common.adapter.GenericAdapter

/**
 * Rows of the season list; only Real exists for now. A season is identified by its number.
 */
sealed class EpisodeSeriesItemViewModel : GenericAdapter.HasViewType {

    data class Real(val item: EpisodeSeriesItemAttributes) : EpisodeSeriesItemViewModel() {

        /**
         * Null for the row of the episodes without a season, as EpisodeSeriesItemAttributes
         * allows.
         */
        override val id: Any?
            get() = item.number

        override val viewType: Int
            get() = R.layout.item_series
    }
}
