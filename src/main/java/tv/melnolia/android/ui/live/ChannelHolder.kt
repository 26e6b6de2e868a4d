/*
 * Holds the display values for one channel row, such as titles, image URLs, progress and recording
 * flags, along with its source Channel.
 */
package tv.melnolia.android.ui.live

import tv.melnolia.common.model.entity.Channel

data class ChannelHolder(
    val channelTitle: String,
    val logoUrl: String,
    val channelSubtitle: String,
    val channelThumbnailUrl: String,
    val runTimeProgress: Int,
    val rating: Int?,
    val isRecorded: Boolean,
    val canRecord: Boolean,
    val isLocked: Boolean,
    val channel: Channel,
    val isLive: Boolean
)
