/*
 * Declares the calls the player's control delegate makes back into its owner; PlayerFragment
 * passes its presenter here. It covers playback state, preroll ad handling and reporting, seeking,
 * track and video format selection, paging of the bottom EPG list, picture-in-picture, casting and
 * fullscreen flags, and playback stats. Because it extends PlayerBus, an implementation must also
 * meet that contract.
 */
package tv.melnolia.android.ui.player

import com.google.android.exoplayer2.source.TrackGroup

import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.StreamAdBlock

interface PlayerInterface : PlayerBus {
    /**
     * Mutable playback state that the controls read and write directly.
     */
    var playWhenReady: Boolean
    fun updateAdBlocks(adId: String)

    val currentPrerollAdBlockIndex: Int?

    fun playPrerollReplayAds(ads: List<StreamAdBlock>)
    fun reportPrerollAd(
        state: String,
        adId: String,
        blockIds: List<String>,
        adOffsetSeconds: Int?
    )

    fun checkPrerollPauseAdvertisement(adId: String)
    /**
     * Receives both the current position and the desired end of the seek, so the implementation
     * sees the whole forward jump.
     */
    fun checkPrerollFfAdvertisement(
        adId: String,
        currentPosition: Int,
        desiredEndSeekPosition: Int
    )

    fun startPlayingAfterPrerollAd()
    fun onBackClicked()
    fun seekTo(position: Long)

    fun onBottomItemClicked(clickedEpg: Epg)

    /**
     * Bottom list paging runs in both directions: younger items take a non-null channel, while
     * older items accept null.
     */
    fun loadMoreYoungerBottomItemsThan(channel: Channel)

    fun loadMoreOlderBottomItemsThan(channel: Channel?)

    fun closePlayer()
    fun onMinimizeMaximizeClick()
    fun setDisabledTrack(trackType: Int)
    fun setVideoFormatIndex(formatIndex: Int)

    fun getUrlForPosition(position: Int, overlapPre: Long, overlapPost: Long): String

    fun setDefaultVideoFormat()
    /**
     * The selection is identified by the track group, the index inside it and the track type
     * together.
     */
    fun setTrackSelected(group: TrackGroup, index: Int, type: Int)

    fun enableAdaptiveTrack(mediaTrackGroup: TrackGroup)

    fun setSubtitleTrackGroupIndex(trackGroupIndex: Int)
    fun setAudioTrackGroupIndex(trackGroupIndex: Int)

    fun onPipClicked()
    fun playNextArchive(epg: Epg)
    fun setNewEpg(clickedEpg: Epg)
    fun playPrevArchive(epg: Epg)
    fun onDetailClick()
    fun onRecordedClick()
    fun playTimeShiftAt(start: Long, pausedChannel: Channel, isPaused: Boolean)
    /**
     * These flags are properties, so implementations must keep them readable and writable state.
     */
    var isCasting: Boolean
    var isExpanded: Boolean
    var isFullscreen: Boolean
    fun isUnlocked(): Boolean
    /**
     * forceSend defaults to false, so regular periodic reports can leave it out.
     */
    fun sendPlayingStats(position: Long, forceSend: Boolean = false)
}
