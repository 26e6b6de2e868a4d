package tv.melnolia.android.view.player;

import kotlin.Pair;
import tv.melnolia.common.model.entity.AllStreamAdBlocks;

/**
 * The seek bar of the OSD. Positions are whole seconds from the start of the programme.
 */
public interface PlayerSeekbarHelperInterface extends BasePlayerHelperInterface {
    /**
     * Seconds of stream before and after the programme (first and second).
     */
    void setOverlaps(Pair<Long, Long> overlaps);

    /**
     * The buffered position in seconds from the start of the programme.
     */
    int getBuffer();

    /**
     * Null clears the ad block marks.
     */
    void showAdBlocks(AllStreamAdBlocks allStreamAdBlocks);

    /**
     * True while the user drags the thumb; the position the user has chosen is then not the
     * player's own.
     */
    boolean isSeeking();

    /**
     * Whole seconds from the start of the programme, like every position of this seek bar.
     */
    int getCurrentPlayerPosition();

    /**
     * Also in whole seconds, so it compares directly with the position and the buffer.
     */
    int getCurrentPlayerDuration();
}
