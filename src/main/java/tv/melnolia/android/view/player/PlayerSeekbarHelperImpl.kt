package tv.melnolia.android.view.player

import android.view.View
import android.widget.SeekBar
import io.reactivex.disposables.Disposable
import tv.melnolia.android.R
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.model.rxbus.StreamReadyEvent
import tv.melnolia.common.util.now
import tv.melnolia.common.util.subscribeSafe

/**
 * The seek bar and the time of the OSD. Its scale is the programme, in seconds from its start;
 * the stream of an archive or time shifted programme starts the overlap (first) before it.
 * Live, the bar shows how far the programme has aired and seeking back switches to time shift;
 * elsewhere seeking goes to the player, and seeking up to the live edge of a running programme
 * returns to live.
 */
class PlayerSeekbarHelperImpl(
    private val parent: PlayerSeekbarListener,
    rxBus: RxBus
) : PlayerSeekbarHelperInterface {

    companion object {
        /** Seconds from the live edge that still count as live. */
        private const val LIVE_EDGE = 30
    }

    private val view: PlayerControlsBinding
        get() = parent.view

    private val seekbar: PlayerSeekbar
        get() = view.internalExoProgress

    private var epg: Epg? = null
    /**
     * Seconds of stream before the programme start. Only first is used here.
     */
    private var overlaps: Pair<Long, Long> = Pair(0L, 0L)
    /**
     * The ad blocks are kept on the programme scale, with the end excluded.
     */
    private var adBlocks: List<IntRange> = listOf()
    /**
     * While this is true, tick leaves the progress and the time text alone.
     */
    private var seeking = false

    /** A new stream starts from its own position, so a drag begun on the old one is dropped. */
    private val streamReady: Disposable = rxBus.register(StreamReadyEvent::class).subscribeSafe {
        seeking = false
        view.internalExoPreview.visibility = View.GONE
        tick()
    }

    init {
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(bar: SeekBar) {
                seeking = true
                parent.userStartedSeekingOnPositionInSeconds(bar.progress)
                view.internalExoPreview.visibility = View.VISIBLE
                showPreview(bar.progress)
            }

            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // Only what has been aired (or is in the archive) can be played.
                val allowed = progress.coerceAtMost(getBuffer())
                // For example, with 1200 s aired, a drag to 1800 snaps back to 1200.
                if (allowed != progress) bar.progress = allowed
                showPreview(allowed)
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                seeking = false
                view.internalExoPreview.visibility = View.GONE
                onSeekEnded(bar.progress)
            }
        })
    }

    private fun onSeekEnded(position: Int) {
        // The running programme counts as at the edge within 30 s of the aired end; with 1200 s
        // aired, that is from 1170.
        val atLiveEdge = epg?.isNow == true && position >= getBuffer() - LIVE_EDGE
        when {
            // This stays live; no time shift is started.
            parent.isLive() && atLiveEdge -> parent.userEndedSeekingOnPositionInSeconds(null)
            parent.isLive() -> {
                // A position before the edge of a live programme switches to time shift from that
                // position.
                parent.playTimeShift(position.toLong())
                parent.userEndedSeekingOnPositionInSeconds(null)
            }
            atLiveEdge -> {
                // Reaching the edge of a running programme outside live returns to live.
                parent.playLive()
                parent.userEndedSeekingOnPositionInSeconds(null)
            }
            else -> parent.userEndedSeekingOnPositionInSeconds(position)
        }
    }

    private fun showPreview(position: Int) {
        // A position inside an ad block shows the ad text instead of a time.
        val inAd = adBlocks.any { position in it }
        view.internalExoPreviewPosition.text =
            if (inAd) view.root.context.getString(R.string.lay_ad_text) else formatTime(position)
    }

    private fun formatTime(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        // For example, 3725 gives "1:02:05" and 125 gives "2:05". A negative value is shown as 0.
        return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
    }

    override fun setOverlaps(overlaps: Pair<Long, Long>) {
        this.overlaps = overlaps
    }

    /**
     * How far the programme can be played: what has aired of a running one, all of an older one.
     */
    override fun getBuffer(): Int {
        val epg = epg ?: return 0
        // now is in milliseconds, while the programme timestamps are in seconds. A programme not
        // yet started gives 0; an ended one gives its full duration.
        val aired = (now / 1000 - epg.timestamp_start).toInt()
        return aired.coerceIn(0, getCurrentPlayerDuration())
    }

    /**
     * Ad blocks are given as stream offsets; here they are kept on the programme's scale.
     */
    override fun showAdBlocks(allStreamAdBlocks: AllStreamAdBlocks?) {
        // For example, with an overlap of 120, a block at 300..330 of the stream becomes 180 until
        // 210.
        val pre = overlaps.first.toInt()
        adBlocks = allStreamAdBlocks?.adBlocks
            ?.filter { it.isClassicAdBlock() && !it.ignore }
            ?.map { (it.from - pre) until (it.to - pre) }
            ?: listOf()
    }

    override fun isSeeking(): Boolean = seeking

    override fun getCurrentPlayerPosition(): Int {
        if (epg == null) return 0
        // Live, the position is the aired end.
        if (parent.isLive()) return getBuffer()
        val real = parent.currentRealPlayerPosition ?: return 0
        // For example, 150000 ms with an overlap of 120 gives 30.
        return (real / 1000 - overlaps.first).toInt().coerceIn(0, getCurrentPlayerDuration())
    }

    override fun getCurrentPlayerDuration(): Int {
        val epg = epg ?: return 0
        // A start after the end gives 0.
        return (epg.timestamp_end - epg.timestamp_start).toInt().coerceAtLeast(0)
    }

    override fun tick() {
        val duration = getCurrentPlayerDuration()
        // max is set before progress, because progress is clamped to the max set at the time.
        seekbar.max = duration
        // The bar is disabled when neither direction can be sought.
        seekbar.isEnabled = parent.canSeekBack() || parent.canSeekForward()
        seekbar.secondaryProgress = getBuffer()
        if (!seeking) {
            val position = getCurrentPlayerPosition()
            seekbar.progress = position
            view.internalExoDuration.text = "${formatTime(position)} / ${formatTime(duration)}"
        }
    }

    override fun onChannelChanged(channel: Channel?) {
        epg = channel?.currentEpg
        // This runs tick at once, so the bar takes the new programme's scale.
        tick()
    }

    override fun onSizeChanged(xNew: Int, yNew: Int) {
    }

    override fun dispose() {
        streamReady.dispose()
    }
}
