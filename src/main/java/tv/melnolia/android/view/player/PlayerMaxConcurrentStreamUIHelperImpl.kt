/*
 * Shows or hides a panel for the case where too many streams play at once, with text for the
 * allowed count and a countdown to the next retry. The parent supplies the layout and the mode
 * flag; setMaxConcurrentStreamMode only toggles the panel. The setters store the count and the
 * delay and redraw their text at once. tick redraws the countdown on every call while the mode is
 * on. The remaining time is worked out from wall-clock seconds, not decremented, so it stays right
 * however often tick runs.
 */
package tv.melnolia.android.view.player

import android.view.View
import kotlin.math.max
import tv.melnolia.android.R
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.common.model.entity.Channel

class PlayerMaxConcurrentStreamUIHelperImpl(
    private val parent : PlayerMaxConcurrentStreamUIListener
) : PlayerMaxConcurrentStreamHelperInterface {
    /**
     * Seconds to wait, counted from lastNextUpdateTimeSetTimestamp.
     */
    private var nextUpdateAfterSeconds = 1L

    /**
     * Epoch seconds when the delay was set; -1 means never set, and the countdown then shows 0.
     */
    var lastNextUpdateTimeSetTimestamp = -1
    var maxConcurrentStreamCount = 1

    val view: PlayerControlsBinding
        get() = parent.view

    init {
        // Registered once at construction, so the parent's layout must already exist then.
        view.internalExoCloseConcurrentStream.setOnClickListener {
            parent.onCloseClicked()
        }
    }

    override fun setMaxConcurrentStreamMode(maxConcurrentStreamMode: Boolean) {
        if(maxConcurrentStreamMode) {
            showMaxConcurrentStreamUI()
        } else {
            hideMaxConcurrentStreamUI()
        }
    }

    private fun hideMaxConcurrentStreamUI() {
        view.internalExoConcurrentStreamLayout.visibility = View.GONE
    }

    private fun showMaxConcurrentStreamUI() {
        view.internalExoConcurrentStreamLayout.visibility = View.VISIBLE
        // Raised above its siblings so it covers the other player layers.
        view.internalExoConcurrentStreamLayout.bringToFront()
    }

    override fun setMaxConcurrentStreamModeCount(maxConcurrentStreamCount: Int) {
        this.maxConcurrentStreamCount = maxConcurrentStreamCount
        refreshUIMaxConcurrentStreamCountText()
    }

    override fun setMaxConcurrentStreamModeNextUpdateAfterSeconds(nextUpdateAfterSeconds: Long) {
        this.nextUpdateAfterSeconds = nextUpdateAfterSeconds
        // Starts the countdown clock: the delay counts from when it was set.
        this.lastNextUpdateTimeSetTimestamp = (System.currentTimeMillis()/1000).toInt()
        refreshUIUpdateAfterSecondsText()
    }

    override fun tick() {
        // Each tick raises the panel again and recomputes the text, so the countdown updates at
        // the tick rate.
        if (parent.isMaxConcurrentStreamMode) {
            view.internalExoConcurrentStreamLayout.bringToFront()
            refreshUIUpdateAfterSecondsText()
        }
    }

    private fun refreshUIMaxConcurrentStreamCountText() {
        view.internalExoTextConcurrentStream.text = view.root.context.getString(R.string.player_stream_not_allowed_error, maxConcurrentStreamCount.toString())
    }

    private fun refreshUIUpdateAfterSecondsText() {
        val currentTime = (System.currentTimeMillis()/1000).toInt()
        val nextUpdateAfterSeconds = if (this.lastNextUpdateTimeSetTimestamp > 0) {
            // Remaining is delay minus elapsed, floored at 0: a 30 s delay set at 1000 shows 18 at
            // 1012 and 0 from 1030 on.
            max(0, (this.nextUpdateAfterSeconds - (currentTime - this.lastNextUpdateTimeSetTimestamp)).toInt())
        } else {
            0
        }
        view.internalExoTextNextUpdateConcurrentStream.text = view.root.context.getString(R.string.player_stream_not_allowed_retry_countdown, nextUpdateAfterSeconds.toString())
    }

    /**
     * Nothing to release; this helper schedules no work of its own.
     */
    override fun dispose() {}
    override fun onSizeChanged(xNew: Int, yNew: Int) {}
    override fun onChannelChanged(channel: Channel) {}
}
