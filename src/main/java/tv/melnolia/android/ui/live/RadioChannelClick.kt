/*
 * Wraps a radio channel tap as a no-argument callback that passes the captured channel to the
 * fragment's presenter each time it is invoked.
 */
package tv.melnolia.android.ui.live

import tv.melnolia.common.model.entity.Channel

internal class RadioChannelClick(
    private val fragment: LiveFragment,
    private val item: Channel,
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.onChannelClicked(item)
    }
}
