package tv.melnolia.android.presentation.adapter

import tv.melnolia.android.presentation.model.EpisodeItemAttributes
import tv.melnolia.android.presentation.model.EpisodeItemViewModel

/**
 * Wraps each attribute set lazily; nothing is built until the sequence is consumed.
 */
internal fun Sequence<EpisodeItemAttributes>.toEpisodeViewModel() = map {
    EpisodeItemViewModel.Real(item = it)
}
