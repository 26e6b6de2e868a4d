package tv.melnolia.android.view.player;

import tv.melnolia.android.databinding.PlayerControlsBinding;

/**
 * This is what the controls visibility helper reads from the player.
 */
public interface PlayerControlsVisibilityListener {
    PlayerControlsBinding getView();

    /**
     * False keeps the controls on screen (the hide is then tried again later).
     */
    boolean canHideController();

    /**
     * Called when the controls come on screen.
     */
    void onControllerShown();

    void onControllerHidden();
}
