package tv.melnolia.android.view.player;

import androidx.annotation.Nullable;
import tv.melnolia.android.databinding.PlayerControlsBinding;

/**
 * Positions here are in seconds from the programme start, except getCurrentRealPlayerPosition,
 * which is in milliseconds.
 */
public interface PlayerSeekbarListener {
    PlayerControlsBinding getView();

    boolean isLive();

    /**
     * Plays the running programme from position (seconds from its start).
     */
    void playTimeShift(long position);

    void playLive();

    /**
     * The position of the player in milliseconds from the start of the stream, null without a
     * player.
     */
    @Nullable
    Long getCurrentRealPlayerPosition();

    boolean isPlaying();

    boolean canSeekBack();

    boolean canSeekForward();

    /**
     * Whole seconds from the programme start, not the milliseconds of
     * getCurrentRealPlayerPosition.
     */
    void userStartedSeekingOnPositionInSeconds(int position);

    /**
     * Null when the seek ended without a new position to play from.
     */
    void userEndedSeekingOnPositionInSeconds(@Nullable Integer endPosition);
}
