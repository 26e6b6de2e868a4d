package tv.melnolia.android.view.player;

import tv.melnolia.android.databinding.PlayerControlsBinding;

/**
 * This is what the OSD titles read from the player.
 */
public interface PlayerOrientationListener {
    PlayerControlsBinding getView();

    /**
     * Whether the programme played has a detail to open (the info icon).
     */
    boolean canOpenEpgDetail();
}
