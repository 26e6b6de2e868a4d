/*
 * PlayerSettingsHelperImpl implements it, resetting the player's track choice through its listener
 * and toggling the MenuView.
 */
package tv.melnolia.android.view.player;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/**
 * The settings menu (sleep timer, quality, sound, subtitles) shown in the MenuView of the OSD.
 */
public interface PlayerSettingsHelperInterface extends BasePlayerHelperInterface {
    void setVideoTrackGroup(TrackGroup trackGroup);

    /**
     * With groups present and an index outside them, the implementation picks group 0.
     */
    void setAudioTrackGroupArray(TrackGroupArray trackGroupArray, int currentAudioTrackGroupIndex);

    /**
     * An index at or past the end switches subtitles off there.
     */
    void setSubtitleTrackGroupArray(TrackGroupArray trackGroupArray, int currentSubtitleTrackGroupIndex);

    void setTracksAndSelection(Tracks tracks, TrackSelectionParameters selectionParameters);

    boolean isSettingsVisible();

    void showSettings();

    void hideSettings();
}
