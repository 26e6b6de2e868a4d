/*
 * Holds one menu entry: title, editable subtitle and selection flags, plus an optional track
 * group, index and type, all defaulted.
 */
package tv.melnolia.android.view.player

import com.google.android.exoplayer2.source.TrackGroup

data class OsdMenuItem(
    val TYPE: Int = -1,
    val title: String = "",
    var subtitle: String = "",
    val isSelectable: Boolean = false,
    var isSelected: Boolean = false,
    val mediaTrackGroup: TrackGroup?=null,
    val trackIndex: Int?=null,
    val trackType: Int?= null
)
