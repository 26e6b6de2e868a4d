/*
 * Shows, hides or delay-hides the player controls and reports whether they are visible.
 */
package tv.melnolia.android.view.player;

public interface PlayerControlsVisibilityHelperInterface extends BasePlayerHelperInterface {
    void showController();

    void showControllerAndHideAfterDelay();

    void hideControllerDelayed();

    void hideController();

    boolean isControllerVisible();
}
