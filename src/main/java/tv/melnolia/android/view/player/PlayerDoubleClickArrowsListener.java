package tv.melnolia.android.view.player;

import tv.melnolia.android.databinding.PlayerControlsBinding;

public interface PlayerDoubleClickArrowsListener {
    PlayerControlsBinding getView();

    /**
     * A tap that did not become a double tap.
     */
    void onDoubleClickArrowSingleClick();

    /**
     * Seeks by diff seconds from startingPosition (seconds from the start of the programme).
     */
    void seekInSeconds(int diff, int startingPosition);

    /**
     * This is asked on each tap on the left side.
     */
    boolean canSeekBack();

    /**
     * This is asked on each tap on the right side.
     */
    boolean canSeekForward();

    /**
     * This uses the same scale as startingPosition in seekInSeconds.
     */
    int getCurrentPlayerPosition();
}
