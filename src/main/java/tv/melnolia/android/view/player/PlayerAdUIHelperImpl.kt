/*
 * Drives the ad overlays on the controls binding owned by the listener. setAdMode switches between
 * ad and normal mode, tick refreshes the bar texts on each position update while in ad mode, and
 * reset or dispose cancel the pending auto-hide. All ad data (counts, remaining times,
 * skippability, free seek) is read from the listener at refresh time. The helper itself keeps only
 * the current mode and the hide timer. Clicks on skip, close and the pause ad's close are passed
 * back to the listener.
 */
package tv.melnolia.android.view.player

import android.view.View
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.melnolia.android.R
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.android.ui.player.AdModeType
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.util.subscribeSafe

/**
 * The ad bars shown instead of the OSD while an ad plays (top: ad text with the ad count and the
 * time left, close; bottom: skip button and the free seek note), and the pause ad image shown
 * over a paused programme.
 */
class PlayerAdUIHelperImpl(private val parent: PlayerAdUIListener) : PlayerAdUIHelperInterface {

    /**
     * The binding is fetched from the listener on each access rather than stored here.
     */
    private val view: PlayerControlsBinding
        get() = parent.view

    /**
     * The mode starts as NONE, and tick refreshes texts only while the mode is an ad mode.
     */
    private var adMode = AdModeType.NONE
    /**
     * This is the pending timer that hides the bars; it is disposed before a new one starts, so at
     * most one hide is pending.
     */
    private var delayedHider: Disposable? = null

    init {
        view.btnAdSkip.setOnClickListener {
            // A skip click is ignored unless the listener says the block can be skipped now. This
            // also covers the time between two refreshes of the button's enabled state.
            if (parent.canNowSkipCurrentBlock()) parent.onAdSkipClicked()
        }
        view.internalExoCloseAd.setOnClickListener { parent.closePlayer() }
        view.internalExoClosePrerollPauseAd.setOnClickListener { parent.onPrerollPauseCloseClicked() }
    }

    /**
     * Returns to the no-ad state: it cancels any pending hide, then hides both bars and the pause
     * ad.
     */
    override fun reset() {
        delayedHider?.dispose()
        adMode = AdModeType.NONE
        hideAdController()
        hidePauseAd()
    }

    override fun setAdMode(adModeType: AdModeType) {
        adMode = adModeType
        // The pause ad shows only in PREROLL_PAUSE; every other mode clears it.
        if (adModeType == AdModeType.PREROLL_PAUSE) showPauseAd() else hidePauseAd()

        if (adModeType.isInAdMode()) {
            // Texts are refreshed before the bars appear, so they never show the previous block's
            // values.
            refresh()
            if (parent.shouldHideAdOsd()) showAdControllerAndHideAfterDelay() else showAdController()
        } else {
            // Leaving ad mode cancels the pending hide and hides the bars at once.
            delayedHider?.dispose()
            hideAdController()
        }
    }

    /**
     * True when either bar is visible.
     */
    override fun isAdControllerVisible(): Boolean =
        view.internalExoTopAd.visibility == View.VISIBLE || view.internalExoBottomAd.visibility == View.VISIBLE

    private fun showAdController() {
        view.internalExoTopAd.visibility = View.VISIBLE
        view.internalExoBottomAd.visibility = View.VISIBLE
        // bringToFront raises the bars above their sibling views so the OSD does not cover them.
        view.internalExoTopAd.bringToFront()
        view.internalExoBottomAd.bringToFront()
    }

    /**
     * The bars only come up during an ad; the delay comes from the ad server (5 s without one).
     */
    override fun showAdControllerAndHideAfterDelay() {
        if (!adMode.isInAdMode()) return
        showAdController()
        // Replacing the timer restarts the countdown: a second call 3 s into a 5 s delay hides the
        // bars 5 s after that second call.
        delayedHider?.dispose()
        delayedHider = Observable.timer((parent.adOsdHideDelayInSeconds ?: 5).toLong(), TimeUnit.SECONDS)
            .subscribeSafe { hideAdController() }
    }

    override fun hideAdController() {
        view.internalExoTopAd.visibility = View.GONE
        view.internalExoBottomAd.visibility = View.GONE
    }

    private fun showPauseAd() {
        // Without an image url on the current block, the pause ad is not shown and its views are
        // left as they are.
        val url = parent.currentAdBlock.url ?: return
        view.ivPrerollPauseAd.visibility = View.VISIBLE
        view.internalExoClosePrerollPauseAd.visibility = View.VISIBLE
        Glide.with(view.ivPrerollPauseAd)
            .load(url)
            .into(view.ivPrerollPauseAd)
    }

    private fun hidePauseAd() {
        view.ivPrerollPauseAd.visibility = View.GONE
        view.internalExoClosePrerollPauseAd.visibility = View.GONE
        // Clearing the Glide request cancels a pending load and drops the image, so a later pause
        // ad does not briefly show the old one.
        Glide.with(view.ivPrerollPauseAd).clear(view.ivPrerollPauseAd)
    }

    /**
     * Texts of the ad bars, e.g. "Advertisement 1/3 · 0:12" and "Skip (4)".
     */
    private fun refresh() {
        val res = view.root.context.resources
        // The pair gives the count first and the 1-based current index second.
        val (count, current) = parent.activeAdBlockCountAndCurrent
        // The counter appears only with more than one ad and a known position: count 3 and current
        // 1 give " 1/3", while count 1 gives "".
        val counter = if (count > 1 && current > 0) " $current/$count" else ""
        // The remaining seconds are written as m:ss, so 72 becomes " · 1:12"; null leaves the time
        // out.
        val remaining = parent.currentAdBlockRemainingTimeInSeconds
            ?.let { " · %d:%02d".format(it / 60, it % 60) } ?: ""
        view.tvAdText.text = res.getString(R.string.lay_ad_text) + counter + remaining

        if (parent.isCurrentAdBlockSkippable()) {
            view.btnAdSkip.visibility = View.VISIBLE
            // A null skip time counts as 0 and gives the plain label. The button stays visible but
            // disabled until the block can be skipped.
            val toSkip = parent.currentAdBlockRemainingTimeToSkipInSeconds ?: 0
            view.btnAdSkip.text = res.getString(R.string.lay_ad_skip) + if (toSkip > 0) " ($toSkip)" else ""
            view.btnAdSkip.isEnabled = parent.canNowSkipCurrentBlock()
        } else {
            view.btnAdSkip.visibility = View.GONE
        }

        // Seeking is blocked during the ad unless the viewer still has free seek time left.
        view.tvAdFreeSeek.visibility = if (parent.isFreeSeekMode()) View.GONE else View.VISIBLE
        // The free seek seconds are appended only when positive, so 30 gives " (30 s)".
        val freeSeek = parent.freeSeekRemainingSeconds
        view.tvAdFreeSeek.text = res.getString(R.string.lay_ad_free_seek) + if (freeSeek > 0) " ($freeSeek s)" else ""
    }

    /**
     * Refreshing on every tick in ad mode makes the countdowns advance once per position update.
     */
    override fun tick() {
        if (adMode.isInAdMode()) refresh()
    }

    /**
     * Channel and size changes need no work here.
     */
    override fun onChannelChanged(channel: Channel?) {
    }

    override fun onSizeChanged(xNew: Int, yNew: Int) {
    }

    /**
     * Only the hide timer is cancelled; the click listeners stay set.
     */
    override fun dispose() {
        delayedHider?.dispose()
    }
}
