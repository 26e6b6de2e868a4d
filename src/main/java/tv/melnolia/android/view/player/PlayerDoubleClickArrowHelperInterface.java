package tv.melnolia.android.view.player;

/**
 * Double taps on the left or right third of the video seek back or forward; a single tap is
 * passed on. Everything it needs comes through the base events and its listener.
 */
public interface PlayerDoubleClickArrowHelperInterface extends BasePlayerHelperInterface {
}
