package tv.melnolia.android.view.player;

import tv.melnolia.android.ui.player.AdModeType;

/**
 * The ad bars (ad text, skip button, free seek note) and the pause ad.
 */
public interface PlayerAdUIHelperInterface extends BasePlayerHelperInterface {
    /**
     * reset returns to no ad mode, with the bars and the pause ad hidden.
     */
    void reset();

    /**
     * PREROLL_PAUSE also brings up the pause ad image.
     */
    void setAdMode(AdModeType adModeType);

    boolean isAdControllerVisible();

    /**
     * This does nothing outside ad mode.
     */
    void showAdControllerAndHideAfterDelay();

    void hideAdController();
}
