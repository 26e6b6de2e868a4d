/*
 * Coordinates the player's on-screen controls by owning nine helper objects, each built with this
 * instance as its listener, and routing calls from the player side to the helper that owns that
 * piece of UI. Most listener methods the helpers call are passed to parent unchanged, so this
 * class keeps little state of its own beyond the binding and the helpers. Periodic ticks, channel
 * changes, size changes and disposal are broadcast to every helper in the fixed order of the
 * helpers list. Visibility decisions combine both sides: showing the controller depends on the
 * parent's ad and max-concurrent-stream modes, while hiding also checks the seekbar, settings and
 * OSD panel state.
 */
package tv.melnolia.android.view.player

import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import kotlin.Pair

import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.android.ui.player.AdModeType
import tv.melnolia.android.view.player.osd.OsdView
import tv.melnolia.android.view.player.osd.OsdViewListener
import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.StreamAdBlock
import tv.melnolia.common.model.rxbus.RxBus

class PlayerUIManagerImpl(private val playerViewBinding: PlayerControlsBinding,
                          private val parent: PlayerUIManagerListener,
                          rxBus: RxBus
): PlayerOrientationListener,
    PlayerControlsVisibilityListener,
    PlayerSettingsListener,
    PlayerDoubleClickArrowsListener,
    OsdViewListener,
    PlayerBottomPanelListener,
    PlayerUIManagerInterface,
    PlayerSeekbarListener,
    PlayerBasicUIListener,
    PlayerAdUIListener,
    PlayerMaxConcurrentStreamUIListener {

    /**
     * Each helper gets this object while it is still being constructed, before later properties
     * and the init block have run, so a helper constructor should not call back into members that
     * read them; seekbarHelper is the only helper given rxBus.
     */
    private val settingsHelper: PlayerSettingsHelperInterface = PlayerSettingsHelperImpl(this)
    private val seekbarHelper: PlayerSeekbarHelperInterface = PlayerSeekbarHelperImpl(this, rxBus)
    private val controlsVisibilityHelper: PlayerControlsVisibilityHelperInterface =
        PlayerControlsVisibilityHelperImpl(this)
    private val orientationHelper: PlayerOrientationHelperInterface =
        PlayerOrientationHelperImpl(this)
    private val doubleClickArrowsHelper: PlayerDoubleClickArrowHelperInterface =
        PlayerDoubleClickArrowsHelperImpl(this)
    private val bottomPanelHelper: PlayerBottomPanelHelperInterface = PlayerBottomPanelHelperImpl(this)
    private val basicUIHelper: PlayerBasicUIHelperInterface = PlayerBasicUIHelperImpl(this)
    private val adUIHelper: PlayerAdUIHelperInterface = PlayerAdUIHelperImpl(this)
    private val maxConcurrentStreamUIHelper: PlayerMaxConcurrentStreamHelperInterface =
        PlayerMaxConcurrentStreamUIHelperImpl(this)

    /**
     * Fan-out methods walk this list in this order, so a helper missing from it never gets ticks,
     * channel or size changes, or dispose.
     */
    private val helpers: List<BasePlayerHelperInterface> = listOf(
        orientationHelper,
        controlsVisibilityHelper,
        settingsHelper,
        doubleClickArrowsHelper,
        bottomPanelHelper,
        seekbarHelper,
        basicUIHelper,
        adUIHelper,
        maxConcurrentStreamUIHelper
    )

    /**
     * osdView has no backing field, so reading it here, though it is declared below, just reads
     * the binding; this registers this object as the OSD listener.
     */
    init {
        osdView.setParent(this)
    }

    override fun getView(): PlayerControlsBinding {
        return playerViewBinding
    }

    /**
     * Read from the binding on every access; no reference is cached.
     */
    val osdView: OsdView
        get() = getView().slidingLayout

    /**
     * Only a full replacement of the list re-prepares the previous/next arrows; the older and
     * younger appends below leave them as they are.
     */
    override fun showBottomItems(list: EpgCameFromWithList, scrollToCurrentEpg: Boolean) {
        bottomPanelHelper.showBottomItems(list, scrollToCurrentEpg)
        basicUIHelper.preparePreviousNextArrows()
    }

    override fun showOlderBottomItems(list: List<Channel>) {
        bottomPanelHelper.showOlderBottomItems(list)
    }

    override fun showYoungerBottomItems(list: List<Channel>) {
        bottomPanelHelper.showYoungerBottomItems(list)
    }

    /**
     * Periodic tick: every helper is ticked in list order, and nothing else is updated here.
     */
    override fun updatePosition() {
        helpers.forEach {
            it.tick()
        }
    }

    /**
     * The pair is handed to the seekbar helper as is; no check is made here.
     */
    override fun setOverlaps(overlaps: Pair<Long, Long>) {
        seekbarHelper.setOverlaps(overlaps)
    }

    override fun updateBottomItems(channels: List<Channel>) {
        bottomPanelHelper.updateBottomItems(channels)
    }

    override fun getBottomPanelDataset(): List<Channel> {
        return bottomPanelHelper.getBottomPanelDataset()
    }

    /**
     * Broadcast to every helper in list order.
     */
    override fun onChannelChanged(channel: Channel) {
        helpers.forEach {
            it.onChannelChanged(channel)
        }
    }

    override fun smoothlyHideBottomPanel() {
        osdView.smoothlyHidePanel()
    }

    override fun getBottomItemsSelectedIndex(): Int {
        return bottomPanelHelper.getSelectedIndex()
    }

    override fun getSeekbarBuffer(): Int {
        return seekbarHelper.getBuffer()
    }

    /**
     * Track data from the player goes to settingsHelper; the user's choices come back through the
     * relay methods below.
     */
    override fun setSettingsVideoTrackGroup(trackGroup: TrackGroup) {
        settingsHelper.setVideoTrackGroup(trackGroup)
    }

    override fun setSettingsAudioTrackGroupArray(trackGroupArray: TrackGroupArray, currentAudioTrackGroupIndex: Int) {
        settingsHelper.setAudioTrackGroupArray(trackGroupArray, currentAudioTrackGroupIndex)
    }

    override fun setSettingsSubtitleTrackGroupArray(
        trackGroupArray: TrackGroupArray,
        currentSubtitleTrackGroupIndex: Int
    ) {
        settingsHelper.setSubtitleTrackGroupArray(trackGroupArray, currentSubtitleTrackGroupIndex)
    }

    override fun setTracksAndSelection(tracks: Tracks, selectionParameters: TrackSelectionParameters) {
        settingsHelper.setTracksAndSelection(tracks, selectionParameters)
    }

    /**
     * Releases each helper in list order; the binding and parent are not touched.
     */
    override fun dispose() {
        helpers.forEach {
            it.dispose()
        }
    }

    override fun isSettingsVisible(): Boolean {
        return settingsHelper.isSettingsVisible()
    }

    override fun showSettings() {
        settingsHelper.showSettings()
    }

    override fun hideSettings() {
        settingsHelper.hideSettings()
    }

    /**
     * Selections made in settings are relayed to parent unchanged; this class keeps no selection
     * state.
     */
    override fun setDefaultVideoTrack() {
        parent.setDefaultVideoTrack()
    }

    override fun setVideoFormatIndex(index: Int) {
        parent.setVideoFormatIndex(index)
    }

    override fun setAudioTrackGroupIndex(index: Int) {
        parent.setAudioTrackGroupIndex(index)
    }

    override fun setSubtitleTrackGroupIndex(index: Int) {
        parent.setSubtitleTrackGroupIndex(index)
    }

    override fun setTrackSelected(group: TrackGroup, index: Int, type: Int) {
        parent.setTrackSelected(group, index, type)
    }

    override fun setDisabledTrack(trackType: Int) {
        parent.setDisabledTrack(trackType)
    }

    override fun getCurrentChannelId(): Long? {
        // Returns null when the current EPG has no channel.
        return parent.getCurrentEpg().channel?.id
    }

    override fun isPlayerCasting(): Boolean {
        return parent.isPlayerCasting()
    }

    override fun enableAdaptiveTrack(mediaTrackGroup: TrackGroup) {
        parent.enableAdaptiveTrack(mediaTrackGroup)
    }

    override fun closePlayer() {
        parent.closePlayer()
    }

    override fun setPortrait(isPortrait: Boolean) {
        orientationHelper.setPortrait(isPortrait)
    }

    /**
     * A new set of ad blocks first resets the ad UI state, then draws the blocks on the seekbar;
     * updateNewAdBlocks below only redraws and keeps the ad UI state.
     */
    override fun setNewAdBlocks(allStreamAdBlocks: AllStreamAdBlocks?) {
        adUIHelper.reset()
        seekbarHelper.showAdBlocks(allStreamAdBlocks)
    }

    override fun updateNewAdBlocks(allStreamAdBlocks: AllStreamAdBlocks?) {
        seekbarHelper.showAdBlocks(allStreamAdBlocks)
    }

    override fun setAdMode(adModeType: AdModeType) {
        // Entering ad mode closes settings and the controller before the ad helper sees the new
        // mode; leaving ad mode reopens neither.
        if(adModeType.isInAdMode()){
            hideSettings()
            hideController()
        }
        adUIHelper.setAdMode(adModeType)
    }

    override fun isAdControllerVisible(): Boolean {
        return adUIHelper.isAdControllerVisible()
    }

    override fun showAdControllerAndHideAfterDelay() {
        adUIHelper.showAdControllerAndHideAfterDelay()
    }

    override fun hideAdController() {
        adUIHelper.hideAdController()
    }

    override fun onSizeChanged(xNew: Int, yNew: Int) {
        helpers.forEach {
            it.onSizeChanged(xNew, yNew)
        }
    }

    override fun canBePrevArrowClicked(): Boolean {
        return parent.canBePrevArrowClicked()
    }

    override fun canBeNextArrowClicked(): Boolean {
        return parent.canBeNextArrowClicked()
    }

    private fun canShowOsd(): Boolean {
        // Both conditions must hold: an ad mode that disallows the OSD, or max-concurrent-stream
        // mode being on, blocks it.
        return parent.getAdMode().canShowOsd()
                && !parent.getMaxConcurrentStreamMode()
    }

    override fun canOpenEpgDetail(): Boolean {
        // An EPG id of -1 blocks opening the detail; any other id allows it.
        return parent.getCurrentEpg().id != -1L
    }

    /* Controls visibility helper */
    override fun showController() {
        // Only showing is gated by canShowOsd; the hide methods below always reach the helper, so
        // the controller can be hidden in any mode.
        if (canShowOsd()) {
            controlsVisibilityHelper.showController()
        }
    }

    override fun showControllerAndHideAfterDelay() {
        if (canShowOsd()) {
            controlsVisibilityHelper.showControllerAndHideAfterDelay()
        }
    }

    override fun hideControllerDelayed() {
        controlsVisibilityHelper.hideControllerDelayed()
    }

    override fun hideController() {
        controlsVisibilityHelper.hideController()
    }

    override fun isControllerVisible(): Boolean {
        return controlsVisibilityHelper.isControllerVisible()
    }

    override fun canHideController(): Boolean {
        // Ad mode or max-concurrent-stream mode allows hiding unconditionally; otherwise all four
        // checks must pass. Example: outside both modes, with the user dragging the seekbar,
        // isSeeking is true and the result is false.
        return parent.getAdMode().isInAdMode()
                || parent.getMaxConcurrentStreamMode()
                || (!seekbarHelper.isSeeking()
                && !settingsHelper.isSettingsVisible()
                && osdView.state != 2
                && osdView.state != 3)
    }

    /**
     * Fullscreen is requested when the controller hides and dropped when it shows, together with
     * the collapsed panel's visibility.
     */
    override fun onControllerHidden() {
        osdView.hideCollapsedPanel()
        parent.setFullscreen(true)
    }

    override fun onControllerShown() {
        osdView.showCollapsedPanel()
        parent.setFullscreen(false)
    }
    /* Double click arrows helper */
    override fun onDoubleClickArrowSingleClick() {
        // A single click in the double-click arrow area is reported to parent as a plain video
        // click.
        parent.onVideoClicked()
    }

    /* Seekbar helper */
    override fun getCurrentPlayerPosition(): Int {
        // The position comes from the seekbar helper, unlike getCurrentRealPlayerPosition below,
        // which asks parent and may be null.
        return  seekbarHelper.getCurrentPlayerPosition()
    }

    override fun seekInSeconds(diff: Int, startingPosition: Int) {
        parent.seekInSeconds(diff, startingPosition)
    }

    override fun canSeekBack(): Boolean {
        return parent.canSeekBack()
    }

    override fun canSeekForward(): Boolean {
        return parent.canSeekForward()
    }

    override fun isLive(): Boolean {
        return parent.isLive()
    }

    override fun playTimeShift(position: Long) {
        parent.playTimeShift(position)
    }

    override fun playLive() {
        parent.playLive()
    }

    override fun getCurrentRealPlayerPosition(): Long? {
        return parent.getCurrentRealPlayerPosition()
    }

    override fun isPlaying(): Boolean {
        // The name differs from the parent method it forwards to.
        return parent.isPlayerPlaying()
    }

    /**
     * A null end position is passed on as is.
     */
    override fun userEndedSeekingOnPositionInSeconds(endPosition: Int?) {
        parent.userEndedSeekingOnPositionInSeconds(endPosition)
    }

    override fun userStartedSeekingOnPositionInSeconds(position: Int) {
        parent.userStartedSeekingOnPositionInSeconds(position)
    }

    override fun getCurrentPlayerDuration(): Int {
        return seekbarHelper.getCurrentPlayerDuration()
    }

    override fun onBottomItemClicked(epg: Epg) {
        parent.onBottomItemClicked(epg)
    }

    override fun isUnlocked(): Boolean {
        return parent.isUnlocked()
    }

    override fun loadMoreOlderBottomItemsThan(channel: Channel) {
        parent.loadMoreOlderBottomItemsThan(channel)
    }

    override fun loadMoreYoungerBottomItemsThan(channel: Channel) {
        parent.loadMoreYoungerBottomItemsThan(channel)
    }

    override fun onAdSkipClicked() {
        parent.onAdSkipClicked()
    }

    override fun onCloseClicked() {
        parent.onCloseClicked()
    }

    override fun onPrerollPauseCloseClicked() {
        parent.onPrerollPauseCloseClicked()
    }

    /**
     * Ad state is read from parent on every call; none of it is cached here, so each helper call
     * sees the parent's current values.
     */
    override fun getAdMode(): AdModeType = parent.getAdMode()
    override fun getCurrentAdBlock(): StreamAdBlock = parent.getCurrentAdBlock()
    override fun getCurrentAdBlockRemainingTimeInSeconds(): Int? = parent.getCurrentAdBlockRemainingTimeInSeconds()
    override fun isCurrentAdBlockSkippable(): Boolean = parent.isCurrentAdBlockSkippable()
    override fun getCurrentAdBlockRemainingTimeToSkipInSeconds(): Int? = parent.getCurrentAdBlockRemainingTimeToSkipInSeconds()
    override fun shouldHideAdOsd(): Boolean = parent.shouldHideAdOsd()

    override fun getAdOsdHideDelayInSeconds(): Int? = parent.getAdOsdHideDelayInSeconds()

    override fun canNowSkipCurrentBlock(): Boolean = parent.canNowSkipCurrentBlock()

    /**
     * The pair is passed from parent unchanged.
     */
    override fun getActiveAdBlockCountAndCurrent(): Pair<Int, Int> = parent.getActiveAdBlockCountAndCurrent()

    override fun getFreeSeekRemainingSeconds(): Int {
        return parent.getFreeSeekRemainingSeconds()
    }

    override fun isFreeSeekMode(): Boolean {
        return parent.isFreeSeekMode()
    }

    override fun setMaxConcurrentStreamModeNextUpdateAfterSeconds(nextUpdateAfterSeconds: Long) {
        // The max-concurrent-stream setters go to the helper, but isMaxConcurrentStreamMode below
        // reports the parent's flag, not the value passed here.
        maxConcurrentStreamUIHelper.setMaxConcurrentStreamModeNextUpdateAfterSeconds(nextUpdateAfterSeconds)
    }

    override fun setMaxConcurrentStreamMode(isReachMax: Boolean) {
        maxConcurrentStreamUIHelper.setMaxConcurrentStreamMode(isReachMax)
    }

    override fun isMaxConcurrentStreamMode(): Boolean {
        // canShowOsd and canHideController read the same parent flag.
        return parent.getMaxConcurrentStreamMode()
    }

    override fun setMaxConcurrentStreamModeCount(maxConcurrentStreamCount: Int) {
        maxConcurrentStreamUIHelper.setMaxConcurrentStreamModeCount(maxConcurrentStreamCount)
    }
}
