package tv.melnolia.android.view.player;

/**
 * Lays the OSD out for portrait or landscape and fills its titles.
 */
public interface PlayerOrientationHelperInterface extends BasePlayerHelperInterface {
    /**
     * The layout is applied at once.
     */
    void setPortrait(boolean isPortrait);
}
