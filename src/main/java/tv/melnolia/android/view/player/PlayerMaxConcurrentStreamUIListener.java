/*
 * Supplies the concurrent stream overlay with the binding, a close action and the mode flag.
 */
package tv.melnolia.android.view.player;

import tv.melnolia.android.databinding.PlayerControlsBinding;

public interface PlayerMaxConcurrentStreamUIListener {
    PlayerControlsBinding getView();

    void onCloseClicked();

    boolean isMaxConcurrentStreamMode();
}
