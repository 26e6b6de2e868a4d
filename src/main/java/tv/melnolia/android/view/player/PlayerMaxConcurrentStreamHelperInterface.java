package tv.melnolia.android.view.player;

/**
 * The overlay shown while the stream is refused because too many streams play at once.
 */
public interface PlayerMaxConcurrentStreamHelperInterface extends BasePlayerHelperInterface {
    /**
     * Turns the overlay on or off.
     */
    void setMaxConcurrentStreamMode(boolean maxConcurrentStreamMode);

    /**
     * Sets the count shown on the overlay.
     */
    void setMaxConcurrentStreamModeCount(int maxConcurrentStreamCount);

    /**
     * Sets the wait before the next update, in seconds.
     */
    void setMaxConcurrentStreamModeNextUpdateAfterSeconds(long nextUpdateAfterSeconds);
}
