/*
 * Supplies PlayerAdUIHelperImpl with the shared controls binding, the state of the current ad
 * block and the actions its buttons trigger. The helper reads these getters on every refresh
 * rather than keeping copies.
 */
package tv.melnolia.android.view.player;

import androidx.annotation.Nullable;
import kotlin.Pair;
import tv.melnolia.android.databinding.PlayerControlsBinding;
import tv.melnolia.android.ui.player.AdModeType;
import tv.melnolia.common.model.entity.StreamAdBlock;

public interface PlayerAdUIListener {
    PlayerControlsBinding getView();

    void onAdSkipClicked();

    void onPrerollPauseCloseClicked();

    void closePlayer();

    AdModeType getAdMode();

    StreamAdBlock getCurrentAdBlock();

    /**
     * Null means the remaining time is unknown, and the helper then leaves it out of the ad text.
     */
    @Nullable
    Integer getCurrentAdBlockRemainingTimeInSeconds();

    boolean isCurrentAdBlockSkippable();

    @Nullable
    Integer getCurrentAdBlockRemainingTimeToSkipInSeconds();

    /**
     * Whether the ad bars hide by themselves.
     */
    boolean shouldHideAdOsd();

    /**
     * Null makes the helper fall back to a 5 second delay.
     */
    @Nullable
    Integer getAdOsdHideDelayInSeconds();

    boolean canNowSkipCurrentBlock();

    /**
     * Number of ads to play and the one playing (1-based).
     */
    Pair<Integer, Integer> getActiveAdBlockCountAndCurrent();

    int getFreeSeekRemainingSeconds();

    boolean isFreeSeekMode();
}
