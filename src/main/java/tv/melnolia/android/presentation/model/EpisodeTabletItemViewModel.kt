package tv.melnolia.android.presentation.model

import tv.melnolia.android.R
import tv.melnolia.common.adapter.GenericAdapter

/**
 * Rows of the tablet detail's episode list; only Real exists for now. The id is what the presenter
 * keeps as the selected episode.
 */
sealed class EpisodeTabletItemViewModel : GenericAdapter.HasViewType {

    data class Real(val item: EpisodeItemAttributes) : EpisodeTabletItemViewModel() {

        override val id: Any
            get() = item.broadcastId

        /**
         * Its own layout, because the tablet row adds the channel and the broadcast time.
         */
        override val viewType: Int
            get() = R.layout.item_episode_tablet
    }
}
