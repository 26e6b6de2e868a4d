package tv.melnolia.common.util

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.MimeTypes

/**
 * This stream URL as a media item titled name; HLS and DASH are told by the URL, which cast
 * receivers need to know.
 */
fun String.toMediaItem(name: String): MediaItem {
    val path = substringBefore('?').lowercase()
    val mimeType = when {
        path.endsWith(".m3u8") -> MimeTypes.APPLICATION_M3U8
        path.endsWith(".mpd") -> MimeTypes.APPLICATION_MPD
        else -> null
    }
    return MediaItem.Builder()
        .setUri(this)
        .setMimeType(mimeType)
        .setMediaMetadata(MediaMetadata.Builder().setTitle(name).build())
        .build()
}

/** This stream URL as a media source loading through dataSourceFactory. */
fun String.toMediaSource(dataSourceFactory: DataSource.Factory, name: String): MediaSource =
    DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(toMediaItem(name))
