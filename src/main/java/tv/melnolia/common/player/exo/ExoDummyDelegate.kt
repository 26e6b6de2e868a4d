/*
 * Provides a null-object delegate that ExoHandler holds until a real one is assigned, so every
 * forwarded call has a target from the start. Each method does nothing, and each query returns a
 * fixed neutral answer: false, an empty list, or (-1, -1) for the ad block pair. The properties
 * are plain backing fields. Values written through ExoHandler are therefore stored and read back,
 * but they change nothing else. Its player stays null because it returns the base class value.
 */
package tv.melnolia.common.player.exo

import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.PrerollAdBlock

class ExoDummyDelegate : ExoDelegate() {
    override var isControllerVisible: Boolean = false
    override var canSeek: Boolean = false
    override var isLoading: Boolean = false
    override var isExpanded: Boolean = false
    override var isPlaying: Boolean = false
    override var isReallyPlaying: Boolean = false
    override var startAt: Long = 0
    /**
     * Overrides the abstract val with a var, so it stays 0 unless assigned; ExoHandler only reads
     * it.
     */
    override var position: Int = 0
    override var overlaps: Pair<Long, Long> = Pair(0L, 0L)
    /**
     * Starts from Epg.empty(), so reading ExoHandler.epg before a real delegate exists yields that
     * value instead of failing.
     */
    override var epg: Epg = Epg.empty()
    /**
     * Defaults to portrait, unlike the other flags, which all start false.
     */
    override var isPortrait: Boolean = true
    override var isSettingsVisible: Boolean = false

    /**
     * With this delegate in place, ExoHandler.canPlayWhenReady answers false.
     */
    override fun canPlayWhenReady(): Boolean {
        return false
    }

    /**
     * Returns the base class value, which is null.
     */
    override val player: CustomPlayerView?
        get() = super.player

    /**
     * Must stay harmless: the first assignment to ExoHandler.delegate calls dispose on this
     * instance before replacing it.
     */
    override fun dispose() {

    }

    override fun hideControllerDelayed() {

    }

    override fun getBottomPanelDataset(): List<Channel> {
        return listOf()
    }

    override fun isInPrerollVideoAdMode(): Boolean {
        return false
    }

    /**
     * Returns false, so ExoHandler.onBackPressed reports false while no real delegate is attached.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun updatePosition() {

    }

    override fun isDetailVisible(value: Boolean) {
    }

    override fun reloadUI() {

    }

    /**
     * (-1, -1) stands for no ad block count and no current block, rather than the (0, 0) a real
     * delegate might report.
     */
    override fun getActiveAdBlockCountAndCurrent(): Pair<Int, Int> {
        return Pair(-1, -1)
    }

    override fun updateNewAdBlocks(allStreamAdBlocks: AllStreamAdBlocks) {

    }

    override fun setNewAdBlocks(allStreamAdBlocks: AllStreamAdBlocks?) {

    }

    override fun onStreamEnded() {

    }

    override fun onStreamStarted() {
    }

    override fun updateBottomItems(channels: List<Channel>) {
    }

    override fun setPrerollFfAds(prerollAdBlock: PrerollAdBlock) {
    }

    override fun setPrerollPauseAds(prerollAdBlock: PrerollAdBlock) {
    }

    override fun streamConcurrencyStop(maxConcurrentStreamCount: Int, nextUpdateAfterSeconds: Long) {
    }

    override fun streamConcurrencyOk() {
    }

    override fun setTracksAndSelection(
        tracks: Tracks,
        selectionParameters: TrackSelectionParameters
    ) {

    }

    override fun showAudioMenuFormats(
        trackGroupArray: TrackGroupArray?,
        currentAudioTrackGroupIndex: Int
    ) {

    }

    override fun showSubtitleMenuFormats(
        trackGroupArray: TrackGroupArray?,
        currentSubtitleTrackGroupIndex: Int
    ) {
    }

    override fun showVideoMenuFormats(trackGroup: TrackGroup?) {

    }

    override fun showBottomItems(
        list: EpgCameFromWithList,
        scrollToCurrentEpg: Boolean
    ) {

    }

    override fun showOlderBottomItems(list: List<Channel>) {
    }

    override fun showYoungerBottomItems(list: List<Channel>) {

    }

    override fun smoothlyHidePanel() {

    }

    /**
     * Start-stream pause is never reported, and setStartStreamPaused below records nothing.
     */
    override fun isStartStreamPaused(): Boolean {
        return false
    }

    override fun setStartStreamPaused(paused: Boolean) {

    }
}
