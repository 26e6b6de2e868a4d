/*
 * Pairs one track group with a track index so that track's Format can be read on demand.
 */
package tv.melnolia.android.view.player

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks

internal class TrackInfo(
    val trackGroup: Tracks.Group,
    val trackIndex: Int
) {
    fun getFormat(): Format {
        return trackGroup.getTrackFormat(trackIndex)
    }
}
