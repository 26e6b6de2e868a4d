package tv.melnolia.android.view.player

import android.view.View
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.util.subscribeSafe

/**
 * Taps on the left and right third of the video. Two or more quick taps on one side seek back or
 * forward by SEEK_STEP seconds per extra tap, shown by the arrow and the seconds on that side; the
 * seek is made once the taps stop. A lone tap (also in the middle) toggles the controls.
 */
class PlayerDoubleClickArrowsHelperImpl(private val parent: PlayerDoubleClickArrowsListener) : PlayerDoubleClickArrowHelperInterface {

    companion object {
        /**
         * Each tap after the first adds 10 s, so three quick taps on the right seek +20 s.
         */
        private const val SEEK_STEP = 10
        /**
         * A tap within this time of the previous one continues the series. The series ends 400 ms
         * after the last tap.
         */
        private const val TAP_WINDOW_MS = 400L
    }

    private val view: PlayerControlsBinding
        get() = parent.view

    /** -1 for the left side, 1 for the right side, 0 when no taps are pending. */
    private var side = 0
    private var taps = 0
    private var diff = 0
    /**
     * This is the position taken when the first seek tap is counted, so the seek starts from where
     * tapping began.
     */
    private var startingPosition = 0
    private var timer: Disposable? = null

    init {
        view.viewOsdPrevSeconds.setOnClickListener { onSideTapped(-1) }
        view.viewOsdNextSeconds.setOnClickListener { onSideTapped(1) }
        // A tap in the middle toggles the controls at once, with no tap window.
        view.exomediaMainLayout.setOnClickListener { parent.onDoubleClickArrowSingleClick() }
    }

    private fun onSideTapped(tappedSide: Int) {
        // A tap on the other side first ends the running series, then starts a new one.
        if (tappedSide != side) {
            finish()
            side = tappedSide
        }
        taps++
        val canSeek = if (side < 0) parent.canSeekBack() else parent.canSeekForward()
        // A tap the player cannot seek for still counts but adds nothing. A series made only of
        // such taps ends with neither a seek nor a single tap.
        if (taps >= 2 && canSeek) {
            // The start position is taken only once per series.
            if (diff == 0) startingPosition = parent.getCurrentPlayerPosition()
            diff += side * SEEK_STEP
            showArrow()
        }
        // Each tap restarts the window.
        timer?.dispose()
        timer = Observable.timer(TAP_WINDOW_MS, TimeUnit.MILLISECONDS).subscribeSafe { finish() }
    }

    private fun finish() {
        timer?.dispose()
        // For example, three right taps give diff 20 and seekInSeconds(20, start). One tap alone
        // becomes a single tap once the window closes.
        if (diff != 0) {
            parent.seekInSeconds(diff, startingPosition)
        } else if (taps == 1) {
            parent.onDoubleClickArrowSingleClick()
        }
        side = 0
        taps = 0
        diff = 0
        view.constraintDoubleclickPrev.visibility = View.GONE
        view.constraintDoubleclickNext.visibility = View.GONE
    }

    private fun showArrow() {
        val seconds = Math.abs(diff)
        if (side < 0) {
            view.constraintDoubleclickPrev.visibility = View.VISIBLE
            view.tvDoubleclickPrev.text = "-$seconds s"
            pulse(view.viewOsdPrevCircleToAnimate, view.viewOsdPrevCircleToAnimate2)
        } else {
            view.constraintDoubleclickNext.visibility = View.VISIBLE
            view.tvDoubleclickNext.text = "+$seconds s"
            pulse(view.viewOsdNextCircleToAnimate, view.viewOsdNextCircleToAnimate2)
        }
    }

    /**
     * Two circles grow and fade one after the other, once per tap.
     */
    private fun pulse(first: View, second: View) {
        // The second circle starts 100 ms after the first; each runs 300 ms. Cancelling and
        // resetting first lets a quick next tap restart the pulse.
        listOf(first, second).forEachIndexed { index, circle ->
            circle.animate().cancel()
            circle.scaleX = 1f
            circle.scaleY = 1f
            circle.alpha = 1f
            circle.animate()
                .scaleX(1.6f)
                .scaleY(1.6f)
                .alpha(0f)
                .setStartDelay(index * 100L)
                .setDuration(300L)
                .start()
        }
    }

    override fun tick() {
    }

    /**
     * Pending taps belong to the programme they were made on.
     */
    override fun onChannelChanged(channel: Channel?) {
        // Pending taps are dropped with neither a seek nor a single tap, unlike finish.
        timer?.dispose()
        side = 0
        taps = 0
        diff = 0
        view.constraintDoubleclickPrev.visibility = View.GONE
        view.constraintDoubleclickNext.visibility = View.GONE
    }

    override fun onSizeChanged(xNew: Int, yNew: Int) {
    }

    override fun dispose() {
        timer?.dispose()
    }
}
