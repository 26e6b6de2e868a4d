package tv.melnolia.android.ui.player

/**
 * What the player view reports to its presenter about the playback itself (the stream started
 * or ended, the position moved on) and asks of it about the kind of playback.
 */
interface PlayerBus {
    fun onStreamStarted()

    fun onStreamEnded()

    /**
     * Once a second while the player exists; position is in seconds from the start of the
     * programme.
     */
    fun onPositionChanged(position: Int)

    /**
     * Whether the channel plays live (not time shifted, not from the archive).
     */
    fun isLive(): Boolean

    /**
     * Switches playback to the live stream of the channel playing.
     */
    fun playLive()
}
