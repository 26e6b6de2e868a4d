package tv.melnolia.android.view.player;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * What the settings menu asks of the player.
 */
public interface MenuViewListener {
    /**
     * This tells the settings menu whether the player is casting.
     */
    boolean isPlayerCasting();

    /**
     * Switches the whole track type off (e.g. subtitles off).
     */
    void setDisabledTrack(int trackType);

    /**
     * Lets the player choose the track of the group itself again ("Auto").
     */
    void enableAdaptiveTrack(TrackGroup mediaTrackGroup);

    /**
     * index is a track's position within group. type is the same kind of track type
     * setDisabledTrack takes.
     */
    void setTrackSelected(TrackGroup group, int index, int type);

    /**
     * Null while no channel plays; the last audio and subtitle choice is kept per channel.
     */
    @Nullable
    Long getCurrentChannelId();

    /**
     * The sleep timer ran out.
     */
    void closePlayer();

    void hideSettings();
}
