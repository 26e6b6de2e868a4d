/*
 * Gives the basic UI helper the controls binding and tells it whether each arrow may be clicked.
 */
package tv.melnolia.android.view.player;

import tv.melnolia.android.databinding.PlayerControlsBinding;

public interface PlayerBasicUIListener {
    PlayerControlsBinding getView();

    boolean canBePrevArrowClicked();

    boolean canBeNextArrowClicked();
}
