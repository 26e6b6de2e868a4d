package tv.melnolia.android.ui.detail

import androidx.databinding.ObservableField
import tv.melnolia.android.presentation.model.DetailState

/**
 * A view model that holds the state of the shown detail; null until the first state has loaded.
 */
interface DetailStateViewModelInterface {
    /**
     * Observable, so a view bound to it is redrawn when a new state is set.
     */
    val detailState: ObservableField<DetailState?>
}
