package tv.melnolia.android.view.player;

import tv.melnolia.android.databinding.PlayerControlsBinding;

/**
 * The settings helper hands its listener to the MenuView, so the listener answers the menu too.
 */
public interface PlayerSettingsListener extends MenuViewListener {
    PlayerControlsBinding getView();

    /**
     * Returns the video to the automatic choice; this happens on every new video group.
     */
    void setDefaultVideoTrack();

    void setVideoFormatIndex(int index);

    /**
     * 0 is the fallback when the current audio group is not valid.
     */
    void setAudioTrackGroupIndex(int index);

    /**
     * -1 switches the subtitles off.
     */
    void setSubtitleTrackGroupIndex(int index);
}
