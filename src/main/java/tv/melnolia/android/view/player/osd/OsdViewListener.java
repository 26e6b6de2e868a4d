package tv.melnolia.android.view.player.osd;

/**
 * What the OSD root view asks of the player controls.
 */
public interface OsdViewListener {
    /**
     * The new width and height of the OSD root view.
     */
    void onSizeChanged(int xNew, int yNew);

    void hideController();

    void hideControllerDelayed();

    boolean isControllerVisible();
}
