package tv.melnolia.android.presentation.model

import tv.melnolia.android.R
import tv.melnolia.common.adapter.GenericAdapter

/**
 * Rows of the episode list (phone); only Real exists for now.
 */
sealed class EpisodeItemViewModel : GenericAdapter.HasViewType {

    data class Real(val item: EpisodeItemAttributes) : EpisodeItemViewModel() {

        /**
         * Identified by its broadcast id, which stays the same when only its recording state
         * changes.
         */
        override val id: Any
            get() = item.broadcastId

        override val viewType: Int
            get() = R.layout.item_episode
    }
}
