/*
 * Gives callers the OSD view's resources, read from that view on every access.
 */
package tv.melnolia.android.view.player.osd

import android.content.res.Resources

class OsdViewScrollAnimationHelper(private val osdView: OsdView) {

    val resources: Resources get() = osdView.resources

    fun onFinishInflate() {
    }

}
