package tv.melnolia.android.ui.detail.dialog

import tv.melnolia.android.util.SelectChannelRVItem

/**
 * Receives the taps on a channel row of the channel picker; the row's checked state is derived
 * from the item, not passed in.
 */
interface SelectChannelDialogItemPresenterInterface {
    /**
     * No checked flag is passed, so an implementation reads the state from the item.
     */
    fun onCheckedChanged(item: SelectChannelRVItem)

    fun onClick(item: SelectChannelRVItem)
}
