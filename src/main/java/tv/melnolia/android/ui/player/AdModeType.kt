package tv.melnolia.android.ui.player

/**
 * What the player shows with respect to advertising. In ad mode the OSD and the settings are
 * closed and the ad bars are shown instead; a pause ad lies over a paused programme, so the OSD
 * stays usable.
 */
enum class AdModeType(private val inAdMode: Boolean, private val osdAllowed: Boolean) {
    /** The programme plays without an ad. */
    NONE(false, true),

    /** An ad block inside the stream is being played. */
    STREAM_AD_BLOCK(true, false),

    /** Preroll ads (before the programme or before a seek) are being played. */
    PREROLL_VIDEO(true, false),

    /** The programme is paused and a pause ad image is shown. */
    PREROLL_PAUSE(false, true);

    /**
     * False for PREROLL_PAUSE, so a pause ad neither blocks seeking nor closes the OSD.
     */
    fun isInAdMode(): Boolean = inAdMode

    /**
     * For every value, this is the reverse of isInAdMode.
     */
    fun canShowOsd(): Boolean = osdAllowed
}
