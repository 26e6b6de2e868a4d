package tv.melnolia.android.ui.base

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import tv.melnolia.common.util.Config

/**
 * Presenter of a list of grid items (item_grid_deprecated): the row reads the lock and playing
 * state from it and reports clicks to it. BasePresenter provides the observable state.
 */
interface GridPresenterInterface {
    var config: Config
    /**
     * Observable, so the bound rows update when the app is locked or unlocked.
     */
    val isUnlocked: ObservableBoolean
    val playerBroadcastId: ObservableLong
    val playerChannelId: ObservableLong

    fun onItemClicked(item: GridItemChannel)

    /**
     * @return true when the long click was handled
     */
    fun onLongItemClick(item: GridItemChannel): Boolean
}
