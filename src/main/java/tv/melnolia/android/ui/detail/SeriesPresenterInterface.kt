package tv.melnolia.android.ui.detail

import androidx.databinding.ObservableField
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel

/**
 * The presenter of a series row: the row highlights the series whose number is selected, and a tap
 * on a series is reported back.
 */
interface SeriesPresenterInterface {
    /**
     * EpisodesPresenter uses -1 for no selected series.
     */
    val selectedSeriesNumber: ObservableField<Int>

    fun onSeriesClick(item: EpisodeSeriesItemViewModel)
}
