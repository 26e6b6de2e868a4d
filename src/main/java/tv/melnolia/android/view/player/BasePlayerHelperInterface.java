package tv.melnolia.android.view.player;

import tv.melnolia.common.model.entity.Channel;

/**
 * Events PlayerUIManagerImpl fans out to every helper: a tick per position update, the channel
 * (and so the programme) change, the OSD size change and the final dispose.
 */
public interface BasePlayerHelperInterface {
    /**
     * tick is called on every position update, so implementations must keep it cheap.
     */
    void tick();

    /**
     * The Kotlin implementations accept null here.
     */
    void onChannelChanged(Channel channel);

    void onSizeChanged(int xNew, int yNew);

    /**
     * Implementations cancel their timers and subscriptions here.
     */
    void dispose();
}
