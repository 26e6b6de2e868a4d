/*
 * Drives the phone and tablet player controls as an ExoDelegate. The player side sets properties
 * such as epg, isPlaying and overlaps and calls updatePosition; these are mirrored into the UI
 * manager. The UI manager calls back through PlayerUIManagerListener, and most of those calls go
 * on to playerInterface. Ads form a small state machine in adMode: updatePosition drives
 * checkAdBlocks, setPrerollFfAds starts a preroll sequence ending in finishPrerollAds, and a pause
 * may bring a pause ad. Leaving an ad reports it when the session has an ad id and opens a
 * free-seek window; during it, forward seeks skip the preroll check.
 */
package tv.melnolia.android.ui.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import tv.melnolia.android.R
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.android.view.player.PlayerUIManagerImpl
import tv.melnolia.android.view.player.PlayerUIManagerInterface
import tv.melnolia.android.view.player.PlayerUIManagerListener
import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.PrerollAdBlock
import tv.melnolia.common.model.entity.StreamAdBlock
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.player.exo.CustomPlayerView
import tv.melnolia.common.player.exo.ExoDelegate
import tv.melnolia.common.util.now

/**
 * The phone and tablet player screen as an ExoDelegate: it shows what the player and the
 * presenter report on the OSD (through PlayerUIManagerImpl) and passes the viewer's actions to
 * the presenter (playerInterface). It also runs the ads of a stream session: the ad blocks inside
 * the stream, the preroll ads played before a programme or a seek, and the pause ad.
 * Positions in seconds count from the start of the programme; the stream starts the overlap
 * (first) before it.
 */
