/*
 * Groups what the player delegate does to its controls and reads back from them: the bottom panel
 * of channels, the seek bar, the settings menu, ads, controller visibility and the
 * concurrent-stream limit. Several calls share names and arguments with
 * PlayerSeekbarHelperInterface and PlayerSettingsHelperInterface.
 */
package tv.melnolia.android.view.player;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import java.util.List;
import kotlin.Pair;
import tv.melnolia.android.ui.player.AdModeType;
import tv.melnolia.common.model.entity.AllStreamAdBlocks;
import tv.melnolia.common.model.entity.Channel;
import tv.melnolia.common.model.entity.EpgCameFromWithList;

/**
 * The player controls as the player delegate drives them.
 */
public interface PlayerUIManagerInterface {
    void showBottomItems(EpgCameFromWithList list, boolean scrollToCurrentEpg);

    void showOlderBottomItems(List<Channel> list);

    void showYoungerBottomItems(List<Channel> list);

    void updateBottomItems(List<Channel> channels);

    List<Channel> getBottomPanelDataset();

    int getBottomItemsSelectedIndex();

    void smoothlyHideBottomPanel();

    /**
     * The player position moved on (once a second).
     */
    void updatePosition();

    void onChannelChanged(Channel channel);

    /**
     * Takes the same pair as PlayerSeekbarHelperInterface.setOverlaps: seconds of stream before
     * and after the programme.
     */
    void setOverlaps(Pair<Long, Long> overlaps);

    int getSeekbarBuffer();

    /**
     * Shares its name with the seek bar helper's getter, whose positions are whole seconds from
     * the programme start.
     */
    int getCurrentPlayerPosition();

    int getCurrentPlayerDuration();

    /**
     * Mirrors PlayerSettingsHelperInterface.setVideoTrackGroup with a Settings prefix; the two
     * array setters below do the same for audio and subtitles.
     */
    void setSettingsVideoTrackGroup(TrackGroup trackGroup);

    void setSettingsAudioTrackGroupArray(TrackGroupArray trackGroupArray, int currentAudioTrackGroupIndex);

    void setSettingsSubtitleTrackGroupArray(TrackGroupArray trackGroupArray, int currentSubtitleTrackGroupIndex);

    void setTracksAndSelection(Tracks tracks, TrackSelectionParameters selectionParameters);

    boolean isSettingsVisible();

    void showSettings();

    void hideSettings();

    void setPortrait(boolean isPortrait);

    /**
     * Null is allowed, as PlayerSeekbarHelperInterface.showAdBlocks takes null to clear the marks.
     */
    void setNewAdBlocks(@Nullable AllStreamAdBlocks allStreamAdBlocks);

    void updateNewAdBlocks(@Nullable AllStreamAdBlocks allStreamAdBlocks);

    void setAdMode(AdModeType adModeType);

    boolean isAdControllerVisible();

    void showAdControllerAndHideAfterDelay();

    void hideAdController();

    void showController();

    void showControllerAndHideAfterDelay();

    void hideControllerDelayed();

    void hideController();

    boolean isControllerVisible();

    void setMaxConcurrentStreamMode(boolean isReachMax);

    void setMaxConcurrentStreamModeCount(int maxConcurrentStreamCount);

    void setMaxConcurrentStreamModeNextUpdateAfterSeconds(long nextUpdateAfterSeconds);

    void dispose();
}
