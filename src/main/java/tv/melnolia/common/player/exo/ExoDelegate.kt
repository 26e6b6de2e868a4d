/*
 * Defines the contract a player screen implements so that ExoHandler can read and write its
 * playback state and pass stream, ad, track and bottom-panel events to it. The abstract properties
 * carry the shared state, such as the program guide entry, the start offset, overlaps and the
 * various visibility and playing flags. ExoHandler holds one instance and delegates to it, and
 * ExoDummyDelegate is the no-op instance it starts with. A delegate is disposed when ExoHandler
 * swaps it out, so implementations should release their resources in dispose.
 */
package tv.melnolia.common.player.exo

import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.PrerollAdBlock

abstract class ExoDelegate {
    /**
     * Open with a null default, so an implementation without bound controls can leave it unset.
     */
    open val controlsBinding: PlayerControlsBinding? = null

    /**
     * Null unless an implementation overrides it; ExoDummyDelegate keeps this null by returning
     * super.player.
     */
    open val player: CustomPlayerView? = null
    /**
     * ExoHandler's epg setter calls updatePosition right after assigning this, so an
     * implementation can recompute position from the new value.
     */
    abstract var epg: Epg
    abstract var isPortrait: Boolean
    abstract var isExpanded: Boolean
    abstract var isControllerVisible: Boolean
    abstract var canSeek: Boolean
    abstract var isLoading: Boolean
    abstract var isPlaying: Boolean
    /**
     * Kept apart from isPlaying: ExoHandler mirrors only isPlaying into its observable, never this
     * flag.
     */
    abstract var isReallyPlaying: Boolean
    abstract var startAt: Long
    abstract var overlaps: Pair<Long, Long>

    /**
     * Read-only in the contract; an implementation may still override it with a var, as
     * ExoDummyDelegate does.
     */
    abstract val position: Int

    abstract var isSettingsVisible: Boolean

    abstract fun getBottomPanelDataset(): List<Channel>
    /**
     * Returns the number of active ad blocks paired with the current one; ExoDummyDelegate answers
     * (-1, -1) when it has none.
     */
    abstract fun getActiveAdBlockCountAndCurrent(): Pair<Int, Int>

    abstract fun isInPrerollVideoAdMode(): Boolean
    abstract fun onBackPressed(): Boolean
    /**
     * Called both by ExoHandler.dispose and by ExoHandler's delegate setter on the outgoing
     * delegate.
     */
    abstract fun dispose()
    abstract fun onStreamEnded()
    abstract fun onStreamStarted()
    abstract fun canPlayWhenReady(): Boolean
    abstract fun hideControllerDelayed()
    abstract fun updatePosition()
    abstract fun isDetailVisible(value: Boolean)
    abstract fun reloadUI()
    abstract fun updateNewAdBlocks(allStreamAdBlocks: AllStreamAdBlocks)
    /**
     * Takes a nullable argument, unlike updateNewAdBlocks, so callers may pass no ad blocks at
     * all.
     */
    abstract fun setNewAdBlocks(allStreamAdBlocks: AllStreamAdBlocks?)
    abstract fun setPrerollPauseAds(prerollAdBlock: PrerollAdBlock)
    abstract fun setPrerollFfAds(prerollAdBlock: PrerollAdBlock)
    abstract fun updateBottomItems(channels: List<Channel>)
    abstract fun setTracksAndSelection(tracks: Tracks, selectionParameters: TrackSelectionParameters)
    abstract fun showAudioMenuFormats(trackGroupArray: TrackGroupArray?, currentAudioTrackGroupIndex: Int)
    abstract fun showSubtitleMenuFormats(trackGroupArray: TrackGroupArray?, currentSubtitleTrackGroupIndex: Int)
    abstract fun showVideoMenuFormats(trackGroup: TrackGroup?)
    abstract fun showBottomItems(list: EpgCameFromWithList, scrollToCurrentEpg: Boolean)
    abstract fun showOlderBottomItems(list: List<Channel>)
    abstract fun showYoungerBottomItems(list: List<Channel>)
    abstract fun smoothlyHidePanel()
    /**
     * Receives the allowed number of concurrent streams and the seconds to wait before the next
     * check.
     */
    abstract fun streamConcurrencyStop(maxConcurrentStreamCount: Int, nextUpdateAfterSeconds: Long)
    abstract fun streamConcurrencyOk()
    /**
     * ExoHandler.isStartStreamPaused forwards to it.
     */
    abstract fun isStartStreamPaused():Boolean
    /**
     * Counterpart of isStartStreamPaused; ExoHandler.setStartStreamPaused forwards here.
     */
    abstract fun setStartStreamPaused(paused:Boolean)
}
