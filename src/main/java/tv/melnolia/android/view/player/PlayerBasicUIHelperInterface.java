/*
 * A player helper that also sets up the previous and next arrows.
 */
package tv.melnolia.android.view.player;

public interface PlayerBasicUIHelperInterface extends BasePlayerHelperInterface {
    void preparePreviousNextArrows();
}