class ExoMobileDelegate(
    override val player: CustomPlayerView,
    override val controlsBinding: PlayerControlsBinding,
    private val playerInterface: PlayerInterface,
    rxBus: RxBus
) : ExoDelegate(), PlayerUIManagerListener {

    /**
     * Property initializers run in order before init, so uiManager exists when init sets
     * isPortrait through its setter.
     */
    private val uiManager: PlayerUIManagerInterface = PlayerUIManagerImpl(controlsBinding, this, rxBus)

    /**
     * Most changes go through setAdMode so the UI follows. setNewAdBlocks assigns the field
     * directly and then pushes it to the UI.
     */
    private var adMode = AdModeType.NONE
    private var allStreamAdBlocks: AllStreamAdBlocks? = null
    /** The in-stream block, preroll ad or pause ad being shown. */
    private var currentAdBlock: StreamAdBlock? = null
    /** Seconds since the epoch when the current ad started. */
    private var adStartedAt = 0L
    /**
     * Positions in this list match playerInterface.currentPrerollAdBlockIndex, which is 0-based.
     */
    private var prerollAds: List<StreamAdBlock> = listOf()
    private var prerollAdId: String? = null
    /**
     * Ids skipped by the viewer are left out of the final finished report.
     */
    private val skippedPrerollAdIds = mutableSetOf<String>()
    /** Seconds since the epoch until which seeking triggers no ads. */
    private var freeSeekUntil = 0L
    private var maxConcurrentStreamMode = false
    private var startStreamPaused = false
    private var seekStartPosition: Int? = null

    /**
     * now is in milliseconds; integer division drops the rest, so 12_999 ms gives 12 s.
     */
    private val nowSeconds: Long
        get() = now / 1000

    override var epg: Epg = Epg.empty()
        set(value) {
            field = value
            // When the epg carries no channel, one is built from its channelId.
            uiManager.onChannelChanged(value.channel ?: Channel(value.channelId))
        }

    override var isPortrait: Boolean = true
        set(value) {
            field = value
            uiManager.setPortrait(value)
        }

    override var isExpanded: Boolean = false
        set(value) {
            field = value
            controlsBinding.internalExoMinimizeMaximize.setImageResource(
                if (value) android.R.drawable.arrow_down_float else android.R.drawable.arrow_up_float
            )
        }

    override var isControllerVisible: Boolean
        get() = uiManager.isControllerVisible()
        set(value) {
            // Nothing is stored here; the getter always asks the UI manager.
            if (value) uiManager.showControllerAndHideAfterDelay() else uiManager.hideController()
        }

    override var canSeek: Boolean = false

    override var isLoading: Boolean = false
        set(value) {
            field = value
            controlsBinding.internalExoLoading.visibility = if (value) View.VISIBLE else View.GONE
        }

    override var isPlaying: Boolean = false
        set(value) {
            // The icon is set on every assignment, but onPlayingChanged runs only on a real
            // change, so repeating the same value asks for no second pause ad.
            val changed = field != value
            field = value
            controlsBinding.internalExoPlay.setImageResource(
                if (value) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
            )
            if (changed) onPlayingChanged(value)
        }

    override var isReallyPlaying: Boolean = false
    override var startAt: Long = 0

    override var overlaps: Pair<Long, Long> = Pair(0L, 0L)
        set(value) {
            field = value
            uiManager.setOverlaps(value)
        }

    override val position: Int
        get() = uiManager.getCurrentPlayerPosition()

    override var isSettingsVisible: Boolean
        get() = uiManager.isSettingsVisible()
        set(value) {
            if (value) uiManager.showSettings() else uiManager.hideSettings()
        }

    init {
        // Anything other than landscape, undefined included, counts as portrait.
        isPortrait = player.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        controlsBinding.apply {
            internalExoPlay.setOnClickListener {
                // Toggles the wish to play; the player itself starts or pauses when it reads
                // playWhenReady.
                playerInterface.playWhenReady = !playerInterface.playWhenReady
                uiManager.showControllerAndHideAfterDelay()
            }
            internalExoClose.setOnClickListener { playerInterface.onBackClicked() }
            internalExoPip.setOnClickListener { playerInterface.onPipClicked() }
            internalExoInfo.setOnClickListener { playerInterface.onDetailClick() }
            internalExoRecord.setOnClickListener { playerInterface.onRecordedClick() }
            internalExoMinimizeMaximize.setOnClickListener { playerInterface.onMinimizeMaximizeClick() }
            internalExoExpand.setOnClickListener { switchOrientation() }
            playerPrevious.setOnClickListener { playerInterface.playPrevArchive(epg) }
            playerNext.setOnClickListener { playerInterface.playNextArchive(epg) }
        }
        // The close button of the small player lies beside the player view, in the fragment.
        (player.parent as? View)?.findViewById<View>(R.id.iv_player_small_close)
            ?.setOnClickListener { playerInterface.closePlayer() }
    }

    /**
     * Landscape shows the video over the whole screen; the same button brings portrait back.
     */
    private fun switchOrientation() {
        // Walks the ContextWrapper chain down to the Activity. When none is found, the orientation
        // request is skipped.
        var context: Context? = player.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.requestedOrientation =
            if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    ///////////////////////////////////////////////////////////////////////////
    // ExoDelegate
    ///////////////////////////////////////////////////////////////////////////

    override fun getBottomPanelDataset(): List<Channel> = uiManager.getBottomPanelDataset()

    /**
     * Number of ads in the running sequence and the one playing (1-based); -1, -1 without an ad.
     */
    override fun getActiveAdBlockCountAndCurrent(): Pair<Int, Int> = when (adMode) {
        // A null preroll index counts as the first ad. Three ads with index 1 give (3, 2).
        AdModeType.PREROLL_VIDEO -> Pair(prerollAds.size, (playerInterface.currentPrerollAdBlockIndex ?: 0) + 1)
        AdModeType.STREAM_AD_BLOCK -> {
            // The current block is marked ignored only when it ends, so it is still found here. If
            // it is not in the list, the second value is 0.
            val blocks = activeAdBlocks()
            Pair(blocks.size, blocks.indexOfFirst { it.id == currentAdBlock?.id } + 1)
        }
        else -> Pair(-1, -1)
    }

    override fun isInPrerollVideoAdMode(): Boolean = adMode == AdModeType.PREROLL_VIDEO

    /**
     * Back closes the settings first; false leaves the press to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (uiManager.isSettingsVisible()) {
            uiManager.hideSettings()
            return true
        }
        return false
    }

    override fun dispose() {
        uiManager.dispose()
    }

    override fun onStreamEnded() {
        // The end of a stream during preroll means the last preroll ad has played, so the
        // programme follows instead of the stream ending.
        if (adMode == AdModeType.PREROLL_VIDEO) finishPrerollAds() else playerInterface.onStreamEnded()
    }

    override fun onStreamStarted() {
        playerInterface.onStreamStarted()
    }

    /**
     * Nothing starts by itself while the stream limit is reached.
     */
    override fun canPlayWhenReady(): Boolean = !maxConcurrentStreamMode

    override fun hideControllerDelayed() {
        uiManager.hideControllerDelayed()
    }

    override fun updatePosition() {
        uiManager.updatePosition()
        // With an epg id of -1 only the position bar moves: no ad checks and no position reports.
        if (epg.id == -1L) return
        checkAdBlocks()
        // checkAdBlocks may have just changed adMode, so positions inside an ad block are not
        // reported.
        if (adMode == AdModeType.NONE || adMode == AdModeType.PREROLL_PAUSE) {
            playerInterface.onPositionChanged(position)
        }
    }

    /**
     * A detail opened beside the player takes the viewer's attention, so the controls go away.
     */
    override fun isDetailVisible(value: Boolean) {
        if (value) uiManager.hideController()
    }

    /**
     * Pushes all held state back into the UI manager, including the ad blocks and adMode.
     */
    override fun reloadUI() {
        uiManager.setPortrait(isPortrait)
        uiManager.onChannelChanged(epg.channel ?: Channel(epg.channelId))
        uiManager.setNewAdBlocks(allStreamAdBlocks)
        uiManager.setAdMode(adMode)
        uiManager.updatePosition()
    }

    /**
     * Unlike setNewAdBlocks, this keeps the current ad, the free-seek window and adMode.
     */
    override fun updateNewAdBlocks(allStreamAdBlocks: AllStreamAdBlocks) {
        this.allStreamAdBlocks = allStreamAdBlocks
        uiManager.updateNewAdBlocks(allStreamAdBlocks)
    }

    /**
     * A new stream session (or none): any ad state of the previous one is dropped.
     */
    override fun setNewAdBlocks(allStreamAdBlocks: AllStreamAdBlocks?) {
        this.allStreamAdBlocks = allStreamAdBlocks
        currentAdBlock = null
        freeSeekUntil = 0L
        // A running preroll sequence survives, so it can still finish and start the programme.
        if (adMode != AdModeType.PREROLL_VIDEO) adMode = AdModeType.NONE
        uiManager.setNewAdBlocks(allStreamAdBlocks)
        uiManager.setAdMode(adMode)
    }

    /**
     * Shown only while the programme is still paused.
     */
    override fun setPrerollPauseAds(prerollAdBlock: PrerollAdBlock) {
        // Only the first ad with a url is used; without one, the call does nothing.
        val ad = prerollAdBlock.ads.firstOrNull { it.url != null } ?: return
        // Playing again or an ad already on screen wins over the pause ad.
        if (isPlaying || adMode.isInAdMode()) return
        currentAdBlock = ad
        setAdMode(AdModeType.PREROLL_PAUSE)
    }

    /**
     * Preroll ads to play before the programme goes on (at its start, or before a seek over ads
     * not yet seen). Without ads the programme goes on at once.
     */
    override fun setPrerollFfAds(prerollAdBlock: PrerollAdBlock) {
        // Ads without a url or marked ignore are dropped.
        val ads = prerollAdBlock.ads.filter { it.url != null && !it.ignore }
        if (ads.isEmpty()) {
            playerInterface.startPlayingAfterPrerollAd()
            return
        }
        prerollAds = ads
        skippedPrerollAdIds.clear()
        // The block's own ad id is used for reports, falling back to the session's.
        prerollAdId = prerollAdBlock.adId ?: allStreamAdBlocks?.adId
        currentAdBlock = ads.first()
        adStartedAt = nowSeconds
        setAdMode(AdModeType.PREROLL_VIDEO)
        // The first ad's start time is set before playback, so the skip countdown runs from now.
        playerInterface.playPrerollReplayAds(ads)
    }

    override fun updateBottomItems(channels: List<Channel>) {
        uiManager.updateBottomItems(channels)
    }

    override fun setTracksAndSelection(tracks: Tracks, selectionParameters: TrackSelectionParameters) {
        uiManager.setTracksAndSelection(tracks, selectionParameters)
    }

    override fun showAudioMenuFormats(trackGroupArray: TrackGroupArray?, currentAudioTrackGroupIndex: Int) {
        trackGroupArray?.let { uiManager.setSettingsAudioTrackGroupArray(it, currentAudioTrackGroupIndex) }
    }

    override fun showSubtitleMenuFormats(trackGroupArray: TrackGroupArray?, currentSubtitleTrackGroupIndex: Int) {
        trackGroupArray?.let { uiManager.setSettingsSubtitleTrackGroupArray(it, currentSubtitleTrackGroupIndex) }
    }

    override fun showVideoMenuFormats(trackGroup: TrackGroup?) {
        trackGroup?.let { uiManager.setSettingsVideoTrackGroup(it) }
    }

    override fun showBottomItems(list: EpgCameFromWithList, scrollToCurrentEpg: Boolean) {
        uiManager.showBottomItems(list, scrollToCurrentEpg)
    }

    override fun showOlderBottomItems(list: List<Channel>) {
        if (list.isNotEmpty() && getBottomPanelDataset().isNotEmpty()) uiManager.showOlderBottomItems(list)
    }

    override fun showYoungerBottomItems(list: List<Channel>) {
        if (list.isNotEmpty() && getBottomPanelDataset().isNotEmpty()) uiManager.showYoungerBottomItems(list)
    }

    override fun smoothlyHidePanel() {
        uiManager.smoothlyHideBottomPanel()
    }

    override fun streamConcurrencyStop(maxConcurrentStreamCount: Int, nextUpdateAfterSeconds: Long) {
        maxConcurrentStreamMode = true
        uiManager.hideController()
        uiManager.hideSettings()
        uiManager.setMaxConcurrentStreamModeCount(maxConcurrentStreamCount)
        uiManager.setMaxConcurrentStreamModeNextUpdateAfterSeconds(nextUpdateAfterSeconds)
        uiManager.setMaxConcurrentStreamMode(true)
    }

    override fun streamConcurrencyOk() {
        maxConcurrentStreamMode = false
        uiManager.setMaxConcurrentStreamMode(false)
    }

    override fun isStartStreamPaused(): Boolean = startStreamPaused

    override fun setStartStreamPaused(paused: Boolean) {
        startStreamPaused = paused
    }

    ///////////////////////////////////////////////////////////////////////////
    // Ads
    ///////////////////////////////////////////////////////////////////////////

    private fun setAdMode(mode: AdModeType) {
        adMode = mode
        uiManager.setAdMode(mode)
    }

    private fun activeAdBlocks(): List<StreamAdBlock> =
        allStreamAdBlocks?.adBlocks?.filter { it.isClassicAdBlock() && !it.ignore }.orEmpty()

    private fun streamPositionSeconds(): Long? = getCurrentRealPlayerPosition()?.div(1000)

    /**
     * Entering and leaving the ad blocks inside the stream as the position moves. A block marked
     * autoskip is jumped over.
     */
    private fun checkAdBlocks() {
        if (adMode == AdModeType.PREROLL_VIDEO) {
            // The next preroll ad started by itself.
            val ad = prerollAds.getOrNull(playerInterface.currentPrerollAdBlockIndex ?: 0)
            // When the player moves on to the next media item by itself, the index changes. The
            // new ad becomes current and its skip timer starts again.
            if (ad != null && ad.id != currentAdBlock?.id) {
                currentAdBlock = ad
                adStartedAt = nowSeconds
            }
            return
        }
        // A pause ad stops the checks for in-stream blocks.
        if (adMode != AdModeType.NONE && adMode != AdModeType.STREAM_AD_BLOCK) return
        // Without a player position, nothing changes.
        val offset = streamPositionSeconds() ?: return
        // Blocks are half-open: for from 120 and to 150, offset 149 is inside and 150 is not.
        val block = activeAdBlocks().firstOrNull { offset >= it.from && offset < it.to }
        if (adMode == AdModeType.NONE && block != null) {
            if (block.autoskip) {
                // from and to are stream seconds, so to is turned into milliseconds for the seek.
                playerInterface.seekTo(block.to * 1000L)
                return
            }
            currentAdBlock = block
            adStartedAt = nowSeconds
            setAdMode(AdModeType.STREAM_AD_BLOCK)
        } else if (adMode == AdModeType.STREAM_AD_BLOCK && block?.id != currentAdBlock?.id) {
            // This runs both when the position leaves every block and when it moves into another
            // one. The new block is entered on a later update, once adMode is NONE again.
            endAdBlock("finished", null)
        }
    }

    /**
     * The block is reported and marked seen, so it does not play again, and the viewer may seek
     * freely for a while.
     */
    private fun endAdBlock(state: String, offset: Int?) {
        // Without a current block, nothing is reported or reset.
        val block = currentAdBlock ?: return
        val blocks = allStreamAdBlocks
        val adId = blocks?.adId
        if (blocks != null) {
            // The ignore flag keeps the block out of activeAdBlocks, so it cannot be entered
            // again; the UI gets the new list.
            allStreamAdBlocks = blocks.copy(adBlocks = blocks.adBlocks.map { if (it.id == block.id) it.copy(ignore = true) else it })
            uiManager.updateNewAdBlocks(allStreamAdBlocks)
        }
        if (adId != null) {
            // Reporting needs the session's ad id; without it, the block is only marked locally.
            playerInterface.reportPrerollAd(state, adId, listOf(block.id), offset)
            playerInterface.updateAdBlocks(adId)
        }
        currentAdBlock = null
        // The free-seek window opens before adMode returns to NONE.
        startFreeSeek()
        setAdMode(AdModeType.NONE)
    }

    private fun finishPrerollAds() {
        val adId = prerollAdId
        // Every ad of the sequence not skipped counts as finished, in one report.
        val finished = prerollAds.filter { it.id !in skippedPrerollAdIds }
        if (adId != null && finished.isNotEmpty()) {
            playerInterface.reportPrerollAd("finished", adId, finished.map { it.id }, null)
        }
        prerollAds = listOf()
        skippedPrerollAdIds.clear()
        currentAdBlock = null
        startFreeSeek()
        setAdMode(AdModeType.NONE)
        // Called last, after all preroll state is cleared.
        playerInterface.startPlayingAfterPrerollAd()
    }

    private fun startFreeSeek() {
        // Without freeSeekSeconds the window ends at once. With now at 1000 and 30 seconds,
        // seeking is free until 1030.
        freeSeekUntil = nowSeconds + (allStreamAdBlocks?.freeSeekSeconds ?: 0)
    }

    /**
     * Pausing a programme of an ad session asks for a pause ad; playing on removes it.
     */
    private fun onPlayingChanged(playing: Boolean) {
        if (playing) {
            if (adMode == AdModeType.PREROLL_PAUSE) onPrerollPauseCloseClicked()
        } else if (adMode == AdModeType.NONE && isReallyPlaying) {
            allStreamAdBlocks?.adId?.let { playerInterface.checkPrerollPauseAdvertisement(it) }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // PlayerUIManagerListener
    ///////////////////////////////////////////////////////////////////////////

    override fun getCurrentEpg(): Epg = epg

    override fun isLive(): Boolean = playerInterface.isLive()

    override fun isUnlocked(): Boolean = playerInterface.isUnlocked()

    override fun isPlayerPlaying(): Boolean = isPlaying

    override fun isPlayerCasting(): Boolean = playerInterface.isCasting

    override fun setFullscreen(isFullscreen: Boolean) {
        playerInterface.isFullscreen = isFullscreen
    }

    /**
     * A tap on the video shows or hides the controls, or the ad bars during an ad.
     */
    override fun onVideoClicked() {
        if (adMode.isInAdMode()) {
            // During an ad the tap toggles the ad bars instead of the normal controls.
            if (uiManager.isAdControllerVisible()) uiManager.hideAdController() else uiManager.showAdControllerAndHideAfterDelay()
        } else if (uiManager.isControllerVisible()) {
            uiManager.hideController()
        } else {
            uiManager.showControllerAndHideAfterDelay()
        }
    }

    override fun closePlayer() {
        playerInterface.closePlayer()
    }

    override fun setDefaultVideoTrack() {
        playerInterface.setDefaultVideoFormat()
    }

    override fun setVideoFormatIndex(index: Int) {
        playerInterface.setVideoFormatIndex(index)
    }

    override fun setAudioTrackGroupIndex(index: Int) {
        playerInterface.setAudioTrackGroupIndex(index)
    }

    override fun setSubtitleTrackGroupIndex(index: Int) {
        playerInterface.setSubtitleTrackGroupIndex(index)
    }

    override fun setTrackSelected(group: TrackGroup, index: Int, type: Int) {
        playerInterface.setTrackSelected(group, index, type)
    }

    override fun setDisabledTrack(trackType: Int) {
        playerInterface.setDisabledTrack(trackType)
    }

    override fun enableAdaptiveTrack(mediaTrackGroup: TrackGroup) {
        playerInterface.enableAdaptiveTrack(mediaTrackGroup)
    }

    /**
     * No seeking during an ad or while the stream limit holds the player.
     */
    override fun canSeekBack(): Boolean = canSeek && !adMode.isInAdMode() && !maxConcurrentStreamMode

    /**
     * Live is already at the newest point.
     */
    override fun canSeekForward(): Boolean = canSeekBack() && !isLive()

    override fun seekInSeconds(diff: Int, startingPosition: Int) {
        // Targets below the start clamp to 0.
        val target = (startingPosition + diff).coerceAtLeast(0)
        // On live only backward moves count, as a time shift: starting at 100 with diff -30 plays
        // the shift at 70. Forward moves are ignored.
        if (isLive()) {
            if (diff < 0) playTimeShift(target.toLong())
        } else {
            seekToProgramPosition(startingPosition, target)
        }
    }

    override fun playTimeShift(position: Long) {
        val channel = epg.channel ?: return
        // Passes whether the player is now paused. Without a channel, nothing happens.
        playerInterface.playTimeShiftAt(position, channel, !isPlaying)
    }

    override fun playLive() {
        playerInterface.playLive()
    }

    override fun getCurrentRealPlayerPosition(): Long? = player.player?.currentPosition

    override fun userStartedSeekingOnPositionInSeconds(position: Int) {
        seekStartPosition = position
        uiManager.showController()
    }

    override fun userEndedSeekingOnPositionInSeconds(endPosition: Int?) {
        // When no drag start was recorded, the current position is the start.
        val start = seekStartPosition ?: position
        seekStartPosition = null
        // With no end position there is no seek, but the controller still hides after the delay.
        endPosition?.let { seekToProgramPosition(start, it) }
        uiManager.hideControllerDelayed()
    }

    /**
     * Seeking forward in a session with ads first asks for the ads skipped over, unless free
     * seeking is on; the server takes stream offsets.
     */
    private fun seekToProgramPosition(from: Int, to: Int) {
        // Programme seconds become stream seconds by adding the overlap before the programme. With
        // an overlap of 60, from 100 to 400 is checked as 160 to 460.
        val pre = overlaps.first.toInt()
        val adId = allStreamAdBlocks?.adId
        // Backward seeks, sessions without an ad id and free-seek mode seek at once.
        if (adId != null && to > from && !isFreeSeekMode()) {
            playerInterface.checkPrerollFfAdvertisement(adId, from + pre, to + pre)
        } else {
            playerInterface.seekTo((to + pre) * 1000L)
        }
    }

    override fun onBottomItemClicked(epg: Epg) {
        playerInterface.onBottomItemClicked(epg)
    }

    override fun loadMoreOlderBottomItemsThan(channel: Channel) {
        playerInterface.loadMoreOlderBottomItemsThan(channel)
    }

    override fun loadMoreYoungerBottomItemsThan(channel: Channel) {
        playerInterface.loadMoreYoungerBottomItemsThan(channel)
    }

    private fun indexInBottomPanel(): Int = getBottomPanelDataset().indexOfFirst { it.currentEpg?.id == epg.id }

    override fun canBePrevArrowClicked(): Boolean {
        val index = indexInBottomPanel()
        // Needs a previous entry with a playable epg; an index of -1 or 0 gives false.
        return index > 0 && getBottomPanelDataset()[index - 1].currentEpg?.isSomehowPlayable == true
    }

    override fun canBeNextArrowClicked(): Boolean {
        val dataset = getBottomPanelDataset()
        val index = indexInBottomPanel()
        // Needs the current epg in the panel and a playable entry after it.
        return index >= 0 && index < dataset.size - 1 && dataset[index + 1].currentEpg?.isSomehowPlayable == true
    }

    override fun getAdMode(): AdModeType = adMode

    /**
     * Callers always get a block; without an ad it has no skip time.
     */
    override fun getCurrentAdBlock(): StreamAdBlock = currentAdBlock ?: StreamAdBlock(id = "", skipAfterSeconds = null)

    override fun getCurrentAdBlockRemainingTimeInSeconds(): Int? = when (adMode) {
        // Seconds to the block's end in stream time: to 150 at 138 gives 12, clamped at 0.
        AdModeType.STREAM_AD_BLOCK -> streamPositionSeconds()?.let { (getCurrentAdBlock().to - it).toInt().coerceAtLeast(0) }
        // For preroll, the remaining duration of the current media item in whole seconds.
        AdModeType.PREROLL_VIDEO -> player.player?.let { ((it.duration - it.currentPosition) / 1000).toInt().coerceAtLeast(0) }
        else -> null
    }

    override fun isCurrentAdBlockSkippable(): Boolean = adMode.isInAdMode() && currentAdBlock?.skipAfterSeconds != null

    override fun getCurrentAdBlockRemainingTimeToSkipInSeconds(): Int? {
        val skipAfter = currentAdBlock?.skipAfterSeconds ?: return null
        if (!adMode.isInAdMode()) return null
        // skipAfterSeconds minus the seconds since the ad started: 5 with 3 elapsed gives 2. 0
        // means canNowSkipCurrentBlock is true.
        return (skipAfter - (nowSeconds - adStartedAt)).toInt().coerceAtLeast(0)
    }

    override fun shouldHideAdOsd(): Boolean = (allStreamAdBlocks?.osdHideAfterSeconds ?: 0) > 0

    override fun getAdOsdHideDelayInSeconds(): Int? = allStreamAdBlocks?.osdHideAfterSeconds?.takeIf { it > 0 }

    override fun canNowSkipCurrentBlock(): Boolean =
        isCurrentAdBlockSkippable() && getCurrentAdBlockRemainingTimeToSkipInSeconds() == 0

    /**
     * During an ad: the free seek time the viewer gets once it is over; otherwise what is left of
     * it.
     */
    override fun getFreeSeekRemainingSeconds(): Int =
        if (adMode.isInAdMode()) allStreamAdBlocks?.freeSeekSeconds ?: 0
        else (freeSeekUntil - nowSeconds).toInt().coerceAtLeast(0)

    /**
     * Never true during an ad, even when a window is still open.
     */
    override fun isFreeSeekMode(): Boolean = !adMode.isInAdMode() && freeSeekUntil > nowSeconds

    override fun onAdSkipClicked() {
        val block = currentAdBlock ?: return
        when (adMode) {
            AdModeType.STREAM_AD_BLOCK -> {
                // The offset into the block is read before the seek moves the position, then sent
                // with the skipped report.
                val offset = streamPositionSeconds()?.let { (it - block.from).toInt() }
                playerInterface.seekTo(block.to * 1000L)
                endAdBlock("skipped", offset)
            }
            AdModeType.PREROLL_VIDEO -> {
                val adId = prerollAdId
                val index = playerInterface.currentPrerollAdBlockIndex ?: 0
                // Recorded so finishPrerollAds leaves this ad out of the finished report.
                skippedPrerollAdIds.add(block.id)
                if (adId != null) {
                    playerInterface.reportPrerollAd("skipped", adId, listOf(block.id), (nowSeconds - adStartedAt).toInt())
                }
                // The next ad follows the player's index; without one, the sequence ends and the
                // programme starts.
                val next = prerollAds.getOrNull(index + 1)
                if (next == null) {
                    finishPrerollAds()
                } else {
                    currentAdBlock = next
                    adStartedAt = nowSeconds
                    // Moves the player to the next ad's media item and pushes the same mode again
                    // so the ad bars show the new ad.
                    player.player?.seekToNextMediaItem()
                    uiManager.setAdMode(adMode)
                }
            }
            else -> {}
        }
    }

    override fun onPrerollPauseCloseClicked() {
        // Does nothing outside a pause ad, so it is safe to call from onPlayingChanged.
        if (adMode != AdModeType.PREROLL_PAUSE) return
        currentAdBlock = null
        setAdMode(AdModeType.NONE)
    }

    override fun getMaxConcurrentStreamMode(): Boolean = maxConcurrentStreamMode

    override fun onCloseClicked() {
        playerInterface.closePlayer()
    }
}
