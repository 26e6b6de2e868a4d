package tv.melnolia.android.view.player;

import tv.melnolia.android.databinding.PlayerControlsBinding;
import tv.melnolia.common.model.entity.Channel;
import tv.melnolia.common.model.entity.Epg;

public interface PlayerBottomPanelListener {
    PlayerControlsBinding getView();

    /**
     * This reports whether the channel shown is unlocked.
     */
    boolean isUnlocked();

    /**
     * A tap on a programme of the panel.
     */
    void onBottomItemClicked(Epg epg);

    /**
     * Asks for the items before the first one shown.
     */
    void loadMoreOlderBottomItemsThan(Channel channel);

    /**
     * Asks for the items after the last one shown.
     */
    void loadMoreYoungerBottomItemsThan(Channel channel);
}
