package tv.melnolia.android.view.player

import com.google.android.exoplayer2.source.TrackGroup
import tv.melnolia.android.ui.player.AdModeType
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.StreamAdBlock

/**
 * What the player controls ask of the player (PlayerUIManagerImpl passes its helpers' requests
 * up here). Positions in seconds count from the start of the programme.
 */
interface PlayerUIManagerListener {
    /**
     * Declared non-null, so an implementation must always have a programme to return.
     */
    fun getCurrentEpg(): Epg
    fun isLive(): Boolean
    fun isUnlocked(): Boolean
    fun isPlayerPlaying(): Boolean
    fun isPlayerCasting(): Boolean
    fun setFullscreen(isFullscreen: Boolean)
    fun onVideoClicked()
    fun closePlayer()

    /* tracks */
    fun setDefaultVideoTrack()
    fun setVideoFormatIndex(index: Int)
    fun setAudioTrackGroupIndex(index: Int)
    /**
     * -1 switches the subtitles off.
     */
    fun setSubtitleTrackGroupIndex(index: Int)
    fun setTrackSelected(group: TrackGroup, index: Int, type: Int)
    fun setDisabledTrack(trackType: Int)
    fun enableAdaptiveTrack(mediaTrackGroup: TrackGroup)

    /* seeking */
    fun canSeekBack(): Boolean
    fun canSeekForward(): Boolean
    /**
     * Both in seconds; startingPosition counts from the programme start.
     */
    fun seekInSeconds(diff: Int, startingPosition: Int)
    /**
     * Seconds from the programme start, not the stream milliseconds of
     * getCurrentRealPlayerPosition.
     */
    fun playTimeShift(position: Long)
    fun playLive()
    /**
     * Milliseconds from the start of the stream; null without a player.
     */
    fun getCurrentRealPlayerPosition(): Long?
    fun userStartedSeekingOnPositionInSeconds(position: Int)
    /**
     * Null when the seek ended without a new position to play from.
     */
    fun userEndedSeekingOnPositionInSeconds(endPosition: Int?)

    /* bottom panel and arrows */
    fun onBottomItemClicked(epg: Epg)
    fun loadMoreOlderBottomItemsThan(channel: Channel)
    fun loadMoreYoungerBottomItemsThan(channel: Channel)
    fun canBePrevArrowClicked(): Boolean
    fun canBeNextArrowClicked(): Boolean

    /* ads */
    fun getAdMode(): AdModeType
    /**
     * Declared non-null, so an implementation must always have a block to return.
     */
    fun getCurrentAdBlock(): StreamAdBlock
    fun getCurrentAdBlockRemainingTimeInSeconds(): Int?
    fun isCurrentAdBlockSkippable(): Boolean
    fun getCurrentAdBlockRemainingTimeToSkipInSeconds(): Int?
    fun shouldHideAdOsd(): Boolean
    fun getAdOsdHideDelayInSeconds(): Int?
    fun canNowSkipCurrentBlock(): Boolean
    fun getActiveAdBlockCountAndCurrent(): Pair<Int, Int>
    fun getFreeSeekRemainingSeconds(): Int
    fun isFreeSeekMode(): Boolean
    fun onAdSkipClicked()
    fun onPrerollPauseCloseClicked()

    /* stream limit */
    fun getMaxConcurrentStreamMode(): Boolean
    fun onCloseClicked()
}
